/*
 * Shows a tip bar anchored at the top, styled as success or error, and dismisses it automatically
 * after a fixed delay. The constructor builds it through the base window, and initView then finds
 * the root and text views. A setter picks the text, selected state and background colour before
 * showPopupWindow displays it with a slide-from-top animator.
 */
package com.obmelix.view.popup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.obmelix.gold.R;

public class TipsPopup extends BasePopupWindow{

	/**
	 * Delay in milliseconds before mAutoDismiss runs, so 3000 means three seconds.
	 */
	private final static long SHOW_TIME = 3000;
	private TextView mTipsTextView;
	private View mRootView;
	/**
	 * Posted on mPopupView, so dismiss runs on that view's UI thread once SHOW_TIME has passed.
	 */
	private Runnable mAutoDismiss = new Runnable(){
		@Override
		public void run() {
			dismiss();
		}
	};
	public TipsPopup(Activity context) {
		super(context);
		mGravity = Gravity.TOP;
		initView(context);
	}
	
	@Override
	protected boolean getFocusable() {
		return false;
	};

	private void initView(Context context) {
		// Must run after super(context), because it reads mPopupView and mPopupWindow.
		mRootView = mPopupView.findViewById(R.id.popup_tips_ll_root);
		mPopupView.setFocusable(false);
		mPopupWindow.setOutsideTouchable(false);
		mTipsTextView = (TextView) mPopupView.findViewById(R.id.popup_tips_tv_tips);
	}
	
	/**
	 * 设置成功Tips
	 * @param tips
	 */
	public void setSuccessTips(String tips){
		mTipsTextView.setText(tips);
		// Selected is true for success and false for error, so the text view's state follows the
		// tip type.
		mTipsTextView.setSelected(true);
		mRootView.setBackgroundResource(R.color.bg_prompt_correct);
		mRootView.setBackgroundResource(R.color.bg_prompt_correct);
	}
	/**
	 * 设置错误Tips
	 * @param tips
	 */
	public void setErrorTips(String tips){
		mTipsTextView.setText(tips);
		mTipsTextView.setSelected(false);
		mRootView.setBackgroundResource(R.color.bg_prompt_error);
	}
	
	public void setErrorTips(int resid){
		mTipsTextView.setText(resid);
		mTipsTextView.setSelected(false);
		mRootView.setBackgroundResource(R.color.bg_prompt_error);
	}
	
	@Override
	public void showPopupWindow(View v) {
		try {
			// Removing the pending callback before posting restarts the three-second timer on
			// every show, so an earlier show cannot dismiss a newer tip early.
			mPopupView.removeCallbacks(mAutoDismiss);
			mPopupView.postDelayed(mAutoDismiss, SHOW_TIME);
			if(v != null){
				mPopupWindow.showAsDropDown(v);
				// getShowAnimation always returns null here, so only the animator branch below can
				// start.
				if(getShowAnimation() != null && mAnimaView!= null){
					mAnimaView.clearAnimation();
					mAnimaView.startAnimation(getShowAnimation());
				}
				if(getShowAnimation() == null && getShowAnimator() != null && mAnimaView != null){
					getShowAnimator().start();
				}
			}else{
				// With no anchor, the base show is used; the dismiss timer is already posted.
				super.showPopupWindow();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected Animation getShowAnimation() {
		return null;
	}

	@Override
	public Animator getShowAnimator() {
		return getDefaultSlideFromTopAnimationSet();
	}

	@Override
	public Animator getExitAnimator() {
		return getDefaultSlideToTopAnimationSet();
	}

	@Override
	protected View getClickToDismissView() {
		return null;
	}

	@Override
	public View getPopupView() {
		return getPopupViewById(R.layout.popup_tips);
	}

	@Override
	public View getAnimaView() {
		return mPopupView;
	}

	@Override
	public boolean getPopupTransparent(boolean transparent) {
		// Always false, whatever argument is passed.
		return false;
	}

}
