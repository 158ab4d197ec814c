/*
 * Drives trade login. It hashes the entered password and sends it through sendLogin. On a
 * successful reply it stores the session and account in LoginManager, remembers the username,
 * posts the response as a data-A event and closes the login activity. On failure it clears the
 * remembered username and shows the server's message.
 */
package com.obmelix.gold.trade.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.dorvaro.LoginManager;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.AppPrefs;
import com.obmelix.helper.ToastHelper;
import com.obmelix.protocol.jni.LoginConnection;
import com.obmelix.util.Logger;
import com.obmelix.util.Md5Utils;

public class LoginPresenter extends BaseTradePresenter {

    public void submitLogin(Activity activity, String tradeUsername, String password) {
        // While LoginConnection reports closed, nothing is sent and only a toast is shown.
        if (LoginConnection.isClosed()) {
            ToastHelper.showWrong("网络繁忙，请稍后再试");
        } else {
            // Only the Md5Utils.md5 result goes into the request; the plain password is not put in
            // it.
            String encrypt = Md5Utils.md5(password);
            sendLogin(tradeUsername, encrypt, new ResponseCallback() {
                @Override
                public void onResponse(JSONObject response, Object extra, String rspCode, String rspMsg, boolean success) {
                if (success) {
                    String sessionId = getStringOrEmpty(response, "session_id");
                    String acctNo = getStringOrEmpty(response, "acct_no");
                    String userId = getStringOrEmpty(response, "UserID");
                    String mobilePhone = getStringOrEmpty(response, "mobile_phone");
                    // This runs before postDataA, so any listener that reads LoginManager already
                    // sees the new session and account.
                    LoginManager.getInstance().setTradeInfo(sessionId, acctNo, userId, mobilePhone);
                    // Only whether a session id arrived is logged, as "" or "***"; the id itself
                    // is not logged.
                    Logger.warn(getClass().getSimpleName(), "sessionIdStr=" + (sessionId.isEmpty() ? "" : "***"));

                    AppPrefs.getInstance().setTradeLoginUsername(tradeUsername);

                    AppEvents.postDataA(response);

                    activity.finish();
                } else {
                    AppPrefs.getInstance().setTradeLoginUsername("");

                    ToastHelper.showWrong(rspMsg);
                }
                }
            });
        }
    }
}
