/*
 * Spells an amount string in Chinese capital numerals. It drops the decimal point, then writes
 * each digit, zeros included, followed by a unit picked from the digit's distance to the right end
 * and the number of decimals.
 */
package com.obmelix.util;

/**
 * 金额转换为中文大写的工具类（小数点后最多三位）
 */
public class ChineseAmountConverter {

    /**
     * 转换成大写中文，小数点后最多保留三位
     * @param strValue
     *            金额的阿拉伯数字表示
     * */
    public static String toChineseAmount(String strValue) {
        String strChn[] = { "厘", "分", "角", "元", "拾", "佰", "仟", "万", "拾",
                "佰", "仟", "亿", "拾", "佰", "仟", "兆", "拾", "佰", "仟" };
        String strNum[] = { "零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌",
                "玖" };
        int decimalPoint = 0;// 统计小数点后有几个字符
        boolean falg = false;// 判断是否有小数，true=有
        if (strValue.indexOf(".") != -1) {
            falg = true;// 有小数
            // The point is cut out so only digits remain; any other character makes parseInt
            // throw.
            decimalPoint = strValue.substring(strValue.indexOf(".") + 1)
                    .length();
            strValue = strValue.substring(0, strValue.indexOf("."))
                    + strValue.substring(strValue.indexOf(".") + 1);
        }
        int length = strValue.length();// 总容量
        String tempStrBig = "";
        // 起始位置为实际数值的长度
        for (int i = length; i > 0; i--) {
            // 根据小数点的位数，循环累加字符串tempStrBig,i的值正好对应数组下标
            tempStrBig += strNum[Integer.parseInt(String.valueOf(strValue
                    .charAt(strValue.length() - i)))];
            // 当有小数点时的状态
            if (falg == true) {
                // 小数点后有1位数时
                if (decimalPoint == 1) {
                    tempStrBig += strChn[i + 1];
                }
                // 小数点后有2位数时
                else if (decimalPoint == 2) {
                    // With two decimals, "12.34" becomes "1234" and i runs 4 down to 1, giving
                    // units 拾 元 角 分, so the result is 壹拾贰元叁角肆分.
                    tempStrBig += strChn[i];
                }
                // 小数点后有3位数时
                else if (decimalPoint == 3) {
                    tempStrBig += strChn[i - 1];
                }
                // 超出表示范围，只可以转换3位小数
                else {
                    // Zero or more than three decimals, as in "1." or "1.2345", end with this
                    // message, because the last pass (i = 1) overwrites whatever was built.
                    tempStrBig = "超出表示范围：请小数点后保留三位！";
                }
            }
            // 没小数的状态(固定值)
            else {
                // i的值正好是对应数值对应的小写字符
                tempStrBig += strChn[i + 2];
            }
        }
        // 返回转换好的大写字符串
        return tempStrBig;
    }
}
