/*
 * Static file helpers: whole files or assets are read into byte arrays through one buffered loop,
 * strings are written as UTF-8, and directory sizing or clearing is delegated to FileUtil. Each
 * stream is closed in finally, so a failed read or write still releases it while the IOException
 * reaches the caller.
 */
package com.obmelix.util;

import android.content.Context;

import com.obmelix.helper.StorageDirs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件、assets读写及缓存大小
 */
public class DocumentUriUtils {

    /**
     * 删除目录下的内容；deleteSelf为true时目录本身也删除
     */
    public static void deleteContents(File dir, boolean deleteSelf) {
        FileUtil.deleteFolderFile(dir, deleteSelf);
    }

    /**
     * 缓存大小（应用缓存目录和so数据目录），格式如"1.50KB"
     */
    public static String getCacheSize(Context context) {
        // Adds the two directory sizes before formatting, so the text covers both together.
        long size = FileUtil.getFolderSize(context.getCacheDir())
                + FileUtil.getFolderSize(StorageDirs.getInstance().getSoDataDir());
        return FileUtil.getFormatSize(size);
    }

    public static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    public static byte[] readAsset(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    /**
     * 覆盖写入，父目录不存在时创建
     */
    public static void writeFile(File file, String content) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored; if it fails, the FileOutputStream constructor throws
            // FileNotFoundException.
            parent.mkdirs();
        }
        // Opened without append, so an existing file is truncated and replaced.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // The whole input is held in memory; 1024 only sets the starting capacity, which grows as
        // needed.
        ByteArrayOutputStream bout = new ByteArrayOutputStream(1024);
        byte[] buf = new byte[1024];
        int size;
        // read returns -1 only at the end of the stream and may return fewer than 1024 bytes, so
        // only size bytes are copied each time.
        while ((size = in.read(buf)) != -1) {
            bout.write(buf, 0, size);
        }
        return bout.toByteArray();
    }
}
