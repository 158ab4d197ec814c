/*
 * Builds full request URLs by putting the current API host in front of fixed routes and, where
 * needed, query parameters from the caller. The host is fetched from HttpConnection on each call,
 * so every URL reflects whatever host it returns at that moment.
 */
package com.obmelix.helper;

import com.obmelix.protocol.jni.HttpConnection;

/**
 * URL生成帮助类
 *
 */
public class UrlPathHelper {

    private static String getApiHost() {
        return HttpConnection.GetHttpApiHost();
    }

    /**
     * Arguments are concatenated without encoding, so they must already be valid in a query
     * string. For example, uid 42 and token abc give the host plus
     * /mobile.php?s=/pay/index&userid=42&code=abc&client=1&version=1.
     */
    public static String getRechargeUrl(int uid, String accessToken) {
        return getApiHost() + "/mobile.php?s=/pay/index&userid=" + uid + "&code=" + accessToken + "&client=1&version=1";
    }

    public static String getRegisterVerifyCodeUrl(String phoneNumber, String clientDeviceTag) {
        return getApiHost() + "/api.php?s=Message/getregmsgcode&pnum=" + phoneNumber + "&key=" + clientDeviceTag;
    }

    /**
     * Returns only the route, with no query parameters appended.
     */
    public static String getRegisterUrl() {
        return getApiHost() + "/api.php?s=User/registerMulti";
    }

    public static String getQQRegisterUrl(String qqOpenId, String qqAccessToken) {
        return getApiHost() + "/api.php?s=User/VailUserByQQ&openid=" + qqOpenId + "&token=" + qqAccessToken + "&client=1";
    }

    public static String getWeiboRegisterUrl(String weiboOpenId, String weiboToken) {
        return getApiHost() + "/api.php?s=User/VailUserByWeibo&openid=" + weiboOpenId + "&token=" + weiboToken + "&client=1";
    }

    /**
     * Takes a single code rather than the open id and token pair used by the QQ and Weibo routes.
     */
    public static String getWeixinRegisterUrl(String weixinCode) {
        return getApiHost() + "/api.php?s=User/VailUserByWeixin&code=" + weixinCode + "&client=1";
    }

    public static String getForgotPasswordVerifyCodeUrl(String phoneNumber, String clientDeviceTag) {
        return getApiHost() + "/api.php?s=Message/GetFindPasswordMsgCode&pnum=" + phoneNumber + "&key=" + clientDeviceTag;
    }

    public static String getForgotPasswordCheckVerifyCodeUrl() {
        return getApiHost() + "/api.php?s=Verify/MobileFindPasswordCheckSMS";
    }

    public static String getForgotPasswordCommitPasswordUrl() {
        return getApiHost() + "/api.php?s=Verify/MobileFindPassword";
    }

    public static String getVerifyCodeUrl(){
        return getApiHost() + "/api.php?s=Message/getmsgcode";
    }

    public static String getVerifySMSUrl(){
        return getApiHost() + "/api.php?s=Message/checkphonecode";
    }

    public static String getBoundPhoneUrl(){
        return getApiHost() + "/api.php?s=User/bindPhone";
    }

    public static String getUpdateUrl() {
        // Every parameter here is fixed in the path, so the URL varies only with the host.
        return getApiHost() + "/api.php?s=/Version/androidUpdate/ver/1/channel/10010";
    }

    public static String getPrivacyLicenseUrl() {
        return getApiHost() + "/mobile.php?s=/Protocol/appysxy";
    }

    public static String getUserLicenseUrl() {
        return getApiHost() + "/mobile.php?s=/Protocol/appyhxy";

    }

}
