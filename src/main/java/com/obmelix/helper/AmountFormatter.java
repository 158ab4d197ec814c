/*
 * Formats an amount for display: above 10000 it is divided by 10000 into a localized resource
 * string; zero, negative or NaN gives "0".
 */
package com.obmelix.helper;

import com.dorvaro.BaseApplication;
import com.obmelix.gold.R;

//资金格式化

public class AmountFormatter {

	public static String formatAmount(Double amount) {
		String output = "0";
		if (amount > 10000) {
			// 单位为万
			output = String.format(BaseApplication.getInstance().getString(R.string.unit_ten_thousand), amount / 10000D);
		} else if (amount > 0) {
			output = String.valueOf(amount);
		}

		return output;
	}
}
