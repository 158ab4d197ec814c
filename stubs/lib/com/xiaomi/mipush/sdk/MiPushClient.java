// Stand-in for Xiaomi push's MiPushClient: there is no push service here, so registration is
// only recorded and no registration result or message ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    private static String appId;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        Log.i("MiPushClient", "push service not available; register for app " + appId + " recorded");
    }
}
