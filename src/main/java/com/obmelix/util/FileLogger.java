/*
 * Appends one formatted line per call to a file named after the current day, opening and closing
 * the file each time. The four level methods differ only in the letter they pass to write. write
 * is synchronized per instance, so lines from threads sharing one logger do not interleave and the
 * SimpleDateFormat fields, which are not thread-safe, are used by one thread at a time. Old files
 * are removed only when checkAndFreeLogFiles is called.
 */
package com.obmelix.util;

import com.obmelix.helper.StorageDirs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把日志写入文件，每天一个文件，存放在{@link #getLogRoot()}目录下
 */
public class FileLogger {

    /**
     * 日志文件保留的天数
     */
    private static final long KEEP_DAYS = 7;

    /**
     * Day part of the file name: eight digits of year, month and day.
     */
    private final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public void v(String tag, String msg) {
        write("V", tag, msg);
    }

    public void i(String tag, String msg) {
        write("I", tag, msg);
    }

    public void w(String tag, String msg) {
        write("W", tag, msg);
    }

    public void e(String tag, String msg) {
        write("E", tag, msg);
    }

    /**
     * 日志文件目录，不存在时创建
     */
    public File getLogRoot() {
        File root = new File(StorageDirs.getInstance().getBaseDir(), "log");
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    /**
     * 删除超过保留天数的日志文件
     */
    public void checkAndFreeLogFiles() {
        File[] files = getLogRoot().listFiles();
        if (files == null) {
            return;
        }
        // Files last modified more than 7 × 86,400,000 = 604,800,000 ms ago count as expired.
        long expire = System.currentTimeMillis() - KEEP_DAYS * 24 * 60 * 60 * 1000L;
        for (File file : files) {
            // Only files with the log_ prefix are deleted, and the current day's file keeps a
            // recent lastModified, so it stays.
            if (file.isFile() && file.getName().startsWith("log_") && file.lastModified() < expire) {
                file.delete();
            }
        }
    }

    private synchronized void write(String level, String tag, String msg) {
        // One Date serves both the file name and the line stamp, so a line written at midnight
        // goes into the file of the day it is stamped with.
        Date now = new Date();
        FileWriter writer = null;
        try {
            File file = new File(getLogRoot(), "log_" + fileNameFormat.format(now) + ".txt");
            // Append mode keeps the earlier lines of the day.
            writer = new FileWriter(file, true);
            writer.write(timeFormat.format(now) + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (Exception e) {
            // A log line that cannot be written is dropped; logging never breaks the caller.
            e.printStackTrace();
        } finally {
            // Errors on close are swallowed, so the caller never sees them.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
