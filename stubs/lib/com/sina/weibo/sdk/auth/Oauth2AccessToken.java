// Stand-in for the Weibo SDK's Oauth2AccessToken: the token fields of a sign-in result bundle
// ("uid", "access_token", "expires_in" in seconds, "phone_num"); valid while unexpired.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Only the uid, token, phone number and expiry are kept here; the Weibo SDK's class also holds a
 * refresh token and has getters and setters for it and for the expiry time.
 */
public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private String phoneNum = "";
    private long expiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (bundle != null) {
            accessToken.uid = nonNull(bundle.getString("uid"));
            accessToken.token = nonNull(bundle.getString("access_token"));
            accessToken.phoneNum = nonNull(bundle.getString("phone_num"));
            String expiresIn = bundle.getString("expires_in");
            if (!TextUtils.isEmpty(expiresIn)) {
                try {
                    accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
                } catch (NumberFormatException e) {
                    accessToken.expiresTime = 0;
                }
            }
        }
        return accessToken;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
