/*
 * Wraps a click listener so that a click first plays an animation on the clicked view and only
 * then forwards the click. If no animation is given, R.anim.remove is loaded.
 */
package com.zenratra.library.listener;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenratra.library.R;

/**
 * 延迟的点击监听器
 */
public class DelayedClickListener implements View.OnClickListener {
	private View.OnClickListener clickListener;
	private Animation animation;
	
	/**
	 * 构造函数。
	 * @param context 上下文
	 * @param clickListener 点击监听器
	 * @param animation 动画对象。如果为null，默认为R.anim.remove
	 */
	public DelayedClickListener(Context context, View.OnClickListener clickListener, Animation animation) {
		this.clickListener = clickListener;
		if (animation == null) {
			this.animation = AnimationUtils.loadAnimation(context, R.anim.remove);
		} else {
			this.animation = animation;
		}
	}

	/**
	 * 监听器回调，在动画完成后才调用onClick事件。
	 */
	@Override
	public void onClick(final View target) {
		// The animation listener is replaced on every click, so when the same Animation is reused,
		// the target from the latest click is the one that gets forwarded.
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				clickListener.onClick(target);
			}
		});
		
		// startAnimation returns at once; the wrapped onClick runs later, from onAnimationEnd.
		target.startAnimation(animation);
	}

}
