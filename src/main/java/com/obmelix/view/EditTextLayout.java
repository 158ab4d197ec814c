package com.obmelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Horizontal row that holds an input field with its label and buttons, shown or hidden as one.
 */
public class EditTextLayout extends LinearLayout {

    public EditTextLayout(Context context) {
        super(context);
    }

    public EditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
