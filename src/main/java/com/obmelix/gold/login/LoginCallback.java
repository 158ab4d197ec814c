/*
 * Single hook a caller uses to ask that the user be sent to login.
 */
package com.obmelix.gold.login;

public interface LoginCallback {
    /**
     * 请求登录
     */
    void ensureLoggedIn();
}
