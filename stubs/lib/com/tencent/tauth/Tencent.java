// Stand-in for Tencent QQ SDK's Tencent: there is no QQ client here, so sign-in answers with a
// local fake identity (an openid fixed for the app id, a fresh access token), a share reports a
// result without network (both on the main thread), and activity results carry nothing for it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        if (listener != null) {
            final JSONObject identity = new JSONObject();
            try {
                identity.put("openid", String.format("LOCALQQ%08X", appId.hashCode()));
                identity.put("access_token", UUID.randomUUID().toString().replace("-", ""));
                identity.put("expires_in", "7776000");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(identity);
                }
            });
        }
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(new JSONObject());
                }
            });
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
