/*
 * Reads and writes named values in private SharedPreferences files chosen by file name, committing
 * each write synchronously. Objects are stored as Java-serialized bytes encoded to a Base64 string
 * and read back by the reverse path, yielding null when the key is missing or decoding fails.
 */
package com.zenratra.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 该类被AppPrefs调用
 */
public class PrefsStorage {

	private static SharedPreferences getPrefs(Context context, String file_name) {
		// A non-null context is a precondition for the string and int methods, which call methods
		// on the result directly.
		if (context == null) {
			return null;
		}

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				file_name, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

		return sharedPreferences;
	}

	public static String getString(String name, String defaultValue,
			Context context, String file_name) {
		String resultValue = defaultValue;
		SharedPreferences prefs = getPrefs(context, file_name);
		// The default is used only when the key is absent; a stored value is returned as it is.
		if (prefs.contains(name)) {
			resultValue = prefs.getString(name, defaultValue);
		}
		return resultValue;
	}

	public static void putString(String name, String value, Context context,
			String file_name) {
		SharedPreferences prefs = getPrefs(context, file_name);
		// commit writes synchronously on the calling thread.
		prefs.edit().putString(name, value).commit();
	}

	public static int getInt(String name, int defaultValue, Context context,
			String file_name) {
		SharedPreferences prefs = getPrefs(context, file_name);

		return prefs.getInt(name, defaultValue);
	}

	public static void putInt(String name, int value, Context context,
			String file_name) {
		SharedPreferences prefs = getPrefs(context, file_name);
		prefs.edit().putInt(name, value).commit();
	}

	public static void putObject(String name, Object obj, Context context,
			String file_name) {
		try {
			// Uses MODE_PRIVATE alone, but the same file name opens the same file that getPrefs
			// opens.
			SharedPreferences settings = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// obj and everything it references must be Serializable; otherwise writeObject throws
			// NotSerializableException, an IOException, which is caught and printed, and nothing
			// is stored.
			oos.writeObject(obj);
			String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(name, productBase64);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Object getObject(String name, String file_name,
			Context context) {
		Object result = null;
		String productBase64 = null;
		ByteArrayInputStream bais = null;
		ObjectInputStream ois = null;
		try {
			SharedPreferences settings = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
		    productBase64 = settings.getString(name, "");
			// A missing key or an empty string returns null without decoding.
			if (!TextUtils.isEmpty(productBase64)) {
				byte[] base64Bytes = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
				bais = new ByteArrayInputStream(
						base64Bytes);
				ois = new ObjectInputStream(bais);
				result = (Object) ois.readObject();
			}
		} catch (Exception e) {
			// Any decode or deserialization failure, for instance a stored class that no longer
			// matches, is printed and leaves result null.
			e.printStackTrace();
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (bais != null) {
				try {
					bais.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
