package com.obmelix.view.photoview.logging;

import android.util.Log;

/**
 * Proxy of {@link android.util.Log} that puts the logs out to Logcat.
 */
public class LogcatLogger implements Logger {

	@Override
	public int debug(String tag, String message) {
		// Passes through Log.d's result, the number of bytes written.
		return Log.d(tag, message);
	}

	@Override
	public int info(String tag, String message) {
		return Log.i(tag, message);
	}
}
