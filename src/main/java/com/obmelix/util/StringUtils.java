/*
 * Small string helpers: blank checks that trim first, asset URL building, a digits-only test, an
 * XML escaper that copies unchanged runs in blocks, and a test for strings with no letters, digits
 * or characters in a wide non-ASCII range.
 */
package com.obmelix.util;

import android.text.TextUtils;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty, so "  " is empty and emptyToNull returns null for
        // it.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static String emptyToNull(String str) {
        return isEmpty(str) ? null : str;
    }


    /***
     * 将Asset目录下的文件转换为路径Url
     * @param assetFileName asset下文件名称
     * @return 转换后文件路径
     */
    public static String assetUrl(String assetFileName) {
        return "file:///android_asset/" + assetFileName;
    }

    public static String headIconUrl(int headIonNum) {
        return assetUrl("headicon/" + headIonNum + "_1.png");
    }

    /***
     * 判断是否为数字
     */
    public static Boolean isNumeric(String replayTo){
        // Needs one or more ASCII digits: "123" is true, "" and "12a" are false, and null makes
        // matches throw.
        return replayTo.matches("^[0-9]+$");
    }

    /**
     * Replacement text appended for each escaped character.
     */
    private static final char [] quotEntity = "&quot;".toCharArray();
    private static final char [] aposEntity = "&apos;".toCharArray();
    private static final char [] ampEntity  = "&amp;".toCharArray();
    private static final char [] ltEntity   = "&lt;".toCharArray();
    private static final char [] gtEntity   = "&gt;".toCharArray();


    /**
     *  转义字符串中的XML特殊字符，已有的 &amp;#ddd; 形式的数字实体保持不变
     */
    public static String escapeXml(String tx)
    {
        if (tx == null)
            return null;
        char [] t = tx.toCharArray();
        int len = t.length;
        StringBuilder buf = new StringBuilder((int)(len * 1.3));
        // dest marks the start of the run not yet copied. Each escaped character first copies
        // t[dest..i) and then moves dest past itself.
        int dest = 0;

        // XML protected symbols
        for (int i = 0; i < len; i++)
        {
            switch (t[i])
            {
                case '\"':
                    if (i > dest)
                        buf.append(t, dest, i - dest);
                    dest = i + 1;
                    buf.append(quotEntity);
                    break;
                case '\'':
                    if (i > dest)
                        buf.append(t, dest, i - dest);
                    dest = i + 1;
                    buf.append(aposEntity);
                    break;
                case '&':
                    // Only "&#" with exactly three digits and ";" is kept, such as "&#169;".
                    // "&#12;" or "&#1234;" gets escaped. Checking len > i+5 keeps t[i+5] in range.
                    // continue leaves dest alone, so the entity is copied later with its run.
                    if (len > i + 5 && t[i + 1] == '#'
                            && Character.isDigit(t[i + 2])
                            && Character.isDigit(t[i + 3])
                            && Character.isDigit(t[i + 4])
                            && t[i + 5] == ';')
                    {
                        // 已是数字实体，原样保留
                        continue;
                    }
                    if (i > dest)
                        buf.append(t, dest, i - dest);
                    dest = i + 1;
                    buf.append(ampEntity);
                    break;
                case '<':
                    if (i > dest)
                        buf.append(t, dest, i - dest);
                    dest = i + 1;
                    buf.append(ltEntity);
                    break;
                case '>':
                    if (i > dest)
                        buf.append(t, dest, i - dest);
                    dest = i + 1;
                    buf.append(gtEntity);
                    break;

                default:
                    // Ordinary characters are not copied here; they stay in the pending run until
                    // the next flush.
                    continue;
            }
        }
        // dest stays 0 only when nothing was escaped, since escaping even t[0] sets it to 1, so
        // the input is returned without copying.
        if (dest == 0) {
            return tx;
        }
        // Copies the tail after the last escape, so "a<b" becomes "a" + "&lt;" + "b".
        if (dest < len)
            buf.append(t, dest, len - dest);
        return buf.toString();
    }

    /**
     * 判断字符串是否全是符号
     */
    public static boolean isAllSymbols(String string) {
        // Null or empty input counts as all symbols.
        if(!TextUtils.isEmpty(string)) {
            for(int i=0; i<string.length(); i++) {
                String s = string.substring(i, i+1);
                // A character is not a symbol if it lies in U+0391 to U+FFE5 or is an ASCII digit
                // or letter, so "!@#" gives true and "a!" false.
                if(s.matches("[\u0391-\uFFE5]") || s.matches("[0-9]*")||s.matches("[a-zA-Z]")) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
}
