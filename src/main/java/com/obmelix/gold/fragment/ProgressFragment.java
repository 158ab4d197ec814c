/*
 * Shows and hides a single LoadingPopup over the host activity. showProgress creates it lazily,
 * sets its text and starts its animation. dismissProgress closes it and drops the reference, so
 * the next show builds a new one. showLoading and hideLoading are aliases, and onDestroy dismisses
 * the popup before the base teardown.
 */
package com.obmelix.gold.fragment;

import com.obmelix.fragment.BaseFragment;
import com.obmelix.view.popup.LoadingPopup;

public abstract class ProgressFragment extends BaseFragment {
    private LoadingPopup progressDialog;

    protected void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new LoadingPopup(getActivity());
        }
        progressDialog.setText(message);
        progressDialog.show();
        progressDialog.startLoadingAnimation();
    }

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    protected void showLoading(String message) {
        showProgress(message);
    }

    protected void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }
}
