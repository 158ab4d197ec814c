/*
 * Two-button trade confirmation dialog that works the same way as ConfirmDialog but inflates its
 * own trade layout, which uses the same view IDs. newInstance stores title and message as
 * arguments, the button setters record text resources and listeners in fields, and onCreateView
 * applies them when the view is inflated.
 */
package com.obmelix.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class TradeConfirmDialog extends BaseDialogFragment {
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
     * Cancel is off, so back presses and outside touches don't dismiss the dialog.
     */
    public static TradeConfirmDialog newInstance(String title, String message) {
        TradeConfirmDialog dialog = new TradeConfirmDialog();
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
        View view = inflater.inflate(R.layout.widget_trade_popup_dialog, container, false);
        titleView = (TextView) view.findViewById(R.id.popup_dialog_tv_title);
        messageView = (TextView) view.findViewById(R.id.popup_dialog_tv_message);
        negativeButton = (Button) view.findViewById(R.id.popup_dialog_btn_negative);
        positiveButton = (Button) view.findViewById(R.id.popup_dialog_btn_positive);

        // The setters must run before this point; values set later are not pushed to the existing
        // buttons.
        positiveButton.setText(positiveTextRes);
        positiveButton.setOnClickListener(positiveListener);
        negativeButton.setText(negativeTextRes);
        negativeButton.setOnClickListener(negativeListener);

        // With no title the title view is hidden and the message is set to 16 sp.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            messageView.setTextSize(16);
        }

        messageView.setText(message);
        // Clearing the window background lets the layout draw its own background instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A color of 0 keeps the layout's text color.
        if (negativeColor != 0){
            negativeButton.setTextColor(negativeColor);
        }

        if (positiveColor != 0){
            positiveButton.setTextColor(positiveColor);
        }

        return view;

    }

    @Override
    protected void loadArguments(Bundle args) {
        // The base class calls this from onCreate; the message is read after the shared title and
        // cancel fields.
        super.loadArguments(args);
        this.message = getMessage();
    }

    public void setNegativeButton(@StringRes int textRes, View.OnClickListener listener) {
        negativeTextRes = textRes;
        negativeListener = listener;
    }

    public void setPositiveButton(@StringRes int textRes, View.OnClickListener listener) {
        this.positiveTextRes = textRes;
        this.positiveListener = listener;
    }

}
