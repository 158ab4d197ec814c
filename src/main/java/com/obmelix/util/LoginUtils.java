/*
 * Shows a loading popup and returns it so the caller can close it later, and shows a login prompt
 * whose confirm button opens LoginActivity.
 */
package com.obmelix.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.LoginActivity;
import com.obmelix.view.popup.LoadingPopup;
import com.obmelix.view.dialog.DialogManager;

public class LoginUtils extends DialogHelper {
	public static LoadingPopup showLoadingDialog(String message, Activity activity) {
		LoadingPopup dialog = new LoadingPopup(activity);
		dialog.setText(message);
		dialog.show();
		dialog.startLoadingAnimation();
		
		return dialog;
	}
	
	/**
	 * 未登录提醒
	 * @param activity
	 */
	public static void showLoginPrompt(final FragmentActivity activity, int msgText) {
        new DialogManager(activity.getSupportFragmentManager()).showConfirm(activity.getString(R.string.login_title), activity.getString(msgText), R.string.cancel, R.string.login, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, LoginActivity.class);
                // Request code 1 is what the activity receives back in onActivityResult when
                // LoginActivity finishes.
                activity.startActivityForResult(intent, 1);
            }
        });
    }
}
