/*
 * Centered password prompt for joining a room, built from popup_join_room_password_view. initView
 * wires the views: OK hands the typed password to the OnFocus callback without dismissing, cancel
 * dismisses, and the underlined tip text calls the optional click listener and then dismisses. On
 * construction the field is cleared and focused and the input method is requested, and the popup
 * reports itself focusable.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelix.gold.R;

public class JoinRoomTipPopup extends BasePopupWindow {
    private Button popupSure, popcancel;
    private View.OnClickListener mListener;
    private EditText passwordEdit;
    private TextView incorrect_password;
    private LinearLayout tip_text_layout;


    public JoinRoomTipPopup(Activity context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        // CENTER already includes horizontal centering, so the extra flag changes nothing.
        mGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;

        initView();
    }

    @Override
    protected boolean getFocusable() {
        return true;
    }

    private void initView() {
        popupSure = (Button) mPopupView.findViewById(R.id.room_password_ok);
        popcancel = (Button) mPopupView
            .findViewById(R.id.room_password_cancel);
        passwordEdit = (EditText) mPopupView
            .findViewById(R.id.room_password_editor);
        incorrect_password = (TextView) mPopupView
            .findViewById(R.id.password_tip_text);
        tip_text_layout = (LinearLayout) mPopupView
            .findViewById(R.id.passworld_edit);
        // setFlags replaces the paint's whole flag set with just the underline flag.
        incorrect_password.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        incorrect_password.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is optional and receives the tip view; dismiss runs either way.
                if (mListener != null)
                    mListener.onClick(incorrect_password);
                dismiss();
            }
        });
        popupSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onFocus has no null check, so setListener must be called before OK can be
                // tapped; the popup stays open, leaving dismissal to the caller.
                onFocus.focus(passwordEdit.getText().toString());
            }
        });
        popcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clears any text and gives the field focus before asking the base class to show the input
        // method, passing 100.
        passwordEdit.setText("");
        passwordEdit.requestFocus();
        showInputMethod(passwordEdit, 100);
    }

    public void setAskPasswordListener(View.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the text typed in the password field when OK is tapped.
     */
    public interface OnFocus {

        void focus(String roomPassword);
    }

    private OnFocus onFocus;

    public void setListener(OnFocus ask) {
        this.onFocus = ask;
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.popup_join_room_password_view);
    }

    @Override
    public View getAnimaView() {
        return mPopupView;
    }

    @Override
    public boolean getPopupTransparent(boolean flag) {
        return false;
    }
}
