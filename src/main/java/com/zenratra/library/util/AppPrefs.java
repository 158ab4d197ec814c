/*
 * Static facade over PrefsStorage that keeps serialized objects in the OBJECT_DATA preferences
 * file and login strings in USER_LOGIN_INFO, always through one shared context; a missing login
 * value reads as an empty string.
 */
package com.zenratra.library.util;

import android.content.Context;

import com.zenratra.library.DljApplication;

public class AppPrefs {

	private static final String OBJECT_DATA="OBJECT_DATA";
	private static final String USER_LOGIN_INFO="USER_LOGIN_INFO";
	/**
	 * Read once when the class is first loaded, so the application instance must exist before any
	 * method here runs.
	 */
	protected static Context context = DljApplication.getInstance();


	public static void putObject(String key, Object t) {
		PrefsStorage.putObject(key, t, context, OBJECT_DATA);
	}

	public static Object getObject(String key) {
		return PrefsStorage.getObject(key, OBJECT_DATA, context);
	}

	public static String getLoginInfo(String key) {
		return PrefsStorage.getString(key, "",
				context, USER_LOGIN_INFO);
	}

	public static void saveLoginInfo(String key, String value) {
		PrefsStorage.putString(key, value, context, USER_LOGIN_INFO);
	}
}
