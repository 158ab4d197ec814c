/*
 * Null-tolerant string checks on trimmed toString text: emptiness that also counts placeholder
 * values, trimmed equality, and digit or Double tests.
 */
package com.zenratra.library.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于操作字符串的工具类
 */
public class StringUtils {

	/**
	 * @return true 字符串不为空
	 */
	public static boolean isNotEmpty(Object str) {
		return !isEmpty(str);
	}

	public static boolean isEmpty(Object str) {
			// Besides null and blank text, the literals "null" and "undefined" in any case,
			// "请选择..." and a pair of double quotes all count as empty after trimming.
			return str == null || "".equals(str.toString().trim()) || "null".equalsIgnoreCase(str.toString().trim())
					|| "undefined".equalsIgnoreCase(str.toString().trim()) || "请选择...".equals(str.toString().trim()) || "\"\"".equals(str.toString().trim());
	}

	/**
	 * 判断两者去除首尾空白后的字符串是否不相同
	 * 
	 * @return true 字符串不相同
	 * @return false 字符串相同
	 */
	public static boolean isNotEqual(Object str, Object str1) {
		return !isEqual(str, str1);
	}

	/**
	 * 判断两者去除首尾空白后的字符串是否相同（区分大小写），两者都为null时视为相同
	 * 
	 * @return true 字符串相同
	 * @return false 字符串不相同
	 */
	public static boolean isEqual(Object str, Object str1) {
		if (str == null && str1 == null) {
			return true;
		} else if (str != null && str1 != null) {
			return str.toString().trim().equals(str1.toString().trim());
		} else {
			return false;
		}
	}


	public static boolean isDigitsOnly(String str) {
		if (isEmpty(str)) {
			return false;
		}
		String reg = "[0-9]*";
		Pattern pt = Pattern.compile(reg);
		// The regex runs on the untrimmed string, so " 12" fails while "12" passes.
		Matcher mt = pt.matcher(str);
		return mt.matches();

	}


	/**
	 * Returns whether the string can be parsed as a Double number.
	 */
	public static boolean isDouble(String str) {

		boolean isNum = false;

		if (isNotEmpty(str)) {

			try {
				// parseDouble trims whitespace and accepts forms such as "NaN", "Infinity" and
				// "1e3", so those return true, while "null" is rejected by the emptiness check
				// first.
				Double.parseDouble(str);
				isNum = true;

			} catch (Exception e) {

				isNum = false;

			}

		}

		return isNum;

	}

}
