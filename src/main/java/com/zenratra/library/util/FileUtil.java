/*
 * External storage helpers: creating a file together with its missing parent directories, creating
 * a single directory, copying a stream into a file and checking whether storage is mounted.
 * imageDir is computed once when the class loads.
 */
package com.zenratra.library.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public static final String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/";

    /**
     * Returns the existing or newly created file, or null after logging if creation throws an
     * IOException.
     */
    public static File createFileIfNotExists(final File file) {
        try {
            if (!file.exists()) {
                File dir = file.getParentFile();
                if (!dir.exists()) {
                    // mkdirs creates the whole missing chain; its result is not checked, so a
                    // failure surfaces as an IOException from createNewFile.
                    dir.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
            }
        } catch (IOException e) {
            Logger.logErrorWithThrowable("FileUtil", "", e);
            return null;
        }
        return file;
    }

    public static File createFile(String path) {
        return createFileIfNotExists(new File(path));
    }

    /**
     * mkdir creates only the last path level, so the parent must already exist; the File is
     * returned whether or not creation succeeded.
     */
    public static File createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    /**
     * Copies in to the file in 1024-byte chunks. Errors are printed, the partly written file is
     * deleted and null is returned. in is not closed here; the caller still owns it.
     */
    public static File writeStreamToFile(String dirPath, String fileName, InputStream in) {
        OutputStream out = null;
        File file = null;
        try {
            createDir(dirPath);
            // If createFile returns null, the FileOutputStream constructor throws; the catch below
            // handles it and the method returns null.
            file = createFile(dirPath + "/" + fileName);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
                file = null;
            }
        } finally {
            // Closing in finally releases the output stream on both success and failure.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }


    public static String getExternalStoragePath() {
        if (isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            return null;
        }
    }

    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts as mounted, so storage mounted read-only gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

}
