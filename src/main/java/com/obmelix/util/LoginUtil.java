/*
 * Adds login-related UI helpers on top of DialogUtil's static dialog methods. One shows a
 * LoadingPopup and hands it back. The other asks the user to log in with Cancel and Login buttons,
 * and Login opens LoginActivity for a result.
 */
package com.obmelix.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.LoginActivity;
import com.obmelix.view.dialog.DialogManager;
import com.obmelix.view.popup.LoadingPopup;

public class LoginUtil extends DialogUtil {


    /**
     * 显示加载框
     */
    public static LoadingPopup showLoadingDialog(String message, Activity activity) {
        LoadingPopup loadingPopup = new LoadingPopup(activity);
        loadingPopup.setText(message);
        loadingPopup.show();
        // No reference is kept here, so the caller owns the popup and must dismiss it.
        return loadingPopup;
    }

    public static void promptLogin(final FragmentActivity activity, int id) {
        DialogManager dm = new DialogManager(activity.getSupportFragmentManager());
        dm.showConfirm(activity.getString(R.string.login_title),
                activity.getString(id), R.string.cancel, R.string.login,
                new Runnable() {

                    @Override
                    public void run() {
                        // Request code 1 is what the activity's onActivityResult receives when
                        // login returns.
                        activity.startActivityForResult(
                                new Intent(activity, LoginActivity.class), 1);
                    }
                });
    }


}
