/*
 * Full-screen dialog with a title, a message and two buttons, built on the base popup. The
 * negative button is the dismiss view, so tapping it closes the window, with no animation because
 * none is defined here. A listener passed to setNegativeButton replaces that dismiss click.
 * Outside-touch dismissal is off, so the content view gets no dismiss-on-click listener.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.obmelix.gold.R;

public class PopupDialog extends BasePopupWindow {
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;
	
	public PopupDialog(Activity activity) {
		super(activity, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void initView(Activity activity) {
		titleView = (TextView) contentView.findViewById(R.id.popup_dialog_tv_title);
		messageView = (TextView) contentView.findViewById(R.id.popup_dialog_tv_message);
		negativeButton = (Button) contentView.findViewById(R.id.popup_dialog_btn_negative);
		positiveButton = (Button) contentView.findViewById(R.id.popup_dialog_btn_positive);
	}
	
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}
	
	public void setTitleRes(int titleRes) {
		titleView.setText(titleRes);
	}
	
	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}
	
	public void setMessageRes(int messageRes) {
		messageView.setText(messageRes);
	}
	
	public void setNegativeButton(CharSequence negativeTitle, View.OnClickListener listener) {
		negativeButton.setText(negativeTitle);
		negativeButton.setOnClickListener(listener);
	}
	
	public void setPositiveButtonRes(int positiveRes, View.OnClickListener listener) {
		positiveButton.setText(positiveRes);
		positiveButton.setOnClickListener(listener);
	}
	
	public void setPositiveButton(CharSequence positiveTitle, View.OnClickListener listener) {
		positiveButton.setText(positiveTitle);
		positiveButton.setOnClickListener(listener);
	}

	@Override
	protected Animation createShowAnimation() {
		return null;
	}

	@Override
	protected View getDismissView() {
		// Called after createContentView has set contentView, so the lookup can find the button.
		return contentView.findViewById(R.id.popup_dialog_btn_negative);
	}
	
	@Override
	public boolean isDismissOnTouchOutside() {
		return false;
	}

	@Override
	public View createContentView() {
		// Assigns contentView itself; initPopup then stores the same returned view.
		contentView = activity.getLayoutInflater().inflate(R.layout.widget_popup_dialog, null);
		return contentView;
	}

	@Override
	public View getAnimatedView() {
		// No show or dismiss animation is defined, so this panel only receives the empty click
		// listener that consumes taps inside it.
		return contentView.findViewById(R.id.popup_dialog_ll_anima);
	}
}
