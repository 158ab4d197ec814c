/*
 * Builds its two text rows in code, stacked vertically. The second row is smaller (12sp versus
 * 14sp) and stays collapsed until setSecondText gives it content.
 */
package com.obmelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the product description: a first text and, below it, an optional second text that
 * shows only once it is set.
 */
public class ProductItemView extends LinearLayout {
    private TextView firstText;
    private TextView secondText;

    public ProductItemView(Context context) {
        this(context, null);
    }

    public ProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        firstText = new TextView(context);
        firstText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(firstText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        secondText = new TextView(context);
        secondText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // GONE rather than INVISIBLE, so an empty second line takes no height.
        secondText.setVisibility(GONE);
        addView(secondText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFirstText(CharSequence text) {
        firstText.setText(text);
    }

    public void setSecondText(CharSequence text) {
        secondText.setText(text);
        // Null or empty text collapses the row again, so setSecondText("") hides a line shown
        // earlier. Any non-empty text, even a single space, shows it.
        secondText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }
}
