/*
 * Static wrapper around android.util.Log, filtered by a numeric logLevel. A call logs only when
 * msg is non-null and logLevel is below the method's threshold: 2 for debug, 3 for info, 4 for
 * warn and 5 for error. Otherwise it returns -1 instead of Log's result. Nothing in this class
 * changes logLevel from 0, so every level passes; at level 3, debug and info would be suppressed
 * while warn and error would still be written.
 */
package com.zenratra.library.util;

import android.util.Log;

public final class Logger {

    /**
     * Fixed tag used only by logInfo; the other methods take the caller's tag.
     */
    private static String TAG = Logger.class.getSimpleName();

    private static int logLevel = 0;

    private Logger() {

    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static int logInfo(String msg) {
        if (logLevel >= 3 || msg == null) {
            return -1;
        } else {
            return Log.i(TAG, msg);
        }
    }

    public static int logDebug(String tag, String msg) {
        if (logLevel >= 2 || msg == null) {
            return -1;
        } else {
            return Log.d(tag, msg);
        }
    }

    public static int logInfoWithTag(String tag, String msg) {
        if (logLevel >= 3 || msg == null) {
            return -1;
        } else {
            return Log.i(tag, msg);
        }
    }

    public static int logWarn(String tag, String msg) {
        if (logLevel >= 4 || msg == null) {
            return -1;
        } else {
            return Log.w(tag, msg);
        }
    }

    public static int logError(String tag, String msg) {
        if (logLevel >= 5 || msg == null) {
            return -1;
        } else {
            return Log.e(tag, msg);
        }
    }

    public static int logErrorWithThrowable(String tag, String msg, Throwable ex) {
        if (logLevel >= 5 || msg == null) {
            return -1;
        } else {
            return Log.e(tag, msg, ex);
        }
    }

    /**
     * Short aliases that delegate to the matching log method with the same filtering.
     */
    public static int debug(String tag, String msg) {
        return logDebug(tag, msg);
    }

    public static int info(String tag, String msg) {
        return logInfoWithTag(tag, msg);
    }

    public static int warn(String tag, String msg) {
        return logWarn(tag, msg);
    }

    public static int error(String tag, String msg) {
        return logError(tag, msg);
    }
}
