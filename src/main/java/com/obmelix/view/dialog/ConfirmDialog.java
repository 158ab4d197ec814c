/*
 * Two-button confirmation dialog built from Bundle arguments plus button settings held in fields.
 * newInstance stores title and message as arguments, the setters record button text, listeners and
 * colors, and onCreateView applies them all when the layout is inflated, so every setter must run
 * before the view is created. An empty title hides the title view.
 */
package com.obmelix.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obmelix.gold.R;

/**
 * 确认弹窗
 * 可修改标题、内容、按钮文字及其点击事件
 * 标题可以不设置，此时隐藏标题
 */
public class ConfirmDialog extends BaseDialogFragment {
    private String message;
    private int negativeTextRes;
    private int positiveTextRes;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;
    private int negativeColor;
    private int positiveColor;

    /**
     * Passes false for cancelable, so back presses and outside touches don't dismiss the dialog.
     */
    public static ConfirmDialog newInstance(String title, String message) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        putTitle(args, title);
        putMessage(args, message);
        putCancelable(args, false);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_popup_dialog, container, false);
        titleView = (TextView) view.findViewById(R.id.popup_dialog_tv_title);
        messageView = (TextView) view.findViewById(R.id.popup_dialog_tv_message);
        negativeButton = (Button) view.findViewById(R.id.popup_dialog_btn_negative);
        positiveButton = (Button) view.findViewById(R.id.popup_dialog_btn_positive);

        // Text resource IDs and listeners are read only here; a setter called after the view
        // exists does not update the buttons.
        positiveButton.setText(positiveTextRes);
        positiveButton.setOnClickListener(positiveListener);
        negativeButton.setText(negativeTextRes);
        negativeButton.setOnClickListener(negativeListener);

        // Without a title the message is shown at 16 sp, since setTextSize(float) uses scaled
        // pixels.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            messageView.setTextSize(16);
        }

        messageView.setText(message);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Zero means no color was set, so the layout's text color is kept; a color value of 0
        // therefore can't be applied.
        if (negativeColor != 0) {
            negativeButton.setTextColor(negativeColor);
        }

        if (positiveColor != 0) {
            positiveButton.setTextColor(positiveColor);
        }

        return view;
    }

    /**
     * Runs during onCreate through the base class, after the shared fields are loaded, to pick up
     * the message as well.
     */
    @Override
    protected void loadArguments(Bundle args) {
        super.loadArguments(args);
        this.message = getMessage();
    }

    public void setNegativeButton(@StringRes int textRes, View.OnClickListener listener) {
        negativeTextRes = textRes;
        negativeListener = listener;
    }

    public void setPositiveTextColor(@ColorInt int textColor) {
        positiveColor = textColor;
    }

    public void setNegativeTextColor(@ColorInt int textColor) {
        negativeColor = textColor;
    }

    public void setPositiveButton(@StringRes int textRes, View.OnClickListener listener) {
        this.positiveTextRes = textRes;
        this.positiveListener = listener;
    }

}
