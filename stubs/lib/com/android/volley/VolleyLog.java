// Stand-in for Volley's VolleyLog: formatted log lines under the "Volley" tag.
package com.android.volley;

import android.util.Log;

import java.util.Locale;

public class VolleyLog {
    public static String TAG = "Volley";

    public static void e(String format, Object... args) {
        Log.e(TAG, buildMessage(format, args));
    }

    /**
     * Unlike Volley, whose log lines also carry the thread id and calling method, this stub logs
     * only the formatted text, and logs the raw format when formatting throws.
     */
    private static String buildMessage(String format, Object... args) {
        try {
            return (args == null || args.length == 0) ? format : String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
