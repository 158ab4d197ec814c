/*
 * Gson-mapped bean for one item. Each field's @SerializedName equals its own name, so the JSON
 * keys stay fixed even if a Java field is renamed, as long as the annotation is left unchanged.
 * Values come in three numbered slots for codename, rotation, curPrice, riseRate and stockhq. The
 * accessors pass values through without checks.
 */
package com.obmelix.gold.market.moden;

import com.google.gson.annotations.SerializedName;

public class HotTreasureMap {

    @SerializedName("id")
    private int id;
    /**
     * createdate is kept as the raw string; no date parsing happens here.
     */
    @SerializedName("createdate")
    private String createdate;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    /**
     * The three codename fields form slots 1 to 3. Slot n lines up with curPriceN, riseRateN and
     * stockhqN by number only, since nothing links them in code.
     */
    @SerializedName("codename_1")
    private String codename_1;
    @SerializedName("codename_2")
    private String codename_2;
    @SerializedName("codename_3")
    private String codename_3;
    /**
     * important and hotsearch are ints; Gson fills them from numeric JSON values and leaves them
     * at 0 when a key is absent.
     */
    @SerializedName("important")
    private int important;
    @SerializedName("hotsearch")
    private int hotsearch;
    /**
     * rotation1 to rotation3 are plain strings, and this class checks no format on them.
     */
    @SerializedName("rotation1")
    private String rotation1;
    @SerializedName("rotation2")
    private String rotation2;
    @SerializedName("rotation3")
    private String rotation3;
    /**
     * The user fields are flat members of this object, so Gson maps them from top-level keys of
     * the item rather than from a nested object.
     */
    @SerializedName("userid")
    private int userid;
    @SerializedName("username")
    private String username;
    @SerializedName("myimg")
    private String myimg;
    @SerializedName("loginname")
    private String loginname;
    /**
     * curPrice values are ints while the matching riseRate values are doubles. A fractional price
     * in the JSON makes Gson reject the value rather than round it.
     */
    @SerializedName("curPrice1")
    private int curPrice1;
    @SerializedName("riseRate1")
    private double riseRate1;

    @SerializedName("curPrice2")
    private int curPrice2;
    @SerializedName("riseRate2")
    private double riseRate2;

    @SerializedName("curPrice3")
    private int curPrice3;
    @SerializedName("riseRate3")
    private double riseRate3;


    /**
     * stockhq_1 to stockhq_3 are strings kept as received; they are not parsed into the price or
     * rate fields.
     */
    @SerializedName("stockhq_1")
    private String stockhq_1;
    @SerializedName("stockhq_2")
    private String stockhq_2;
    @SerializedName("stockhq_3")
    private String stockhq_3;

    /**
     * Setters assign directly, with no null or range checks, so a null string from JSON or from a
     * caller comes back from the getter unchanged.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreatedate() {
        return this.createdate;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setCodename_1(String codename_1) {
        this.codename_1 = codename_1;
    }

    public String getCodename_1() {
        return this.codename_1;
    }

    public void setCodename_2(String codename_2) {
        this.codename_2 = codename_2;
    }

    public String getCodename_2() {
        return this.codename_2;
    }

    public void setCodename_3(String codename_3) {
        this.codename_3 = codename_3;
    }

    public String getCodename_3() {
        return this.codename_3;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public int getImportant() {
        return this.important;
    }

    public void setHotsearch(int hotsearch) {
        this.hotsearch = hotsearch;
    }

    public int getHotsearch() {
        return this.hotsearch;
    }

    public void setRotation1(String rotation1) {
        this.rotation1 = rotation1;
    }

    public String getRotation1() {
        return this.rotation1;
    }

    public void setRotation2(String rotation2) {
        this.rotation2 = rotation2;
    }

    public String getRotation2() {
        return this.rotation2;
    }

    public void setRotation3(String rotation3) {
        this.rotation3 = rotation3;
    }

    public String getRotation3() {
        return this.rotation3;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUserid() {
        return this.userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return this.username;
    }

    public void setMyimg(String myimg) {
        this.myimg = myimg;
    }

    public String getMyimg() {
        return this.myimg;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getLoginname() {
        return this.loginname;
    }

    /**
     * Price and rate accessors keep the int and double types of their fields, so callers always
     * receive the price as a whole number.
     */
    public int getCurPrice1() {
        return curPrice1;
    }

    public void setCurPrice1(int curPrice1) {
        this.curPrice1 = curPrice1;
    }

    public double getRiseRate1() {
        return riseRate1;
    }

    public void setRiseRate1(double riseRate1) {
        this.riseRate1 = riseRate1;
    }

    public int getCurPrice2() {
        return curPrice2;
    }

    public void setCurPrice2(int curPrice2) {
        this.curPrice2 = curPrice2;
    }

    public double getRiseRate2() {
        return riseRate2;
    }

    public void setRiseRate2(double riseRate2) {
        this.riseRate2 = riseRate2;
    }

    public int getCurPrice3() {
        return curPrice3;
    }

    public void setCurPrice3(int curPrice3) {
        this.curPrice3 = curPrice3;
    }

    public double getRiseRate3() {
        return riseRate3;
    }

    public void setRiseRate3(double riseRate3) {
        this.riseRate3 = riseRate3;
    }

    public String getStockhq_1() {
        return stockhq_1;
    }

    public void setStockhq_1(String stockhq_1) {
        this.stockhq_1 = stockhq_1;
    }

    public String getStockhq_2() {
        return stockhq_2;
    }

    public void setStockhq_2(String stockhq_2) {
        this.stockhq_2 = stockhq_2;
    }

    public String getStockhq_3() {
        return stockhq_3;
    }

    public void setStockhq_3(String stockhq_3) {
        this.stockhq_3 = stockhq_3;
    }
}
