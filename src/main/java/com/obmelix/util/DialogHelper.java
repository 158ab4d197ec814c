/*
 * Static shortcuts that each build a DialogManager on the activity's support fragment manager and
 * show one dialog: an error alert that finishes the activity when confirmed, an error alert whose
 * confirm does nothing, a confirm dialog that runs a Runnable, and a confirm with cancel and ok
 * labels.
 */
package com.obmelix.util;

import android.support.v4.app.FragmentActivity;

import com.obmelix.gold.R;
import com.obmelix.view.dialog.DialogManager;
import com.obmelix.view.dialog.ErrorDialog;

public class DialogHelper {
	public static void showAlertAndFinish(final FragmentActivity activity, String title, String message, int buttonText) {
		new DialogManager(activity.getSupportFragmentManager()).showError(title,
				message, buttonText, new ErrorDialog.ErrorDialogCallback() {
					@Override
					public void onConfirm() {
						// The activity closes only after the user presses the confirm button.
						activity.finish();
					}
				});
	}

	public static void showAlert(FragmentActivity activity, String title, String message, int buttonText) {
		new DialogManager(activity.getSupportFragmentManager()).showError(title,
				message, buttonText, new ErrorDialog.ErrorDialogCallback() {
					@Override
					public void onConfirm() {						
					}
				});

	}

	public static void showConfirm(FragmentActivity activity, String title, String message,
			Runnable callback) {
		new DialogManager(activity.getSupportFragmentManager()).showConfirm(title, message,
				callback);
	}
	
	public static void showConfirmWithCancel(FragmentActivity activity, String title, String message,
			Runnable callback) {
		new DialogManager(activity.getSupportFragmentManager()).showTradeConfirm(title, message, 
				R.string.cancel, R.string.ok, null, callback);
	}
}
