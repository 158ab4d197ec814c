/*
 * Base activity that owns the app's popups (login prompt, error popup, confirm dialog, loading
 * indicator, anchored tip and custom success toast), so subclasses show each with one call. Each
 * popup lives in its own field, is created on first show and then reused, except the confirm
 * dialog, which is rebuilt on every call. Show methods do nothing while the activity is finishing.
 * Close methods dismiss the popup if it is showing and null the field, so the next show builds a
 * new instance. onDestroy closes all five popup fields before the superclass runs.
 */
package com.obmelix.gold.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.util.ToastUtil;
import com.obmelix.view.popup.DialogPopup;
import com.obmelix.view.popup.ErrorPopup;
import com.obmelix.view.popup.LoadingPopup;
import com.obmelix.view.popup.TipsPopup;

public abstract class PopupBaseActivity extends BaseActivity {
    private DialogPopup mLoginPopup;
    private DialogPopup mDefaultDialog;
    private ErrorPopup mErrorPopup;
    private LoadingPopup mLoadingPopup;
    private TipsPopup mTipsPopup;
    private View mToastView;
    private ImageView mToastIconImageView;
    private TextView mToastMessageTextView;

    @Override
    protected void onDestroy() {
        // Closing the popups before super.onDestroy keeps none of them attached to the window of
        // the activity being destroyed.
        closeLoadingDialog();
        closeTipPop();
        closeDefaulDialog();
        closeLoginDialog();
        closeErrorPopupDialog();
        super.onDestroy();
    }

    /**
     * 显示登录对话框
     */
    public void showLoginDialog(int msg) {
        if (!isFinishing()) {
            // Title and button are set only when the popup is built. Later calls change just the
            // message, which is looked up from the string resource id msg.
            if (mLoginPopup == null) {
                mLoginPopup = new DialogPopup(this);
                mLoginPopup.setTitle(R.string.login_title);
                mLoginPopup.setPositiveButton(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the login screen first and then dismisses the popup; the field is
                        // kept, so the next call reuses this instance.
                        startLoginActivity();
                        mLoginPopup.dismiss();
                    }
                });
            }
            mLoginPopup.setMessage(getResources().getString(msg));
            mLoginPopup.show();
        }
    }

    /**
     * 关闭登录对话框
     */
    protected void closeLoginDialog() {
        if (mLoginPopup != null && mLoginPopup.isShowing()) {
            mLoginPopup.dismiss();
        }
        // The field is cleared even when the popup was not showing, so the next show builds a new
        // popup.
        mLoginPopup = null;
    }

    /**
     * 显示错误消息
     */
    public void showErrorPopupDialog(String title, String message) {
        if (!isFinishing()) {
            if (mErrorPopup == null) {
                mErrorPopup = new ErrorPopup(this);
                mErrorPopup.setPositiveButton(R.string.know, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mErrorPopup.dismiss();
                        // Acknowledging the error also finishes the activity, so this popup always
                        // ends the current screen.
                        finish();
                    }
                });
            }
            mErrorPopup.setTitle(title);
            mErrorPopup.setMessage(message);
            mErrorPopup.show();
        }
    }
    /**
     * 关闭错误对话框
     */
    protected void closeErrorPopupDialog() {
        if (mErrorPopup != null && mErrorPopup.isShowing()) {
            mErrorPopup.dismiss();
        }
        mErrorPopup = null;
    }

    protected void startLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }


    protected void showDefaulDialog(String title, String message, final Runnable runnable) {
        if (!isFinishing()) {
            // The previous dialog is closed and a new one built because each call brings its own
            // runnable, which the OK listener captures.
            closeDefaulDialog();
            mDefaultDialog = new DialogPopup(this);
            mDefaultDialog.setTitle(title);
            mDefaultDialog.setMessage(message);
            mDefaultDialog.setPositiveButton(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // runnable may be null, in which case OK only dismisses. Otherwise it runs
                    // before the dismiss.
                    if (runnable != null) {
                        runnable.run();
                    }
                    mDefaultDialog.dismiss();
                }
            });
            mDefaultDialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDefaultDialog.dismiss();
                }
            });
            mDefaultDialog.show();
        }
    }


    /**
     * 关闭默认对话框
     */
    protected void closeDefaulDialog() {
        if (mDefaultDialog != null && mDefaultDialog.isShowing()) {
            mDefaultDialog.dismiss();
        }
        mDefaultDialog = null;
    }

    protected void showSuccessToast(String text) {
        // The toast layout is inflated once, and its icon and text views are cached alongside it
        // for later calls.
        if (mToastView == null) {
            mToastView = LayoutInflater
                    .from(this)
                    .inflate(R.layout.popup_toast, null);
            mToastIconImageView = (ImageView) mToastView
                    .findViewById(R.id.popup_toast_iv_icon);
            mToastMessageTextView = (TextView) mToastView.findViewById(R.id.popup_toast_tv_text);
        }
        // Setting the resource again on each call gives the animation a fresh start; the cast
        // requires anim_success to be an animation drawable.
        mToastIconImageView.setImageResource(R.drawable.anim_success);
        AnimationDrawable animationDrawable = (AnimationDrawable) mToastIconImageView.getDrawable();
        animationDrawable.start();
        mToastIconImageView.setVisibility(View.VISIBLE);
        mToastMessageTextView.setText(text);
        ToastUtil.show(text, mToastView);
    }

    /**
     * 显示加载对话框
     */
    protected void showLoadingDialog(String message) {
        if (!isFinishing()) {
            // The loading animation is started only after show, on the reused or newly built
            // popup.
            if (mLoadingPopup == null) {
                mLoadingPopup = new LoadingPopup(this);
            }
            mLoadingPopup.setText(message);
            mLoadingPopup.show();
            mLoadingPopup.startLoadingAnimation();
        }
    }

    /**
     * 关闭加载对话框
     */
    protected void closeLoadingDialog() {
        if (mLoadingPopup != null && mLoadingPopup.isShowing()) {
            mLoadingPopup.dismiss();
        }
        mLoadingPopup = null;
    }

    /**
     * One tip popup serves both error and success texts, so a later call replaces the text of an
     * earlier one.
     */
    private void createTipPopup() {
        if (mTipsPopup == null) {
            mTipsPopup = new TipsPopup(this);
        }
    }

    protected void showErrorText(String text, View target) {
        if (!isFinishing()) {
            createTipPopup();
            mTipsPopup.setErrorTips(text);
            mTipsPopup.showPopupWindow(target);
        }
    }

    protected void showSuccessText(String text, View target) {
        if (!isFinishing()) {
            createTipPopup();
            mTipsPopup.setSuccessTips(text);
            mTipsPopup.showPopupWindow(target);
        }
    }

    /**
     * 关闭信息提示对话框
     */
    protected void closeTipPop() {
        if (mTipsPopup != null && mTipsPopup.isShowing()) {
            mTipsPopup.dismiss();
        }
        mTipsPopup = null;
    }

}
