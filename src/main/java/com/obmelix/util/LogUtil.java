/*
 * Routes tagged log messages to the Android console, to a FileLogger, or both, based on a static
 * mode, with most output gated by a static debugMode flag. Both settings are shared process-wide
 * and can be changed at any time through setDebugMode and setLogMode. d never writes to the file,
 * e ignores debugMode, and the Throwable overloads write to the console only. getLogRoot and
 * freeLogFiles forward to the same FileLogger instance.
 */
package com.obmelix.util;

import android.util.Log;

import java.io.File;

/**
 * 日志记录
 */
public class LogUtil {

	/**
	 * 在调试模式，LOG 将被输出到控制台
	 */
	public static final int LOG_MODE_CONSELE_ONLY = 0;

	/**
	 * LOG 将被输出到文件
	 */
	public static final int LOG_MODE_FILE_ONLY = 1;

	/**
	 * 在调试模式，LOG 将同时被输出到控制台和文件
	 */
	public static final int LOG_MODE_CONSOLE_FILE = 2;

	/**
	 * 是否在调试模式，默认开启调试模式
	 */
	public static boolean debugMode = true;

	/**
	 * LOG 信息的默认输出模式为：在调试模式，LOG 将同时被输出到控制台和文件
	 */
	private static int logMode = LOG_MODE_CONSOLE_FILE;

	/**
	 * 打印出日志的 FileLogger 对象
	 */
	private static FileLogger fileLog = new FileLogger();

	/**
	 * In file-only mode, debug messages are dropped entirely, because no FileLogger call exists
	 * here.
	 */
	public static void d(String tag, String msg) {
		if (debugMode == true) {
			switch (logMode) {
			case LOG_MODE_CONSOLE_FILE:
				Log.d(tag, msg);
				break;
			case LOG_MODE_CONSELE_ONLY:
				Log.d(tag, msg);
				break;
			case LOG_MODE_FILE_ONLY:
				break;
			default:
				Log.d(tag, msg);
			}
		}
	}

	public static void d(String tag, String msg, Throwable tr) {
		if (debugMode == true) {
			Log.d(tag, msg, tr);
		}
	}

	/**
	 * Errors are logged even when debugMode is off.
	 */
	public static void e(String tag, String msg) {
		switch (logMode) {
		case LOG_MODE_CONSOLE_FILE:
			Log.e(tag, msg);
			fileLog.e(tag, msg);
			break;
		case LOG_MODE_CONSELE_ONLY:
			Log.e(tag, msg);
			break;
		case LOG_MODE_FILE_ONLY:
			fileLog.e(tag, msg);
			break;
		default:
			Log.e(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}

	public static void i(String tag, String msg) {
		if (debugMode == true) {
			switch (logMode) {
			case LOG_MODE_CONSOLE_FILE:
				Log.i(tag, msg);
				fileLog.i(tag, msg);
				break;
			case LOG_MODE_CONSELE_ONLY:
				Log.i(tag, msg);
				break;
			case LOG_MODE_FILE_ONLY:
				fileLog.i(tag, msg);
				break;
			default:
				Log.i(tag, msg);
			}
		}
	}

	public static void v(String tag, String msg) {
		if (debugMode == true) {
			switch (logMode) {
			case LOG_MODE_CONSOLE_FILE:
				Log.v(tag, msg);
				fileLog.v(tag, msg);
				break;
			case LOG_MODE_CONSELE_ONLY:
				Log.v(tag, msg);
				break;
			case LOG_MODE_FILE_ONLY:
				fileLog.v(tag, msg);
				break;
			default:
				Log.v(tag, msg);
			}
		}
	}

	public static void w(String tag, String msg) {
		if (debugMode == true) {
			switch (logMode) {
			case LOG_MODE_CONSOLE_FILE:
				Log.w(tag, msg);
				fileLog.w(tag, msg);
				break;
			case LOG_MODE_CONSELE_ONLY:
				Log.w(tag, msg);
				break;
			case LOG_MODE_FILE_ONLY:
				fileLog.w(tag, msg);
				break;
			default:
				Log.w(tag, msg);
			}
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (debugMode == true) {
			Log.w(tag, msg, tr);
		}
	}

	/**
	 * 设置是否在调试模式
	 */
	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/**
	 * 设置 LOG 信息的输出模式
	 */
	public static void setLogMode(int mode) {
		// The value is not checked. Anything other than the three constants falls to the default
		// branches, which log to the console only.
		logMode = mode;
	}

	/**
	 * 返回存放文件的目录
	 */
	public static File getLogRoot() {
		return fileLog.getLogRoot();
	}

	/**
	 * 检查和删除不需要的 Log 文件
	 */
	public static void freeLogFiles() {
		fileLog.checkAndFreeLogFiles();
	}

}
