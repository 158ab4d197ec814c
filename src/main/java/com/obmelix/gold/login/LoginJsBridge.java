/*
 * Exposes loginAPP to JavaScript running in a WebView. Such calls arrive on a WebView background
 * thread, so the method posts to the application's main handler and the callback then asks for
 * login on the main thread.
 */
package com.obmelix.gold.login;

import android.webkit.JavascriptInterface;

import com.dorvaro.JJCJApplication;
import com.obmelix.util.Logger;

/**
 * app和js交互bridge类
 */
public class LoginJsBridge {

    private final String tag = getClass().getSimpleName();
    private LoginCallback callback;

    public LoginJsBridge(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * js跳转到登录界面
     */
    @JavascriptInterface
    public void loginAPP() {
        Logger.d(tag, "loginAPP........................");

        JJCJApplication.mainHandle
                .post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback turns the call into a no-op.
                        if (callback != null) {
                            callback.ensureLoggedIn();
                        }
                    }
                });
    }
}
