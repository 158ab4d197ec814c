/*
 * Logging interface: five methods, d, i, e, w and v, each take a tag and a message, optionally a
 * Throwable, and return an int.
 */
package com.obmelix.view.photoview.log;

/**
 * 日志工具类
 */
public interface Logger {

	int d(String tag, String msg);

	int d(String tag, String msg, Throwable tr);

	int i(String tag, String msg);

	int i(String tag, String msg, Throwable tr);

	int e(String tag, String msg);

	int e(String tag, String msg, Throwable tr);

	int w(String tag, String msg);

	int w(String tag, String msg, Throwable tr);

	int v(String tag, String msg);

	int v(String tag, String msg, Throwable tr);
}
