/*
 * Opens LoginActivity on request unless the host is closing. The constructor sets the Activity
 * host; every step checks the activity field first and only falls back to the fragment field when
 * the activity is null. With a live host, ensureLoggedIn builds an Intent for LoginActivity and
 * starts it from that same host.
 */
package com.obmelix.gold.login;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.obmelix.gold.activity.LoginActivity;

/**
 * Activity使用
 */
public class LoginGuard implements LoginCallback {

    private Activity activity;
    private Fragment fragment;

    public LoginGuard(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * 界面未关闭时打开登录界面
     */
    @Override
    public void ensureLoggedIn() {
        if (!isHostFinishing()) {
            Intent intent = buildIntent(LoginActivity.class);
            startIntent(intent);
        }
    }

    /**
     * For a fragment host, being hidden, detached or without an activity all count as finishing,
     * so no login screen is opened from a page the user cannot see.
     */
    private boolean isHostFinishing() {
        boolean isFinish = false;
        if (activity != null) {
            isFinish = activity.isFinishing();
        } else if (fragment != null) {
            isFinish = fragment.isHidden()
                    || fragment.isDetached()
                    || fragment.getActivity() == null
                    || fragment.getActivity().isFinishing();
        }
        return isFinish;
    }

    private Intent buildIntent(Class<? extends Activity> clazz) {
        Intent intent = new Intent();
        if (activity != null) {
            intent.setClass(activity, clazz);
        } else if (fragment != null) {
            intent.setClass(fragment.getActivity(), clazz);
        }
        return intent;
    }

    private void startIntent(Intent intent) {
        if (activity != null) {
            activity.startActivity(intent);
        } else if (fragment != null) {
            fragment.startActivity(intent);
        }
    }
}
