/*
 * Gives subclasses one shared loading popup: showProgressDialog creates it on first use and reuses
 * it after that, closeProgressDialog hides it and drops the reference, and onDestroy closes it
 * before the base class tears down.
 */
package com.obmelix.gold.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obmelix.activity.BaseActivity;
import com.obmelix.view.popup.LoadingPopup;

/**
 * #LoadingBaseActivity#
 */
public abstract class LoadingBaseActivity extends BaseActivity {
	private LoadingPopup mLoadingPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/***
	 * 当整个进程完全退出,某个页面被系统回收需要重新启动时,检查重启首页
	 * 
	 * @param savedInstanceState
	 */
	private void restartIfRecycle(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			if (!getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
				this.finish();
				overridePendingTransition(0, 0);
			}
		}
	}

	/**
	 * 显示进度调框.
	 * 
	 */
	protected void showProgressDialog(String str) {
		// The popup is built lazily and kept, so repeated calls only change the text and show it
		// again.
		if (mLoadingPopup == null) {
			mLoadingPopup = new LoadingPopup(this);
		}
		mLoadingPopup.setText(str);
		mLoadingPopup.startLoadingAnimation();
		mLoadingPopup.show();
	}

	/**
	 * 隐藏进度框.
	 * 
	 */
	protected void closeProgressDialog() {
		if (mLoadingPopup != null) {
			if (mLoadingPopup.isShowing()) {
				mLoadingPopup.dismiss();
			}
		}
		// Cleared even when nothing was showing, so the next showProgressDialog always builds a
		// fresh popup.
		mLoadingPopup = null;
	}

	@Override
	protected void onDestroy() {
		// Closes the popup before super.onDestroy so it is not left on screen after the activity
		// is gone.
		closeProgressDialog();
		super.onDestroy();
	}
}
