/*
 * Produces lowercase hex MD5 digests of a string, of a file, or the middle half of a string's
 * digest; failures are printed and returned as null.
 */
package com.obmelix.util;

import java.io.FileInputStream;
import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes according to
            // that charset.
            md5.update(text.getBytes());
            byte[] hash = md5.digest();
            return toHex(hash);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
    public static String md5Half(String text) {
        String md5 = md5(text);
        try {
            // Keeps hex characters 8 to 23, the middle 16 of 32; a null digest makes substring
            // throw, which is caught, so null is returned.
            md5 = md5.substring(8, 24);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return md5;
    }

    public static String fileMd5(String filePath) {
        byte[] buffer = new byte[1024];
        try (FileInputStream fis = new FileInputStream(filePath)) {
            MessageDigest hashTool = MessageDigest.getInstance("MD5");
            int n;
            while ((n = fis.read(buffer)) > 0) {
                hashTool.update(buffer, 0, n);
            }

            fis.close();
            return toHex(hashTool.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String toHex(byte[] hash) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            // The mask maps a negative byte into 0 to 255, so -1 becomes 255 and "ff". A
            // one-character result such as "a" for 10 is padded to "0a", which keeps two
            // characters per byte.
            int v = hash[i] & 0xFF;
            String byteStr = Integer.toHexString(v);
            if (byteStr.length() == 1) {
                hex.append('0');
            }

            hex.append(byteStr);
        }

        return hex.toString();
    }
}
