/*
 * Holds the logged-in user by extending the login reply type with sign, phone, token, birthday,
 * token expiry and trade session fields. An instance is built from a login reply, from a JSON
 * string written earlier by toString, or empty. toString and the String constructor share one key
 * set, so an account can be saved as text and rebuilt. Province, city and the trade fields are not
 * part of that text and live in memory only.
 */
package com.obmelix.gold.model;

import com.obmelix.protocol.jni.LoginMessage;
import com.obmelix.util.DateUtils;
import com.obmelix.util.StringUtils;

import org.json.JSONObject;

public class Account extends LoginMessage.UserLogonSuccess2 {
    private String sign;
    private String phone;
    private String token;
    private String birthday;
    private String validTime;
    private String province;
    private String city;
    private String tradeSessionId;
    private String tradeAcctNo;
    private String tradeUserId;
    private String tradeMobilePhone;

    public Account() {
    }

    /**
     * Copies only the login reply's fields; sign, phone, token and the other fields declared here
     * start out null.
     */
    public Account(LoginMessage.UserLogonSuccess2 value) {
        userid = value.userid;
        headid = value.headid;
        nk = value.nk;
        viplevel = value.viplevel;
        ngender = value.ngender;
        cuseralias = value.cuseralias;
        nloginflag = value.nloginflag;
        bloginSource = value.bloginSource;
        bBoundTel = value.bBoundTel;
    }

    public Account(String content) {
        // Fields are read in order with getters that throw on a missing key. The catch ends the
        // read at that point, so earlier fields keep their values and later ones stay 0 or null.
        try {
            JSONObject object = new JSONObject(content);
            userid = object.getInt("userid");
            headid = object.getInt("headid");
            nk = object.getLong("nk");
            viplevel = object.getInt("viplevel");
            ngender = object.getInt("ngender");
            cuseralias = object.getString("cuseralias");
            nloginflag = object.getInt("nloginflag");
            bloginSource = object.getInt("bloginSource");
            bBoundTel = object.getInt("bBoundTel");
            sign = object.getString("sign");
            phone = object.getString("phone");
            token = object.getString("token");
            // Only birthday is optional: when it is absent it becomes null instead of ending the
            // read.
            birthday = object.optString("birthday", null);
            validTime = object.getString("validTime");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isGuest() {
        // Only a viplevel of exactly 1 returns true.
        return viplevel == 1;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        // A non-empty phone sets the bound flag to 1. An empty one is still stored, but the bound
        // flag is left as it was.
        if (!StringUtils.isEmpty(phone)) {
            setBboundtel(1);
        }
        this.phone = phone;
    }

    public boolean isBoundtel() {
        return bBoundTel == 1;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenValidTime() {
        return validTime;
    }

    public void setTokenValidTime(String validTime) {
        this.validTime = validTime;
    }

    /**
     * Returns true only while validTime, parsed with the yyyy-MM-dd HH:mm:ss pattern, lies after
     * the current time; with no validTime it returns false.
     */
    public boolean isTokenInvalid() {
        if (validTime == null) {
            return false;
        }
        return (DateUtils.parseToMillis(validTime, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis() > 0);
    }

    @Override
    public String toString() {
        // org.json drops a key whose value is null, so a null sign, phone, token or validTime is
        // left out of this text. Reading the text back then stops at the first such missing key.
        JSONObject object = new JSONObject();
        try {
            object.put("userid", userid);
            object.put("headid", headid);
            object.put("nk", nk);
            object.put("viplevel", viplevel);
            object.put("ngender", ngender);
            object.put("cuseralias", cuseralias);
            object.put("nloginflag", nloginflag);
            object.put("bloginSource", bloginSource);
            object.put("bBoundTel", bBoundTel);
            object.put("sign", sign);
            object.put("phone", phone);
            object.put("token", token);
            object.put("birthday", birthday);
            object.put("validTime", validTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Province and city are kept in fields of this class, not the parent's, and toString does not
     * write them.
     */
    @Override
    public String getProvince() {
        return province;
    }

    @Override
    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Coin, nick, gender and user level are aliases over the parent's nk, cuseralias, ngender and
     * viplevel fields.
     */
    public long getCoin() {
        return nk;
    }

    public void setCoin(long coin) {
        nk = coin;
    }

    public String getNick() {
        return cuseralias;
    }

    public void setNick(String nick) {
        cuseralias = nick;
    }

    public int getGender() {
        return ngender;
    }

    public void setGender(int gender) {
        ngender = gender;
    }

    public int getUserLevel() {
        return viplevel;
    }

    public void setUserLevel(int userLevel) {
        viplevel = userLevel;
    }

    public boolean isBoundTel() {
        return isBoundtel();
    }

    /**
     * Stores true as 1 and false as 0, the encoding that isBoundtel compares against; unlike
     * setPhone, this setter can also clear the flag.
     */
    public void setBoundTel(boolean boundTel) {
        bBoundTel = boundTel ? 1 : 0;
    }

    public void setLoginFlag(int loginFlag) {
        nloginflag = loginFlag;
    }

    public void setLoginSource(int loginSource) {
        bloginSource = loginSource;
    }

    /**
     * The trade fields belong to the current trade login only; toString does not write them.
     */
    public String getTradeSessionId() {
        return tradeSessionId;
    }

    public void setTradeSessionId(String tradeSessionId) {
        this.tradeSessionId = tradeSessionId;
    }

    public String getTradeAcctNo() {
        return tradeAcctNo;
    }

    public void setTradeAcctNo(String tradeAcctNo) {
        this.tradeAcctNo = tradeAcctNo;
    }

    public String getTradeUserId() {
        return tradeUserId;
    }

    public void setTradeUserId(String tradeUserId) {
        this.tradeUserId = tradeUserId;
    }

    public String getTradeMobilePhone() {
        return tradeMobilePhone;
    }

    public void setTradeMobilePhone(String tradeMobilePhone) {
        this.tradeMobilePhone = tradeMobilePhone;
    }
}
