/*
 * Returns null or empty input as "". It splits ten-character input 3-3-4, so "1234567890" becomes
 * "123-456-7890", and returns any other length unchanged.
 */
package com.obmelix.util;

import android.text.TextUtils;

/**
 * 手机号格式化
 */
public class PhoneFormatter {
    public static String formatPhone(String phoneNumber) {
        String result = phoneNumber;
        if (TextUtils.isEmpty(result)) {
            result = "";
        } else {
            if (result.length() == 10) {
                result = result.substring(0, 3) + "-" +
                        result.substring(3, 6) + "-" +
                        result.substring(6, 10);
            }
        }
        return result;
    }
}
