/*
 * Wraps a PopupWindow whose content, animated panel, dismiss trigger and animations come from
 * subclass hooks. Every constructor runs initPopup, which calls createContentView,
 * getAnimatedView, getDismissView, initView and then the four animation factories in that order,
 * so each hook may rely only on what earlier steps set. Showing attaches the window to an anchor
 * view and then plays the show Animation, or the show Animator when there is no Animation.
 * Dismissing plays the dismiss Animation or Animator and closes the window from their end
 * listeners, or closes it at once when neither exists.
 */
package com.obmelix.view.popup;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.obmelix.gold.R;
import com.obmelix.util.ActivityUtils;
import com.obmelix.util.Logger;

public abstract class BasePopupWindow implements PopupContent{
	protected PopupWindow popupWindow;
	protected View contentView;
    protected Activity activity;

    /**
     * The Animators are fallbacks: show and dismiss use one only when the matching Animation is
     * null.
     */
    protected Animator showAnimator;
    protected Animator dismissAnimator;
    protected Animation showAnimation;
    protected Animation dismissAnimation;
    /**
     * The panel the animations run on, and the child whose click starts an animated dismiss; both
     * come from subclass hooks and may be null.
     */
    protected View animatedView;
	protected View dismissView;

	private PopupWindow.OnDismissListener dismissListener;
	
	private boolean focusOnShow = false;

	/**
	 * Gravity passed to showAtLocation by showInternal. It is read at show time, so a subclass may
	 * change it after the super constructor returns.
	 */
	protected int gravity = Gravity.CENTER;

