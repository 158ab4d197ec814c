package com.obmelix.util;

import android.util.Log;

import java.io.File;

/**
 * 程序日志工具
 */
public class Logger {
    private static boolean enabled = true;
    /**
     * 0 means logcat only, 1 file only, 2 both. Any other value means logcat only.
     */
    private static int level = 2;//1-save log to file,2-save and print,0 - print

    private static LogWriter logWriter = new LogWriter();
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
                logWriter.writeError(tag, msg);
                break;
            case 0:
                Log.e(tag, msg);
                break;
            case 2:
                Log.e(tag, msg);
                logWriter.writeError(tag, msg);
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
                logWriter.writeInfo(tag, msg);
                break;
            case 0:
                Log.i(tag, msg);
                break;
            case 2:
                Log.i(tag, msg);
                logWriter.writeInfo(tag, msg);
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
                logWriter.writeWarn(tag, msg);
                break;
            case 0:
                Log.w(tag, msg);
                break;
            case 2:
                Log.w(tag, msg);
                logWriter.writeWarn(tag, msg);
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
        return logWriter.getLogDirectory();
    }
}
