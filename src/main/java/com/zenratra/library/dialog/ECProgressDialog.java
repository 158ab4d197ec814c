/*
 * A cancelable loading dialog whose spinner animation starts on show and is cleared on dismiss.
 * When the dialog is cancelled, the listener cancels the AsyncTask held in task, if there is one,
 * with interruption allowed. task is package-visible and starts null.
 */
package com.zenratra.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zenratra.library.R;

/**
 * 应用程序进度对话框.
 */
public class ECProgressDialog extends Dialog {

	private View spinner;
	private TextView messageView;

	/**
	 * 对话框被取消时取消关联的任务
	 */
	private final OnCancelListener cancelListener = new OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			if (task != null) {
				task.cancel(true);
			}
		}
	};

	AsyncTask task = null;

	public ECProgressDialog(Context context) {
		super(context, R.style.Theme_Light_CustomDialog_Blue);
		setCancelable(true);

		setContentView(R.layout.common_loading_diloag);

		messageView = (TextView) findViewById(R.id.textview);
		spinner = findViewById(R.id.imageview);

		setOnCancelListener(cancelListener);
	}

	@Override
	public final void dismiss() {
		// Any exception from dismissing is printed and swallowed, and in that case the spinner's
		// animation is not cleared.
		try {
			super.dismiss();
			spinner.clearAnimation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void show() {
		super.show();
		Context context = getContext();
		// The animation is loaded again on each show.
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading);
		spinner.startAnimation(animation);
	}
}
