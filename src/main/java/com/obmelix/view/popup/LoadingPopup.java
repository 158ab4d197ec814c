/*
 * A full-screen loading overlay with a message and an animated icon. It fades in over a
 * transparent background and does not dismiss on outside touches. initView caches the text and
 * icon views, and setText and startLoadingAnimation use them, so those two calls rely on initView
 * having run. lockScreen can then make the overlay fully block interaction while it is showing.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelix.gold.R;

public class LoadingPopup extends BasePopupWindow {
	private TextView textView;
	private ImageView iconView;

	public LoadingPopup(Activity activity) {
		super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void initView(Activity activity) {
		textView = (TextView) contentView.findViewById(R.id.popup_loading_tv_text);
        iconView = (ImageView) contentView.findViewById(R.id.popup_loading_iv_icon);
	}

    public void startLoadingAnimation() {
        ((AnimationDrawable)iconView.getDrawable()).start();
    }

    public void setText(String text) {
		textView.setText(text);
	}

    /**
     * Makes the showing popup block the screen: taps on it no longer close it and touches outside
     * it are not let through.
     */
    public void lockScreen() {
        contentView.setOnClickListener(null);
        contentView.setClickable(true);
        popupWindow.setOutsideTouchable(false);
        // update() applies the changed outside-touch setting to the popup already on screen.
        popupWindow.update();
    }

	@Override
	public boolean isTransparentBackground() {
		return true;
	}

	@Override
	protected Animation createShowAnimation() {
		return createFadeAnimation();
	}

	@Override
	protected View getDismissView() {
		return null;
	}

	@Override
	public View createContentView() {
		return LayoutInflater.from(activity).inflate(R.layout.popup_loading, null);
	}

	@Override
	public View getAnimatedView() {
		// Only the inner root layout fades in. The full-screen content view around it is not
		// animated.
		return contentView.findViewById(R.id.popup_loading_ll_root);
	}

	@Override
	public boolean isDismissOnTouchOutside() {
		return false;
	}

    @Override
    protected boolean isFocusable() {
        return true;
    }
}
