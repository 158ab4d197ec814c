/*
 * Builds and shows a single-column, non-cyclic string picker with a title, preselected index and
 * selection listener, then restyles its title and buttons from app resources.
 */
package com.obmelix.helper;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.obmelix.gold.R;

import java.util.ArrayList;

public class OptionsPickerHelper {

	public static void showOptionsPicker(Context context, final String title, ArrayList<String> options, int selectedIndex, OptionsPickerView.OnOptionsSelectListener listener) {
		final OptionsPickerView pickerView = new OptionsPickerView<String>(context);
		pickerView.setTitle(title);// 设置选择器标题
		pickerView.setPicker(options);
		pickerView.setCyclic(false);
		pickerView.setCancelable(true);
		pickerView.setSelectOptions(selectedIndex);
		pickerView.setOnoptionsSelectListener(listener);
		// These ids must exist in the layout the picker inflates, or the casts yield null and the
		// setters below throw.
		TextView tvTitle = (TextView) pickerView.findViewById(R.id.tvTitle);
		TextView btnSubmit = (TextView) pickerView.findViewById(R.id.btnSubmit);
		TextView btnCancel = (TextView) pickerView.findViewById(R.id.btnCancel);
		btnSubmit.setTextColor(context.getResources().getColor(R.color.button_yellow_n));
		btnCancel.setTextColor(context.getResources().getColor(R.color.button_yellow_n));
		// getDimensionPixelOffset already returns pixels, so the size is applied in
		// COMPLEX_UNIT_PX to avoid scaling it a second time.
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_3x));
		btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_3x));
		btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_3x));

		pickerView.show();
	}

}
