/*
 * Sends the account requests (SMS verification codes, phone binding and unbinding, registration,
 * password reset and third-party logins) to URLs from ApiUrls through NetworkManager. Most calls
 * build a JSONObject body, add an MD5 "key" sign where the request carries one, and go through
 * postRequest. postRequest turns the reply's "status"/"info" into a TextBinder reset on success or
 * setText on error, delivered on the main thread by CallbackDispatcher. Each sign helper hashes a
 * query-like string that includes today's date as yyyyMMdd, so the same input gives a different
 * sign on another day. The qq* methods hand the raw reply to a DataBinder instead.
 */
package com.obmelix.helper;

import android.content.Context;

import com.dorvaro.LoginManager;
import com.obmelix.binder.DataBinder;
import com.obmelix.binder.TextBinder;
import com.obmelix.util.DateUtil;
import com.obmelix.util.Md5Utils;
import com.obmelix.gold.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi {
    /**
     * The register sign goes into the URL instead of a body, so postRequest gets a null body, but
     * the reply is judged the same way as in the JSON-body calls.
     */
    public static void requestRegisterCode(String phoneNum, final TextBinder binder) {
        String url = ApiUrls.getRegisterSmsUrl(phoneNum, buildRegisterSign(phoneNum));
        postRequest(url, null, "verifycode", binder);
    }

    public static void requestFindPasswordCode(String phoneNum, final TextBinder binder) {
        String url = ApiUrls.getFindPasswordSmsUrl(phoneNum, buildFindSign(phoneNum));
        postRequest(url, null, "verifycode", binder);
    }

    public static void requestBindPhoneCode(String phoneNum, final TextBinder binder) {
        // {"action":3,"pnum":手机号,"key":md5串,"client":1}
        /*
	    key值生成方式：以'action=3&date=日期&pnum=手机号'获取md5串。
	    md5串转换成16进制的字符串。
	    日期获取方式：格式yyyyMMdd。
        */
        JSONObject params = new JSONObject();
        // If a put throws, the exception is only printed and the request still goes out with the
        // fields added so far.
        try {
            params.put("action", 3);
            params.put("pnum", phoneNum);
            // The action number is part of the hashed string, so buildCodeSign must get the same
            // action as the "action" field.
            params.put("key", buildCodeSign(3, phoneNum));
            params.put("client", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.getMsgCodeUrl();
        postRequest(url, params, "verifycode", binder);
    }

    public static void requestUserCode(int userId, final TextBinder binder) {
        // {"action":4,"userid":用户id,"key":md5串,"client":1}
        /*
	    key值生成方式：以 'action=4&date=日期&userid=用户id'获取md5串。
	    md5串转换成16进制的字符串。
	    日期获取方式：格式yyyyMMdd。
        */
        JSONObject params = new JSONObject();
        try {
            params.put("action", 4);
            params.put("userid", userId);
            // Example: for userId 42 the hashed string is "action=4&date=" followed by today's
            // yyyyMMdd and "&userid=42".
            params.put("key", buildUserSign(4, userId));
            params.put("client", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.getMsgCodeUrl();
        postRequest(url, params, "verifycode", binder);
    }

    public static void requestUnbindCode(String phoneNum, final TextBinder binder) {
        // （1）{"action":5,"pnum":手机号,"key":md5串,"client":1}
        /*
	    key值生成方式：以'action=5&date=日期&pnum=手机号'获取md5串。
	    md5串转换成16进制的字符串。
	    日期获取方式：格式yyyyMMdd。
        */
        JSONObject params = new JSONObject();
        try {
            params.put("action", 5);
            params.put("pnum", phoneNum);
            params.put("key", buildCodeSign(5, phoneNum));
            params.put("client", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.getMsgCodeUrl();
        postRequest(url, params, "verifycode", binder);
    }

    /**
     * Uses action 3 like requestBindPhoneCode, but on the bind URL with the SMS code and pwd; no
     * key sign is added here.
     */
    public static void bindPhone(int userId, String pwd, String phoneNum, String verifyCode, final TextBinder binder) {
        // （1）{"action":3,"userid":用户id,"pnum":手机号,"code":短信验证码,"client":1}
        JSONObject params = new JSONObject();
        try {
            params.put("action", 3);
            params.put("userid", userId);
            params.put("pnum", phoneNum);
            params.put("code", verifyCode);
            params.put("pwd", pwd);
            params.put("client", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.getBindPhoneUrl();
        postRequest(url, params, "boundphone", binder);
    }

    /**
     * Pairs with requestUnbindCode, which uses the same action number 5.
     */
    public static void unbindPhone(int userId, String pwd, String phoneNum, String verifyCode, final TextBinder binder) {
        // （1）{"action":5,userid":用户id,"pnum":手机号,"code":短信验证码,，"pwd":md5字符串,"client":1}
        JSONObject params = new JSONObject();
        try {
            params.put("action", 5);
            params.put("userid", userId);
            params.put("pnum", phoneNum);
            params.put("code", verifyCode);
            params.put("pwd", pwd);
            params.put("client", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.getBindPhoneUrl();
        postRequest(url, params, "boundphone", binder);
    }

    public static void verifyBindCode(int userId, String verifyCode, final TextBinder binder) {
        // （1）{"action":4,"userid":用户id,"code":短信验证码,"client":1}
        // userid verifycode
        JSONObject params = new JSONObject();
        try {
            params.put("action", 4);
            params.put("userid", userId);
            params.put("code", verifyCode);
            params.put("client", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.getCheckPhoneCodeUrl();
        postRequest(url, params, "boundphone", binder);
    }


    /**
     * The key is buildRegisterSign(account), the same sign requestRegisterCode puts in its URL
     * when given the same string on the same day.
     */
    public static void register(String calias, String account, String password, String verifyCode, final TextBinder binder) {
        String url = ApiUrls.getRegisterUrl();
        JSONObject params = new JSONObject();
        try {
            params.put("calias", calias);
            params.put("type", 1);
            params.put("account", account);
            params.put("pwd", password);
            params.put("vcode", verifyCode);
            params.put("key", buildRegisterSign(account));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postRequest(url, params, "register", binder);
    }


    /**
     * Wraps the caller's TextBinder in a DataBinder so each reply is reduced to success or an
     * error code with message; tag is passed to NetworkManager unchanged.
     */
    static void postRequest(String url, JSONObject json, String tag, final TextBinder binder) {
        NetworkManager.getInstance().addJsonRequest(url, json, tag, new DataBinder() {
            @Override
            public void setData(Object data) {
                JSONObject json = (JSONObject) data;
                // A reply without "status" defaults to 1 and is therefore an error; only 0 counts
                // as success.
                int status = json.optInt("status", 1);
                try {
                    if (status == 0) {
                        CallbackDispatcher.callSuccess(binder);
                    } else {
                        // getString throws when "info" is missing, and the catch turns that into
                        // the fallback message while keeping the status; e.g. {"status":2} yields
                        // callError(binder, 2, "未知错误").
                        String msg = json.getString("info");
                        CallbackDispatcher.callError(binder, status, msg);
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    CallbackDispatcher.callError(binder, status, "未知错误");
                }
            }

            @Override
            public void setText(int status, String error) {
                // Transport failures reported by NetworkManager are forwarded with their own
                // status and text.
                CallbackDispatcher.callError(binder, status, error);
            }
        });
    }

    /**
     * 校验注册锁
     *
     * @param phoneNum 手机号/用户名
     * @return 获取md5串16进制字符串。md5串参数顺序：action=reg&account=用户帐号&date=日期
     */

    public static String buildRegisterSign(String phoneNum) {
        // The date comes from the current clock, so signs built just before and just after
        // midnight differ for the same number.
        String today = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
        String tmp = "action=reg&account=" + phoneNum + "&date=" + today;
        return Md5Utils.md5(tmp);
    }

    public static String buildFindSign(String phoneNum) {
        String today = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
        String tmp = "action=find&account=" + phoneNum + "&date=" + today;
        return Md5Utils.md5(tmp);
    }

    /**
     * Example: action 3 gives "action=3&date=" + today + "&pnum=" + number before hashing. The
     * field order here is action, date, pnum, unlike the register and find signs, which put
     * account before date.
     */
    public static String buildCodeSign(int action, String phoneNum) {
        String today = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
        String tmp = "action=" + action + "&date=" + today + "&pnum=" + phoneNum;
        return Md5Utils.md5(tmp);
    }

    public static String buildUserSign(int action, int userId) {
        String today = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
        String tmp = "action=" + action + "&date=" + today + "&userid=" + userId;
        return Md5Utils.md5(tmp);
    }

    // Reset password

    public static void forgotPasswordVerify(String phoneNum, String verifyCode, final TextBinder binder) {
        // Both reset-password calls send plain "phone" fields, with no key sign or client field,
        // under the "forgot_password" tag.
        String url = ApiUrls.getFindPasswordCheckUrl();
        JSONObject params = new JSONObject();
        try {
            params.put("phone", phoneNum);
            params.put("code", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postRequest(url, params, "forgot_password", binder);
    }

    public static void resetPassword(String phoneNum, String password, final TextBinder binder) {
        String url = ApiUrls.getFindPasswordUrl();
        JSONObject params = new JSONObject();
        try {
            params.put("phone", phoneNum);
            params.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postRequest(url, params, "forgot_password", binder);
    }

    public static String getCoinUnitText(Context context) {
        // The resource string is the format pattern, and LoginManager's coin value is its single
        // argument.
        return String.format(context.getString(R.string.user_text_coin_unit), LoginManager.getInstance().getCoin());
    }

    public static void qqRegister(String calias, String uid, final DataBinder binder) {
        // Unlike postRequest, the binder receives the raw reply with no status check, and no sign
        // is added.
        String url = ApiUrls.getQqLoginUrl(calias, uid);
        NetworkManager.getInstance().addJsonRequest(url, null, "qq_register", binder);
    }
    public static void qqRegisterWithPhone(String calias, String uid, final DataBinder binder) {
        String url = ApiUrls.getWeiboLoginUrl(calias, uid);
        NetworkManager.getInstance().addJsonRequest(url, null, "qq_register", binder);
    }

    public static void qqRegisterDefault(String uid, final DataBinder binder) {
        String url = ApiUrls.getWeixinLoginUrl(uid);
        NetworkManager.getInstance().addJsonRequest(url, null, "qq_register", binder);
    }
}
