/*
 * Performs the user-facing login. It refuses to send while the login connection is closed, hashes
 * the password with Md5Utils and sends it through the inherited login. On success it stores the
 * session id, account, user id and phone in the app session, remembers the username and re-posts
 * the reply as a data event. On failure it clears the remembered username and shows the server's
 * message.
 */
package com.obmelix.gold.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.AppSession;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.SettingsStore;
import com.obmelix.helper.ToastUtil;
import com.obmelix.protocol.jni.LoginConnection;
import com.obmelix.util.Logger;
import com.obmelix.util.Md5Utils;

public class LoginPresenter extends BaseTradePresenter {

    public void login(final Activity activity, final String username, String password) {
        if(LoginConnection.isClosed()){
            ToastUtil.showWrongToast("网络繁忙，请稍后再试");
            return;
        }
        // Only the digest is sent, never the typed password.
        String encryptedPassword = Md5Utils.md5(password);
        login(username, encryptedPassword, new ResponseCallback() {
            @Override
            public void onResponse(JSONObject json, Object extra, String respCode, String respMsg, boolean isSuccess) {
                if (isSuccess) {
                    String sessionId = getStringOrEmpty(json, "session_id");
                    String acct_no = getStringOrEmpty(json, "acct_no");
                    String userId = getStringOrEmpty(json, "UserID");
                    String mobile_phone = getStringOrEmpty(json, "mobile_phone");
                    AppSession.getInstance().setLoginInfo(sessionId, acct_no, userId, mobile_phone);
                    Logger.d(this.getClass().getSimpleName(), "sessionIdStr received");
                    SettingsStore.getInstance().setTradeLoginUsername(username);
                    BusEvents.postDataEvent(json);
                } else {
                    // Clearing the stored name means a failed attempt leaves no stale username
                    // behind.
                    SettingsStore.getInstance().setTradeLoginUsername("");
                    ToastUtil.showWrongToast(respMsg);
                }
            }
        });
    }
}
