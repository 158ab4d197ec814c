/*
 * Single-button error popup sized MATCH_PARENT both ways. The constructor takes the title, message
 * and positive button from mPopupView, which getPopupView fills from widget_popup_error through
 * getPopupViewById. Setters fill in text and the click listener, and a null title hides the title
 * view. The positive button is also the view returned for dismissal, and no show animation is
 * supplied.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.obmelix.gold.R;

public class ErrorPopup extends BasePopupWindow {
    private TextView mTitleTextView;
    private TextView mMessageTextView;
    private Button mPositiveButton;

    public ErrorPopup(Activity context) {
        // Each findViewById below needs mPopupView already set by the superclass constructor.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mTitleTextView = (TextView) mPopupView.findViewById(R.id.popup_error_tv_title);
        mMessageTextView = (TextView) mPopupView.findViewById(R.id.popup_error_tv_message);
        mPositiveButton = (Button) mPopupView.findViewById(R.id.popup_error_btn_positive);
    }

    public void setTitle(CharSequence title) {
        // A null title sets GONE, so the view takes no layout space; any non-null text, even
        // empty, makes it visible again.
        if (title == null) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(title);
        }

    }

    public void setTitle(int resId) {
        // A resource title always re-shows a view hidden by setTitle(null).
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(resId);
    }

    public void setMessage(CharSequence message) {
        mMessageTextView.setText(message);
    }

    public void setMessage(int resId) {
        mMessageTextView.setText(resId);
    }

    public void setPositiveButton(int textId, View.OnClickListener l) {
        mPositiveButton.setText(textId);
        mPositiveButton.setOnClickListener(l);
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener l) {
        mPositiveButton.setText(text);
        mPositiveButton.setOnClickListener(l);
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return mPopupView.findViewById(R.id.popup_error_btn_positive);
    }

    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.widget_popup_error);
    }

    @Override
    public View getAnimaView() {
        return mPopupView.findViewById(R.id.popup_dialog_ll_anima);
    }

    @Override
    public boolean getPopupTransparent(boolean flag) {
        return false;
    }
}