	public BasePopupWindow(Activity activity) {
        initPopup(activity, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Activity activity, int width, int height) {
        initPopup(activity, width, height);
    }

	public BasePopupWindow(Activity activity, int width, int height, int gravity) {
		this.gravity = gravity;
		initPopup(activity, width, height);
	}

    /**
     * This runs inside the constructor, so the subclass hooks it calls run before the subclass's
     * own field initializers and constructor body. A subclass field with an explicit initializer
     * is reset after a hook sets it.
     */
    private void initPopup(Activity activity, int width, int height) {
        this.activity = activity;
        // activity is assigned first because createContentView implementations inflate through it.
        contentView = createContentView();
        // With outside-touch dismissal, a click on the content view's own area closes the window
        // directly and skips the dismiss animation. popupWindow is assigned below, before the
        // content can be shown and clicked.
        if (isDismissOnTouchOutside()) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } else {
            contentView.setFocusableInTouchMode(false);
        }

        popupWindow = new PopupWindow(contentView, width, height);
        // The background drawable is set together with focusable and outside-touchable. The
        // transparent variant uses an empty ColorDrawable; otherwise the bg_prompt color fills the
        // window.
        if (isFocusable()) {
			if(isTransparentBackground()){
				popupWindow.setBackgroundDrawable(new ColorDrawable());
			}
			else{
				popupWindow.setBackgroundDrawable(new ColorDrawable(this.activity.getResources().getColor(R.color.bg_prompt)));
			}
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Style 0 turns off the window's own transition, so the view animations below are the only
        // motion.
        popupWindow.setAnimationStyle(0);

        animatedView = getAnimatedView();
        dismissView = getDismissView();

        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // An empty click listener makes the animated panel clickable, so taps inside it are
            // consumed there and never reach the content view's dismiss-on-click listener.
            if (animatedView != null) {
                animatedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

        // initView runs before the animation factories so they can use the views it looked up.
        initView(activity);
        showAnimation = createShowAnimation();
        showAnimator = createShowAnimator();
        dismissAnimation = createDismissAnimation();
        dismissAnimator = createDismissAnimator();
	}
	
	protected boolean isFocusable(){
		return true;
	}

    protected abstract void initView(Activity activity);

    protected abstract View getDismissView();

    protected abstract Animation createShowAnimation();

    /**
     * These optional hooks return null by default, and a null value skips that animation or focus
     * step.
     */
    public Animator createShowAnimator() {
        return null;
    }

    public View getFocusView() {
        return null;
    }
	
	public Animation createDismissAnimation() {
        return null;
    }

    public Animator createDismissAnimator() {
        return null;
    }
	
	/**
	 * Shows the window over the activity's content view. Any exception from showInternal is logged
	 * and not rethrown.
	 */
	public void show() {
        try {
            showInternal(0, null);
        } catch (Exception e) {
            Log.e("BasePopupWindow", "show error");
            e.printStackTrace();
        }
    }

    public void show(View parentView) {
        try {
            showInternal(0, parentView);
        } catch (Exception e) {
            Log.e("BasePopupWindow", "show error");
            e.printStackTrace();
        }
    }
	
	public boolean isTransparentBackground() {return false;}

    /**
     * Picks the anchor: the given view, else the view with parentViewId, else
     * android.R.id.content. The public show methods always pass id 0, so they use either the given
     * view or the content root.
     */
    private void showInternal(int parentViewId, View parentView) throws Exception {
        if (parentViewId == 0 && parentView != null) {
            popupWindow.showAtLocation(parentView, gravity, 0, 0);
        }
        if (parentViewId != 0 && parentView == null) {
            popupWindow.showAtLocation((View) activity.findViewById(parentViewId), gravity, 0, 0);
        }
        if (parentViewId == 0 && parentView == null) {
            popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), gravity, 0, 0);
        }

        // clearAnimation stops any run left from an earlier show before restarting. The Animator
        // is started only when no Animation exists.
        if (showAnimation != null && animatedView != null) {
            animatedView.clearAnimation();
            animatedView.startAnimation(showAnimation);
        }
        if (showAnimation == null && showAnimator != null && animatedView != null) {
            showAnimator.start();
        }
        if (focusOnShow && getFocusView() != null) {
            getFocusView().requestFocus();
            showKeyboardDelayed(getFocusView(), 150);
        }
    }

	
	/**
	 * The Handler binds to the calling thread's Looper, so call this on a thread that has one,
	 * normally the main thread. The keyboard request runs after delayMillis.
	 */
	public static void showKeyboardDelayed(final View view, long delayMillis) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
				ActivityUtils.showKeyboard(view);
            }
        }, delayMillis);
    }
	
	/**
	 * Inflates with no parent, so the layout root's own layout params are dropped. Returns null
	 * for resource 0 or a null activity.
	 */
	public View createView(int layoutRes) {
        View view = null;
        if (layoutRes != 0) {
            if (activity instanceof Activity) {
                view = ((Activity) activity).getLayoutInflater().inflate(layoutRes, null);
            } else if (activity != null) {
                view = LayoutInflater.from(activity).inflate(layoutRes, null);
            }
        }
        return view;
    }
	
	public boolean isDismissOnTouchOutside() { return true; }
	
	public boolean isShowing() {
        return popupWindow.isShowing();
    }
	
	/**
	 * The window's listener forwards to the stored one, so it fires on every close, including
	 * dismissImmediately and the content-view click.
	 */
	public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
        if (this.dismissListener != null) {
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    BasePopupWindow.this.dismissListener.onDismiss();
                }
            });
        }
    }
	
	/**
	 * For an Animation, its listener closes the window when the animation ends. For an Animator,
	 * the listener is removed before it is added, so repeated dismiss calls never register it
	 * twice. Errors are only logged.
	 */
	public void dismiss() {
        try {
            if (dismissAnimation != null) {
                dismissAnimation.setAnimationListener(animationListener);
                animatedView.clearAnimation();
                animatedView.startAnimation(dismissAnimation);
            } else if (dismissAnimator != null) {
				dismissAnimator.removeListener(animatorListener);
				dismissAnimator.addListener(animatorListener);
                dismissAnimator.start();
            } else {
                dismissImmediately();
            }
        } catch (Exception e) {
            Log.d("BasePopupWindow", "dismiss error");
        }
    }
	
	/**
	 * Does not close while the activity is null or finishing. Any Throwable from
	 * PopupWindow.dismiss is logged and swallowed.
	 */
	public void dismissImmediately() {
        try {
			if (this.activity == null || this.activity.isFinishing()) {
			} else {
				popupWindow.dismiss();
			}
        } catch (Throwable e) {
            Logger.error("BasePopupWindow", "dismiss error");
        }
    }
	
	/**
	 * Only onAnimationEnd acts: when the dismiss Animator ends, the window closes.
	 */
	private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			dismissImmediately();
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	};
	
	/**
	 * End listener for the dismiss Animation; the window stays up until that animation finishes.
	 */
	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            dismissImmediately();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
	
	/**
	 * Vertical slide in pixels, with fill-after so the view keeps its end offset. For example
	 * (500, 0, 200) starts 500 px below the resting place and arrives there in 200 ms.
	 */
	protected Animation createTranslateAnimation(int fromY, int toY, int duration) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }
	
	/**
	 * Fades from transparent to opaque over 300 ms, speeding up toward the end.
	 */
	protected Animation createFadeAnimation() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }
}
