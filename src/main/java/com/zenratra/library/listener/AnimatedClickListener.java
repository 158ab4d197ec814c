/*
 * Delays a click: the click plays an animation on the view, and the wrapped listener is called
 * only when that animation ends. A null animation falls back to R.anim.remove. One Animation
 * object is shared by every click on this listener.
 */
package com.zenratra.library.listener;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenratra.library.R;

/**
 * 先播放动画，动画结束后再把点击事件交给被包装的监听器。
 */
public class AnimatedClickListener implements
		View.OnClickListener {

	private Animation animation;

	private View.OnClickListener delegate;

	public AnimatedClickListener(Context context,
			View.OnClickListener delegate, Animation anim) {
		this.delegate = delegate;
		if (anim == null)
			this.animation = AnimationUtils.loadAnimation(context,
					R.anim.remove);
		else
			this.animation = anim;
	}

	@Override
	public void onClick(final View view) {
		// The end listener is replaced on every click, so it captures the view that was just
		// clicked.
		animation
				.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						delegate.onClick(view);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
		view.startAnimation(animation);
	}

}
