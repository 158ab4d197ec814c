/*
 * Full-screen error dialog with a title, a message and a single positive button that also serves
 * as the dismiss view. A listener passed to setPositiveButton replaces the base class's dismiss
 * click on that button, so the caller must then close the popup itself. setTitleRes also makes the
 * title visible.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.obmelix.gold.R;

public class PopupError extends BasePopupWindow {
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	
	public PopupError(Activity activity) {
		super(activity, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void initView(Activity activity) {
		titleView = (TextView) contentView.findViewById(R.id.popup_error_tv_title);
		messageView = (TextView) contentView.findViewById(R.id.popup_error_tv_message);
		positiveButton = (Button) contentView.findViewById(R.id.popup_error_btn_positive);
	}

	public void setTitleRes(int titleRes) {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(titleRes);
	}
	
	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}
	
	public void setMessageRes(int messageRes) {
		messageView.setText(messageRes);
	}

	public void setPositiveButton(int positiveRes, View.OnClickListener listener) {
		positiveButton.setText(positiveRes);
		positiveButton.setOnClickListener(listener);
	}

	@Override
	protected Animation createShowAnimation() {
		return null;
	}

	@Override
	protected View getDismissView() {
		// initPopup attaches the dismiss click to this button; setPositiveButton later
		// reconfigures the same button.
		return contentView.findViewById(R.id.popup_error_btn_positive);
	}
	
	@Override
	public boolean isDismissOnTouchOutside() {
		return false;
	}

	@Override
	public View createContentView() {
		return createView(R.layout.widget_popup_error);
	}

	@Override
	public View getAnimatedView() {
		return contentView.findViewById(R.id.popup_dialog_ll_anima);
	}
}
