package com.obmelix.util;

import android.util.Log;

import java.io.File;

/**
 * 程序日志工具
 */
public class Logger {
    private static final String TAG = "Logger";
    private static boolean enabled = true;
    /**
     * 0 means logcat only, 1 file only, 2 both. Any other value means logcat only.
     */
    private static int level = 2;//1-save log to file,2-save and print,0 - print

    private static FileLogger logWriter = new FileLogger();
    /**
     * Print debug log
     * @param tag log tag
     * @param msg message to log
     */
    public static void debug(String tag, String msg) {
        if (!enabled) {
            return;
        }

        // Debug output never goes to the file. At level 1 it is dropped entirely.
        switch (level) {
            case 1:
                break;
            case 0:
                Log.d(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            default:
                Log.d(tag, msg);
                break;
        }
    }

    /**
     * Print error log
     * @param tag log tag
     * @param msg message to log
     */
    public static void error(String tag, String msg) {
        // error does not check enabled, so errors are still logged when the other methods are
        // switched off.
        switch (level) {
            case 1:
                logWriter.e(tag, msg);
                break;
            case 0:
                Log.e(tag, msg);
                break;
            case 2:
                Log.e(tag, msg);
                logWriter.e(tag, msg);
                break;
            default:
                Log.e(tag, msg);
                break;
        }
    }

    /**
     * Print info log
     * @param tag log tag
     * @param msg message to log
     */
    public static void info(String tag, String msg) {
        if (!enabled) {
            return;
        }

        switch (level) {
            case 1:
                logWriter.i(tag, msg);
                break;
            case 0:
                Log.i(tag, msg);
                break;
            case 2:
                Log.i(tag, msg);
                logWriter.i(tag, msg);
                break;
            default:
                Log.i(tag, msg);
                break;
        }
    }


    /**
     * Print warn log
     * @param tag log tag
     * @param msg message to log
     */
    public static void warn(String tag, String msg) {
        if (!enabled) {
            return;
        }

        switch (level) {
            case 1:
                logWriter.w(tag, msg);
                break;
            case 0:
                Log.w(tag, msg);
                break;
            case 2:
                Log.w(tag, msg);
                logWriter.w(tag, msg);
                break;
            default:
                Log.w(tag, msg);
                break;
        }
    }

    public static void setLevel(int level) {
        Logger.level = level;
    }

    public static File getLogDirectory() {
        return logWriter.getLogRoot();
    }

    public static File getLogDir() {
        return getLogDirectory();
    }

    /**
     * Info log under the default tag
     */
    public static void log(String msg) {
        info(TAG, msg);
    }

    /**
     * Debug log tagged with the calling class, the message prefixed by the calling method and line
     */
    public static void trace(String msg) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length < 2) {
            debug(TAG, msg);
            return;
        }
        StackTraceElement caller = stack[1];
        String className = caller.getClassName();
        debug(className.substring(className.lastIndexOf('.') + 1),
                caller.getMethodName() + "(" + caller.getLineNumber() + ") " + msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
