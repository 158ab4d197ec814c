/*
 * Static helpers that build, style and show pickerview pickers: a date or time picker and a
 * single-column options picker. Both are set non-cyclic and cancelable. Their submit and cancel
 * labels are recolored from app resources, found by view ids in the picker's own layout.
 */
package com.obmelix.helper;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.obmelix.gold.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * 工具类，显示各种选择器
 */
public class PickerHelper {
    /**
     * 显示日期选择器，初始显示date时间
     */
    public static void showDatePicker(Context context, Date date, TimePickerView.OnTimeSelectListener listener) {
        // Defaults to a year, month and day picker.
        showDatePicker(context, date, TimePickerView.Type.YEAR_MONTH_DAY, listener);
    }

    public static void showDatePicker(Context context, Date date, TimePickerView.Type type, TimePickerView.OnTimeSelectListener listener) {
        TimePickerView pickerBuilder = new TimePickerView(context, type);
        // These casts assume the picker layout has views with these ids; if one is missing,
        // setTextColor throws.
        TextView btnSubmit = (TextView) pickerBuilder.findViewById(R.id.btnSubmit);
        TextView btnCancel = (TextView) pickerBuilder.findViewById(R.id.btnCancel);
        btnSubmit.setTextColor(context.getResources().getColor(R.color.button_yellow_n));
        btnCancel.setTextColor(context.getResources().getColor(R.color.button_yellow_n));
        // The picker opens at date, and the choice is reported only through listener.
        pickerBuilder.setTime(date);
        pickerBuilder.setCyclic(false);
        pickerBuilder.setCancelable(true);
        pickerBuilder.setOnTimeSelectListener(listener);
        pickerBuilder.show();
    }

    /**
     * initPos is the index in options selected when the picker opens.
     */
    public static void showOptionsPicker(Context context, String title, ArrayList<String> options, int initPos,OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView pvOptions = new OptionsPickerView(context);
        pvOptions.setTitle(title);
        pvOptions.setPicker(options);
        pvOptions.setCyclic(false);
        pvOptions.setCancelable(true);
        pvOptions.setSelectOptions(initPos);
        pvOptions.setOnoptionsSelectListener(listener);
        TextView taTitle = (TextView) pvOptions.findViewById(R.id.tvTitle);
        TextView btnSubmit = (TextView) pvOptions.findViewById(R.id.btnSubmit);
        TextView btnCancel = (TextView) pvOptions.findViewById(R.id.btnCancel);

        btnSubmit.setTextColor(context.getResources().getColor(R.color.button_yellow_n));
        btnCancel.setTextColor(context.getResources().getColor(R.color.button_yellow_n));

        // getDimensionPixelOffset already returns pixels, so COMPLEX_UNIT_PX keeps the size from
        // being scaled a second time.
        taTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.text_size_3x));
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.text_size_3x));
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.text_size_3x));

        pvOptions.show();
    }
}
