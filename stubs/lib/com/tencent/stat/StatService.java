// Stand-in for Tencent MTA's StatService: custom events are written to the log, not sent anywhere.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class StatService {
    private static final String TAG = "StatService";

    public static void trackCustomEvent(Context context, String eventId, String... args) {
        Log.d(TAG, "event " + eventId + " " + Arrays.toString(args));
    }
}
