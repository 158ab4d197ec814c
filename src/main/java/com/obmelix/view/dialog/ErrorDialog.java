/*
 * Single-button error dialog that shows a title and message from its arguments and reports the
 * button press through an ErrorDialogCallback. newInstance fills the arguments, setButtonText and
 * setListener set fields before the view is created, and onCreateView inflates the layout and
 * wires the button to dismiss the dialog and then call the callback.
 */
package com.obmelix.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenratra.library.util.StringUtils;
import com.obmelix.gold.R;

/**
 * 错误弹窗
 * 可修改标题、内容、按钮文字及其点击事件
 * 标题可以不设置，此时隐藏标题
 */
public class ErrorDialog extends BaseDialogFragment {
    private TextView titleView;
    private TextView messageView;
    private String message;
    // for button callback
    private ErrorDialogCallback parentDialog;
    /**
     * The callback is held only in a field, so a recreated instance has no callback. The button
     * text is kept in the saved instance state.
     */
    private int buttonTextRes;
    private static final String KEY_BUTTON_TEXT_RES = "error_dialog_button_text_res";

    /**
     * Cancel is set to false, so back presses and outside touches don't close the dialog.
     */
    public static ErrorDialog newInstance(String title, String message) {
        ErrorDialog dialog = new ErrorDialog();
        Bundle args = new Bundle();
        putTitle(args, title);
        putMessage(args, message);
        putCancelable(args, false);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Keeps the listener only if it is an ErrorDialogCallback; any other DialogCallback, or null,
     * leaves the current callback unchanged.
     */
    @Override
    protected void setListener(DialogCallback listener) {
        if (listener instanceof ErrorDialogCallback) {
            parentDialog = (ErrorDialogCallback) listener;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_popup_error, container, false);
        titleView = (TextView) view.findViewById(R.id.popup_error_tv_title);
        messageView = (TextView) view.findViewById(R.id.popup_error_tv_message);

        // An empty title hides the title view and enlarges the message to 18 sp.
        if (StringUtils.isNotEmpty((Object) title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            messageView.setTextSize(18);
        }

        messageView.setText(message);
        Button positiveButton = (Button) view.findViewById(R.id.popup_error_btn_positive);

        // buttonTextRes must be set before this point, either by setButtonText or by onCreate
        // restoring it.
        positiveButton.setText(buttonTextRes);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the callback runs after the dismiss request has
                // been made.
                ErrorDialog.this.dismiss();
                if (parentDialog != null) {
                    parentDialog.onConfirm();
                }
            }
        });

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    public void setButtonText(int buttonTextRes) {
        this.buttonTextRes = buttonTextRes;
    }

    @Override
    protected void loadArguments(Bundle args) {
        super.loadArguments(args);
        this.message = getMessage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate loads the arguments; the saved value then replaces the field, falling
        // back to the current field value when the key is absent.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            buttonTextRes = savedInstanceState.getInt(KEY_BUTTON_TEXT_RES, buttonTextRes);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the button text so a recreated instance can restore it in onCreate.
        outState.putInt(KEY_BUTTON_TEXT_RES, buttonTextRes);
    }


    /**
     * Called after the dialog dismisses itself when the user taps its single button.
     */
    public interface ErrorDialogCallback extends DialogCallback {
        void onConfirm();
    }
}
