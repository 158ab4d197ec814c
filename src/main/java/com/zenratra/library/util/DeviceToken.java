/*
 * Gives a per-install identifier: the first call stores a random UUID with its dashes removed (32
 * hex characters) in private preferences, and later calls read it back.
 */
package com.zenratra.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识：首次取用时生成，保存在本地，卸载前保持不变
 */
public class DeviceToken {

    private static final String PREFS_NAME = "DEVICE_TOKEN";
    private static final String KEY_TOKEN = "token";

    /**
     * Synchronized so that two concurrent first calls cannot each store a different token.
     */
    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
