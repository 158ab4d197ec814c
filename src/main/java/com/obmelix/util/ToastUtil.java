/*
 * Shows short toasts through a Context taken once from JJCJApplication.getInstance() when the
 * class loads. Plain messages reuse one shared Toast and update its text, while show(String, View)
 * builds a new centred toast with a custom view each time. showToastInThread passes the call to
 * TaskExecutor2.postToMain.
 */
package com.obmelix.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dorvaro.JJCJApplication;

/**
 * Toast 提示工具
 */
public class ToastUtil {

	public static final int SHOW_TOAST = 0;

	private static Toast mToast = null;

	private static Context mContext = JJCJApplication.getInstance();

	public static void showToast(String sText) {
		if (!StringUtils.isEmpty(sText)) {
			show(sText);
		}
	}

	/**
	 * Appending "" turns the resource CharSequence into a String. Unlike the String overload, this
	 * one skips the emptiness check.
	 */
	public static void showToast(int iResourceId) {
		show(mContext.getResources().getText(iResourceId) + "");
	}

	/**
	 * Reusing mToast means a new message replaces the text of the current toast instead of queuing
	 * another one.
	 */
	private static void show(String sText) {
		if (mToast == null) {
			mToast = Toast.makeText(mContext, sText, Toast.LENGTH_SHORT);
			mToast.show();
		} else {
			mToast.setText(sText);
			mToast.show();
		}
	}

	public static void show(String str, View view) {
		Toast toast = Toast.makeText(mContext, str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		toast.show();
	}

	public static void showToastInThread(final String sText) {
		TaskExecutor2.postToMain(new Runnable() {
			@Override
			public void run() {
				showToast(sText);
			}
		});
	}
}
