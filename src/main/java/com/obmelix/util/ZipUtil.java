/*
 * Writes files and whole directory trees into one zip archive, and inflates zlib-compressed byte
 * arrays in memory. Each item given to zipFiles becomes a root name, and addToZip recurses through
 * directories, building entry paths from the parent path.
 */
package com.obmelix.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * zip文件夹
 */

public class ZipUtil {
    /**
     * Each top-level item starts with an empty parent, so its own name is the root of its entries.
     * Closing the zip stream in finally also closes the buffered and file streams beneath it.
     */
    public static void zipFiles(Collection<File> filesToZip, File file) throws IOException {
        FileOutputStream fis ;
        BufferedOutputStream buffis ;
        ZipOutputStream zipOS;
        fis = new FileOutputStream(file);
        buffis = new BufferedOutputStream(fis, 1024 * 1024);
        zipOS = new ZipOutputStream(buffis);

        try {
        for (File objToZip : filesToZip) {
            addToZip(objToZip, zipOS, "");
        }
        } finally {
        zipOS.close();
        }



    }

    private static void addToZip(File objToZip, ZipOutputStream zipOS, String parent) throws FileNotFoundException, IOException {
        // For example, parent "" and file "a.txt" give "a.txt", and parent "docs" gives "docs"
        // plus File.separator plus "a.txt". Directories get no entry of their own, so an empty
        // folder adds nothing to the archive.
        String relativePath = parent + (parent.trim().length() == 0 ? "" : File.separator) + objToZip.getName();
        String entryName = relativePath;

        //file
        if (!objToZip.isDirectory()) {
            byte[] buffer = new byte[1024 * 1024];
            BufferedInputStream buffis = new BufferedInputStream(new FileInputStream(objToZip), 1024 * 1024);
            try {
            ZipEntry zipEntry = new ZipEntry(entryName);
            // Keeps the file's modification time on its entry.
            zipEntry.setTime(objToZip.lastModified());
            zipOS.putNextEntry(zipEntry);
            int readCount;
            while ((readCount = buffis.read(buffer)) != -1) {
                zipOS.write(buffer, 0, readCount);
            }
            } finally {
            // The input file is closed even if reading or writing fails; the entry is then left
            // open and the exception propagates.
            buffis.close();
            }
            zipOS.flush();
            zipOS.closeEntry();
        }
        //folder
        else {
            File[] files = objToZip.listFiles();
            for (File file : files) {
                addToZip(file, zipOS, entryName);
            }
        }
    }

    /**
     * 解压zlib压缩的数据，数据不完整或格式错误时返回null
     */
    public static byte[] decompress(byte[] data) {
        // Returns null for truncated input, for data that needs a preset dictionary, or for a
        // DataFormatException. The Inflater is ended on every path so that its native memory is
        // released.
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        // Twice the input length is only a starting size; ByteArrayOutputStream grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buf = new byte[1024];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buf);
                // A zero count while the inflater still needs input means the data stopped before
                // the stream ended; without this check the loop would never finish.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buf, 0, count);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
            return null;
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
