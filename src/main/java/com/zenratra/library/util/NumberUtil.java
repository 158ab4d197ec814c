/*
 * Lenient number parsing and display formatting: inputs go through toStr and a parse that turns
 * null, blank or unparsable text into 0, and the formatters treat that 0 as no data, printing
 * "--". Large amounts get a 万 (10^4) or 亿 (10^8) suffix chosen by the digit count of the integer
 * part. toInt and toLong are instance methods, reached through the lazily created getInstance
 * singleton.
 */
package com.zenratra.library.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtil {
    public static NumberUtil instance = null;
    public static DecimalFormat twoDecimalFormat = new DecimalFormat("#0.00");
    public static DecimalFormat flexDecimalFormat = new DecimalFormat("#0.##");

    private NumberUtil() {
    }

    public static NumberUtil getInstance() {
        if (instance == null) {
            instance = new NumberUtil();
        }
        return instance;
    }

    /**
     * toStr
     */
    public static String toStr(Object obj) {
        if (obj == null) {
            obj = "";
        }
        // null becomes "", which every parser below treats as no value.
        String value = obj.toString();
        return value;
    }

    /**
     * to double value
     */
    public static double toDouble(Object value) {
        double result = 0;
        String sValue = toStr(value);
        if ("".equals(sValue)) {
            return result;
        }
        try {
            // A failed parse also returns 0, so callers cannot tell bad input from a real zero.
            result = Double.valueOf(sValue);
        } catch (Exception e) {
            return 0;
        }
        return result;
    }

    /**
     * to int value
     */
    public int toInt(Object value) {
        int result = 0;
        String sValue = toStr(value);
        if ("".equals(sValue)) {
            return result;
        }
        try {
            // Integer.valueOf rejects fractions and values beyond int range, so "1.5" or
            // "3000000000" yield 0.
            result = Integer.valueOf(sValue);
        } catch (Exception e) {
            return 0;
        }
        return result;
    }

    /**
     * to long value
     */
    public long toLong(Object value) {
        long result = 0;
        String sValue = toStr(value);
        if ("".equals(sValue)) {
            return result;
        } else {
            try {
                result = Long.valueOf(sValue);
            } catch (Exception e){
                return 0;
            }
            return result;
        }
    }

    public static double parseWithPattern(Object value, String partten) {
        double result = 0;
        String sValue = toStr(value);
        if ("".equals(sValue)) {
            return result;
        }
        try {
            String decimal = partten.replace("#.","");
            double orgin = Double.parseDouble(sValue);
            // Rounding half up on the shortest decimal text of the value lets a value like
            // 1.005, which is stored slightly below itself, round to 1.01.
            DecimalFormat decimalFormat = new DecimalFormat(partten);
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            // Example: "2.345" with "#.##" formats to "2.35", which is parsed back to 2.35; a bad
            // pattern or any parse failure yields 0.
            result = Double.parseDouble(decimalFormat.format(BigDecimal.valueOf(orgin)));
        } catch (Exception e) {
            return 0;
        }
        return result;
    }


    /**
     * 保留decimal位小数 value为0或空显示--
     */
    public static String formatFixed(Object value,int decimal) {
        final double real = NumberUtil.toDouble(value);
        if (real == 0) {
            return "--";
        } else {
            // Example: ("3.14159", 2) gives "3.14"; %f rounds half up and uses the default locale.
            return String.format("%." + decimal + "f", real);
        }
    }


    /**
     * 保留decimal位小数 value为0或空显示--;
     * 整数部分大于8位数字显示 ***亿(保留decimal位小数);
     * 整数部分大于4位数字显示 ***万(保留decimal位小数);
     */
    public static String formatWithUnit(Object value,int decimal) {
        final double real = NumberUtil.toDouble(value);
        if (real == 0) {
            return "--";
        }else {
            if(decimal <= 0) {
                // With no decimals the raw Double.toString text is returned unscaled, e.g. 12345
                // gives "12345.0".
                return NumberUtil.toStr(real);
            }

            String text = String.format("%." + decimal + "f", real);
            String intPart = text.split("\\.")[0];
            // The digit count ignores the minus sign and uses the rounded integer part, so the
            // fraction is dropped before scaling: 123456.789 with 2 decimals gives "123456", six
            // digits, then 12.3456 prints as "12.35万".
            if (intPart.replace("-", "").length()>8) {
                text =  String.format("%." + decimal + "f", NumberUtil.toDouble(intPart) / 100000000) + "亿";
            }else if (intPart.replace("-", "").length()>4) {
                text =  String.format("%." + decimal + "f", NumberUtil.toDouble(intPart) / 10000) + "万";
            }else if (intPart.replace("-", "").length()>4) {
                text = intPart;
            }
            return  text;
        }
    }


    public static String formatAmount(Object value,int decimal,boolean isDivide100) {
        final double real = NumberUtil.toDouble(value);
        if (real == 0) {
            return "--";
        } else {
            String text = String.format("%." + decimal + "f", real);
            if (text.contains(".")) {
                // Only the integer part of the rounded text is kept from here on, whatever decimal
                // is.
                text = text.split("\\.")[0];
            }
            if(isDivide100) {
                String subText = "";
                // Dividing by 100 is done on the text by dropping the last two digits, which
                // truncates: "12345" becomes "123", and two digits or fewer become "0".
                if (text.length() > 2) {
                    subText = text.substring(0, text.length() - 2);
                }else {
                    subText="0";
                }
                text = subText;
            }

            // Example: 123456789 with division becomes "1234567", seven digits, so 123.4567 prints
            // as "123.46万" for 2 decimals.
            if (text.replace("-", "").length() > 8) {
                text = String.format("%." + decimal + "f", NumberUtil.toDouble(text) / 100000000) + "亿";
            } else if (text.replace("-", "").length() > 4) {
                text = String.format("%." + decimal + "f", NumberUtil.toDouble(text) / 10000) + "万";
            }
            return text;
        }
    }

    public static String formatAmountSimple(Object value,int decimal) {
        return formatAmount(value,decimal,false);
    }

}
