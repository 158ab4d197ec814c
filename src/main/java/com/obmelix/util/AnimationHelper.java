package com.obmelix.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;

/**
 * Small fade and progress bar animations.
 */
public class AnimationHelper {
	/**
	 * Applies a fade in/out animation to the specified view
	 * @param view the view to fade in/out
	 * @param from the starting alpha
	 * @param to the ending alpha
	 * @param offset the start offset of the animation
	 */
	public static void fadeView(View view, float from, float to, long offset) {
		// 300 ms fade after offset ms. The view's real alpha is not changed, so without fillAfter
		// it returns to its old look when the animation ends.
		AlphaAnimation animation = new AlphaAnimation(from, to);
		animation.setDuration(300);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setStartOffset(offset);
		view.startAnimation(animation);
	}
	
	/**
	 * Animates the progress displayed on a progress bar
	 * @param progressBar the progress bar to animate
	 * @param newProgress the ending progress value
	 */
	public static void animateProgress(final ProgressBar progressBar, int newProgress) {
		// only allow progress to move forward
		if (progressBar.getProgress() <= newProgress) {
			// Animates the "progress" property from the current value, e.g. 40 to 70 over 500 ms;
			// an equal value still runs a zero-length change.
			ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", new int[] { progressBar.getProgress(), newProgress });
			progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			progressAnimator.setDuration(500);
			
			// fade out progress bar at the end
			if (newProgress == 100) {
				progressAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						// withEndAction needs Jelly Bean, so on older devices the bar stays
						// visible at full alpha.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							progressBar.animate()
									.alpha(0f)
									.withEndAction(new Runnable() {
										@Override
										public void run() {
											progressBar.setVisibility(View.GONE);
										}
									});
						}
					}
				});
			}
			
			progressAnimator.start();
		}
	}
	
	
}
