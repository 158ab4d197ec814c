/*
 * Shows dialogs through a new DialogManager built on the activity's support FragmentManager for
 * each call, keeping no state between calls. One helper shows an error dialog whose confirm button
 * finishes the activity. The other passes a confirm dialog's callback straight through.
 */
package com.obmelix.util;

import android.support.v4.app.FragmentActivity;

import com.obmelix.view.dialog.DialogManager;
import com.obmelix.view.dialog.ErrorDialog;

public class DialogUtil {


    /**
     * 显示错误提示框，点击按钮后关闭当前Activity
     * @param activity 当前Activity
     * @param title 标题
     * @param message 提示内容
     * @param positiveId 关闭弹出对话框的按钮ID
     */
    public static void showDialogAndFinish(final FragmentActivity activity, String title, String message, int positiveId) {
        DialogManager dm = new DialogManager(activity.getSupportFragmentManager());
        dm.showError(title, message, positiveId, new ErrorDialog.ErrorDialogCallback() {

            @Override
            public void onConfirm() {
                // The activity finishes only when the dialog reports confirmation, not when it
                // opens.
                activity.finish();
            }
        });
    }

    public static void showDialog(FragmentActivity activity, String title,
                                  String message, Runnable callback) {
        DialogManager dm = new DialogManager(activity.getSupportFragmentManager());
        dm.showConfirm(title, message, callback);
    }
}
