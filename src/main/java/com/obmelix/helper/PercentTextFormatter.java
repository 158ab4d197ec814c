/*
 * Writes a price change and its percentage into a TextView, with a colour chosen by the sign of
 * the change. If either number is zero, both parts show "--" in the neutral colour. For example,
 * value 1.5, valuePercent 0.0123, precision 2, showPositive true and lf false give "+1.50 +1.23%"
 * in the rising colour. The simple variant prints only the unscaled percentage and uses the value
 * just for colour.
 */
package com.obmelix.helper;

import android.content.Context;
import android.widget.TextView;

import com.obmelix.gold.R;

/**
 * text + "\n" (8898879[涨跌]  1024[涨跌幅])格式化工具,实现数字的格式化以及颜色的设定
 */

public class PercentTextFormatter {

	public static void setChangeText(Context ctx,
			final double valuePercent,// 涨跌幅
			final double value, // 涨跌值
			boolean showPositive, int precision, boolean lf, TextView tvText) {

		int color = R.color.text_93;
		String txtVal;
		String txtPer;

		// A NaN input passes this check and lands in the final else branch, so it prints "NaN" in
		// the neutral colour.
		if (toDouble(valuePercent) == 0 || toDouble(value) == 0) {
			txtVal = "--";
			txtPer = "--";
		} else {
			txtVal = String.format("%." + precision + "f", value);
			// valuePercent is a fraction: 0.0123 becomes "1.23%".
			txtPer = String.format("%.2f", valuePercent * 100) + "%";
			if (value > 0) {
				color = R.color.text_fd4;
				if (showPositive) {
					txtVal = "+" + txtVal;
					txtPer = "+" + txtPer;
				}

			} else if (value < 0) {
				color = R.color.text_58;
			} else {
				color = R.color.text_93;
			}
		}
		if (tvText != null) {
			tvText.setTextColor(ctx.getResources().getColor(color));
			tvText.setText(txtVal + (lf == true ? "\n" : " ") + txtPer);
		}
	}

	public static void setChangeTextSimple(Context ctx,
			final double valuePercent,// 涨跌幅
			final double value, // 涨跌值
			boolean lf, TextView tvText) {

		int color = R.color.text_93;
		String txtPer;

		if (toDouble(valuePercent) == 0 || toDouble(value) == 0) {
			txtPer = "--";
		} else {
			// Unlike setChangeText, this prints valuePercent as given, with no scaling by 100, no
			// "%" and no plus sign.
			txtPer = String.format("%.2f", valuePercent);
			if (value > 0) {
				color = R.color.text_fd4;
			} else if (value < 0) {
				color = R.color.text_58;
			} else {
				color = R.color.text_93;
			}
		}
		if (tvText != null) {
			tvText.setTextColor(ctx.getResources().getColor(color));
			tvText.setText((lf == true ? "\n" : " ") + txtPer);
		}
	}

	/**
	 * Converts via toString and parses the result back; null or unparseable input yields 0.
	 */
	public static double toDouble(final Object obj) {
		double num = 0;
		String str = toText(obj);
		if (!"".equals(str)) {
			try {
				num = Double.parseDouble(str);
			} catch (Exception e) {
			}
		}
		return num;
	}

	public static String toText(final Object value) {
		return value == null ? "" : value.toString();
	}
}
