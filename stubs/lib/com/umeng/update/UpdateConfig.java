// Stand-in for Umeng update's UpdateConfig: the md5 of the update the user chose to ignore,
// kept in the app's preferences (null when none).
package com.umeng.update;

import android.content.Context;

public class UpdateConfig {
    static final String PREFS = "umeng_update";
    static final String KEY_IGNORE_MD5 = "ignore_md5";

    public static String getIgnoreMd5(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_IGNORE_MD5, null);
    }
}
