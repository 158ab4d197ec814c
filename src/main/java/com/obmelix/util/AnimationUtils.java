/*
 * Builds and starts view animations: scaling about the view's centre, translation and fading, each
 * given an accelerating interpolator. The methods that take a view start an animation on it at
 * once, mostly with fixed durations. The get methods return configured animations that
 * startAnimation can play together as one set with a single listener. All methods are static and
 * hold no state.
 */
package com.obmelix.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {

	/**
	 * 按比例缩放view动画
	 * 
	 * @param v
	 *            需要添加动画的View
	 * @param mFromscale
	 *            <br>
	 *            缩放开始值（0,则表示view会缩小成一个点）
	 * @param mTOscale
	 *            <br>
	 *            缩放结束值（1.1f,则表示最终显示的view会比原来的view大一点）
	 */
	public static void scaleInAnimation(View v, float mFromscale, float mTOscale) {
		// A null view makes the call do nothing.
		if (v == null) {
			return;
		}
		// Pivoting at half the width and height keeps the centre fixed, so scaling from 0 to 1.1
		// grows the view from a point at its centre to 10% larger.
		Animation scale = new ScaleAnimation(mFromscale, mTOscale, mFromscale,
				mTOscale, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(100);
		scale.setInterpolator(new AccelerateInterpolator());
		// Fill after keeps the final scale once the 100 ms run ends; without it the view snaps
		// back to its original size.
		scale.setFillEnabled(true);
		scale.setFillAfter(true);
		v.startAnimation(scale);
	}

	public static void translateInAnimation(View v, float from, float to) {
		if (v == null) {
			return;
		}
		// Moves the view only vertically, by the given pixel offsets from its laid-out position,
		// and it returns there afterwards because fill after is not set.
		Animation translateAnimation = new TranslateAnimation(0, 0, from, to);
		translateAnimation.setDuration(300);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		v.startAnimation(translateAnimation);
	}

	public static void alphaInAnimation(View v, float from, float to,
			long offset) {

		AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
		alphaAnimation.setDuration(300);
		alphaAnimation.setInterpolator(new AccelerateInterpolator());
		// The offset delays the 300 ms fade, so an offset of 200 ends it at 500 ms.
		alphaAnimation.setStartOffset(offset);
		v.startAnimation(alphaAnimation);
	}

	/**
	 * 从左侧滑入的动画
	 */
	public static void startSlideFromLeftAnimation(View v, long duration,
			AnimationListener al) {
		if (v == null) {
			return;
		}
		// Starts one full width to the left, so a 480 px wide view begins at -480 and slides to 0;
		// a view not yet laid out has width 0 and does not move.
		Animation an = getTranslateAnimation(-v.getWidth(), 0, 0, 0, duration);
		an.setAnimationListener(al);
		v.startAnimation(an);
	}

	public static void startAnimation(View v, AnimationListener al,
			Animation... an) {
		// True makes the children share the set's interpolator, and the listener fires for the
		// whole set rather than for each child.
		AnimationSet as = new AnimationSet(true);
		for (int i = 0; i < an.length; i++) {
			as.addAnimation(an[i]);
		}
		as.setAnimationListener(al);
		v.startAnimation(as);
	}

	// 移动和渐变动画
	public static Animation getTranslateAnimation(float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, long duration) {
		Animation an = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta,
				toYDelta);
		an.setDuration(duration);
		an.setInterpolator(new AccelerateInterpolator());
		return an;
	}

	public static Animation getAlphaAnimation(float fromAlpha, float toAlpha,
			long duration, long offset) {
		AlphaAnimation an = new AlphaAnimation(fromAlpha, toAlpha);
		an.setDuration(duration);
		an.setStartOffset(offset);
		an.setInterpolator(new AccelerateInterpolator());
		return an;
	}

	/**
	 * 以View中心为缩放中心的按比例缩放动画
	 * 
	 * @param mFromscale
	 *            缩放开始值
	 * @param mTOscale
	 *            缩放结束值
	 * @param duration
	 *            动画时长
	 */
	public static Animation getScaleAnimation(float mFromscale,
			float mTOscale, long duration) {
		Animation scale = new ScaleAnimation(mFromscale, mTOscale, mFromscale,
				mTOscale, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(duration);
		scale.setInterpolator(new AccelerateInterpolator());
		return scale;
	}

}
