/*
 * Shows and hides one loading popup for the activities that extend it. showProgressDialog creates
 * the popup on first use and reuses it until closeProgressDialog dismisses it and drops the
 * reference. onDestroy closes the popup before the base teardown runs.
 */
package com.obmelix.gold.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obmelix.activity.BaseActivity;
import com.obmelix.view.popup.LoadingPopup;

public abstract class ProgressActivity extends BaseActivity {

    /**
     * Set to null on every close, so the next show after a close builds a new popup.
     */
    private LoadingPopup mLoadingPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void restartIfRecycle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            if (!getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    protected void showProgressDialog(String label) {
        // A second show without a close reuses this popup and only replaces its text, so popups do
        // not stack.
        if (mLoadingPopup == null) {
            mLoadingPopup = new LoadingPopup(this);
        }
        mLoadingPopup.setText(label);
        mLoadingPopup.show();
        mLoadingPopup.startLoadingAnimation();
    }

    protected void closeProgressDialog() {
        if (mLoadingPopup != null && mLoadingPopup.isShowing()) {
            mLoadingPopup.dismiss();
        }
        mLoadingPopup = null;
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy, so a visible popup is not left attached
        // to a window that is being destroyed.
        closeProgressDialog();
        super.onDestroy();
    }
}
