/*
 * Two-button dialog shown as a popup sized MATCH_PARENT both ways. The constructor finds the
 * title, message and two buttons inside mPopupView, and the setters then fill in their text and
 * click listeners. getPopupView inflates widget_popup_dialog, and the negative button doubles as
 * the view returned for dismissal. No show animation is supplied, and popup_dialog_ll_anima is the
 * view handed out for animation.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.obmelix.gold.R;

public class DialogPopup extends BasePopupWindow {
	private TextView mTitleTextView;
	private TextView mMessageTextView;
	private Button mNegativeButton;
	private Button mPositiveButton;

	public DialogPopup(Activity context) {
		// Relies on mPopupView being set once the superclass constructor returns; every lookup
		// below reads it.
		super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		mTitleTextView = (TextView) mPopupView.findViewById(R.id.popup_dialog_tv_title);
		mMessageTextView = (TextView) mPopupView.findViewById(R.id.popup_dialog_tv_message);
		mNegativeButton = (Button) mPopupView.findViewById(R.id.popup_dialog_btn_negative);
		mPositiveButton = (Button) mPopupView.findViewById(R.id.popup_dialog_btn_positive);
	}

	public void setTitle(CharSequence title) {
		mTitleTextView.setText(title);
	}

	public void setTitle(int resId) {
		mTitleTextView.setText(resId);
	}

	public void setMessage(CharSequence message) {
		mMessageTextView.setText(message);
	}

	public void setMessage(int resId) {
		mMessageTextView.setText(resId);
	}

	public void setNegativeButton(int textId, View.OnClickListener l) {
		mNegativeButton.setText(textId);
		mNegativeButton.setOnClickListener(l);
	}

	public void setNegativeButton(CharSequence text, View.OnClickListener l) {
		mNegativeButton.setText(text);
		mNegativeButton.setOnClickListener(l);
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
		return mPopupView.findViewById(R.id.popup_dialog_btn_negative);
	}

	@Override
	public View getPopupView() {
		// Inflates with a null parent and overwrites mPopupView on every call, so each call yields
		// a fresh view tree.
		mPopupView = mContext.getLayoutInflater().inflate(R.layout.widget_popup_dialog, null);
		return mPopupView;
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
