/*
 * Static helpers that animate views. fadeView runs a short alpha fade through the view-animation
 * API. animateProgress moves a ProgressBar smoothly toward a target value and, only when that
 * target is exactly 100, fades the bar out and removes it from layout once the move ends.
 */
package com.obmelix.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;

public class AnimationUtil {

    /**
     * 实现view渐变的效果
     * @param view 需要渐变的view
     * @param fromAlpha 起始alpha值
     * @param toAlpha 结束alpha值
     * @param startOffset 加载动画开始延迟时间 （毫秒为单位）
     */
    public static void fadeView(View view, float fromAlpha, float toAlpha, long startOffset) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        // The duration is fixed at 300 ms, and startOffset only delays the start. No fillAfter is
        // set, so when the animation finishes the view shows its own alpha again.
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setStartOffset(startOffset);
        view.startAnimation(alphaAnimation);
    }

    /**
     * 实现进度条平滑动画，先加速后减速；进度为100时动画结束后淡出并隐藏进度条
     * @param progressBar 进度条
     * @param Progress 目标进度，小于当前进度时不做处理
     */
    public static void animateProgress(final ProgressBar progressBar, int Progress) {
        // Progress never animates backwards: from 60 to 40 nothing happens. An equal target still
        // runs a 500 ms animation with no visible change.
        if(progressBar.getProgress() > Progress)
            return;
        // ObjectAnimator drives the bar through its setProgress setter, found by the property name
        // "progress".
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), Progress);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(500);
        // The hide listener is attached only at exactly 100, so a target above 100 leaves the bar
        // visible.
        if (Progress == 100) {
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The bar is left at alpha 0 and GONE, so code that shows it again must
                    // restore both.
                    progressBar.animate().alpha(0.0f).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }
        animation.start();

    }
}
