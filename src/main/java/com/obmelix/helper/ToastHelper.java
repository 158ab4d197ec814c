/*
 * Shows short toasts from strings or string resources, optionally with a warning, error or down
 * icon. All of them go through one Toast and ImageView held in static fields. The first showToast
 * call creates the toast and, when its view allows, inserts the icon view. Later calls reuse that
 * toast, changing its text, icon and position.
 */
package com.obmelix.helper;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorvaro.BaseApplication;
import com.obmelix.gold.R;

/**
 * 友好提示辅助类。
 */
public class ToastHelper {

	private static Toast toast;
	private static ImageView imageView;
	private static Context context = BaseApplication.getInstance();
	private static final int wrongIcon = R.drawable.prompt_wrong;
	private static final int downIcon = R.drawable.prompt_down;
	private static final int warmIcon = R.drawable.prompt_warm;

	public static void show(int id) {
		// An icon id of 0 means no icon, which also selects the bottom position below.
		showToast(context.getResources().getString(id), 0);
	}

	public static void show(String msg) {
		showToast(msg, 0);
	}

	public static void showResource(int resId) {
		show(resId);
	}

	public static void showWarmResource(int resId) {
		showToast(context.getResources().getString(resId), warmIcon);
	}

	public static void showWrongResource(int resId) {
		showToast(context.getResources().getString(resId), wrongIcon);
	}

	public static void showDownResource(int resId) {
		showToast(context.getResources().getString(resId), downIcon);
	}

	public static void showWarm(String msg) {
		showToast(msg, warmIcon);
	}

	public static void showWrong(String msg) {
		showToast(msg, wrongIcon);
	}

	public static void showDown(String msg) {
		showToast(msg, downIcon);
	}

	private static void showToast(String msg, int resId){
		if (null == toast) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			// The icon is put left of the text only when the default toast view is a LinearLayout.
			// A text toast (no view) shows the text alone.
			if (toast.getView() instanceof LinearLayout) {
				LinearLayout layout = (LinearLayout) toast.getView();
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER_VERTICAL);
				imageView = new ImageView(context);
				imageView.setPadding(0, 0, 15, 0);
				layout.addView(imageView, 0);
			}
		}

		// Plain messages sit at the bottom, offset 60 px upward. Messages with an icon are
		// centred.
		if (0 == resId) {
			toast.setGravity(Gravity.BOTTOM, 0, 60);
		} else {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.setText(msg);
		if (imageView != null) {
			// setImageResource(0) clears the icon, so a plain message shown after an icon message
			// does not keep the old icon.
			imageView.setImageResource(resId);
		}
		toast.show();
	}
}
