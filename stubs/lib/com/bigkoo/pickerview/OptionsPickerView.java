// Stand-in for Android-PickerView 2.x's OptionsPickerView: a bottom picker with one wheel of
// options (shown by their text); confirm reports the selected index to OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.obmelix.gold.R;

import java.util.ArrayList;

/**
 * Shows one platform NumberPicker, unlike the library, which draws its own wheel views and can
 * link up to three option lists, so confirming always reports 0 as the second and third index.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;
    private ArrayList<T> options = new ArrayList<T>();
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPicker(ArrayList<T> optionsItems) {
        options = optionsItems == null ? new ArrayList<T>() : optionsItems;
        boolean wrap = wheel.getWrapSelectorWheel();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(options.size() - 1, 0));
        String[] labels = new String[Math.max(options.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < options.size(); i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(wrap);
    }

    public void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }

    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setSelectOptions(int option1) {
        wheel.setValue(option1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener != null && !options.isEmpty()) {
            optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
