/*
 * Holds two shared DecimalFormat patterns and a lazily created single instance whose methods turn
 * any object into a string or a float, mapping null and unparsable input to an empty string or 0.
 */
package com.obmelix.util;

import java.text.DecimalFormat;

/**
 * 格式化工具类
 */
public class FormatUtils {

    /**
     * 小数点后面两位
     */
    public static DecimalFormat twoDecimalFormat = new DecimalFormat("#0.00");

    /**
     * 小数点后面两位，如果全是0则不显示
     */
    public static DecimalFormat optionalDecimalFormat = new DecimalFormat("#0.##");

    public static FormatUtils instance;

    /**
     * 私有的构造函数
     */
    private FormatUtils() {}

    /**
     * 获取实例对象
     * @return FormatUtils
     */
    public static FormatUtils getInstance() {
        if (instance == null) {
            instance = new FormatUtils();
        }
        return instance;
    }

    /**
     * 转换为字符串
     * @param obj Object
     * @return String
     */
    public String toStr(Object obj) {
        // Null becomes the empty string, which toFloat then reads as 0.
        if(obj == null) {
            obj = "";
        }
        return obj.toString();
    }

    /**
     * 转换为Float
     * @param obj Object
     * @return float
     */
    public float toFloat(Object obj) {
        float result = 0;
        String str = this.toStr(obj);
        if (!"".equals(str)) {
            try {
                // A parse failure falls back to 0, so "abc" gives 0f, while " 1.5" still gives
                // 1.5f because parseFloat trims whitespace.
                result = Float.parseFloat(str);
            } catch (Exception e) {
                // 异常时，返回0；
                result = 0;
            }
        }
        return result;
    }
}
