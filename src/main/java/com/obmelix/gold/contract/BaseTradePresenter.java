/*
 * Sends JSON trade requests over the native trade connection and routes each asynchronous reply
 * back to the callback of the request it answers. Each send appends a PendingRequest, keyed by
 * exchange code, to a list kept in send order. Replies arrive as EVENT_DATA_B bus events on the
 * main thread. Each reply is given to the oldest pending entry with the same ExchCode and a
 * non-null callback, and that entry is removed once its callback returns. Subclasses build their
 * queries on the two sendRequest overloads, and the session singleton supplies the session id and
 * account number.
 */
package com.obmelix.gold.contract;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.AppSession;
import com.obmelix.helper.AppEvents;
import com.obmelix.model.BaseEvent;
import com.obmelix.protocol.jni.TradeConnection;
import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;

import java.text.DecimalFormat;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseTradePresenter {
    /**
     * Exact, case-sensitive product codes that isKnownProduct accepts; a code must match one entry
     * as a whole string.
     */
    public static final String[] PRODUCT_NAMES = {"Au(T+D)", "mAu(T+D)", "Ag(T+D)"};
    public static final String[] PRODUCT_FILTERS = {"全部", "Au(T+D)", "Ag(T+D)", "mAu(T+D)"};
    public static final String[] POSITION_FILTERS = {"全部", "延期开多仓", "延期开空仓", "延期平多仓", "延期平空仓"};
    public static final String[] ORDER_TYPE_FILTERS = {"全部", "开仓", "平仓", "强平"};
    public static final String[] FUND_FILTERS = {"全部", "出金", "入金"};
    /**
     * Always prints two decimals, e.g. 1234.5 becomes "1234.50".
     */
    public static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");
    /**
     * Requests awaiting a reply, in send order; an entry leaves only when a reply with its
     * ExchCode is dispatched to its callback.
     */
    private LinkedList<PendingRequest> pendingRequests = new LinkedList<>();

    /**
     * Registration happens per instance, so every instance sees every EVENT_DATA_B; call
     * unregister when the owner goes away.
     */
    public BaseTradePresenter() {
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the whole login body here, using the given user id rather than the session account,
     * and sends it as transaction 49; the reply is matched on ExchCode C004.
     */
    public void login(String username, String password, final ResponseCallback callback) {
        JSONObject json = new JSONObject();
        json.put("UserID", username);
        json.put("user_id", username);
        json.put("password", password);
        json.put("SerialNo", "11");
        json.put("ExchCode", "C004");
        json.put("oper_flag", "1");
        json.put("RspCode", "");
        json.put("RspMsg", "");
        json.put("lan_ip", "203.0.113.12");
        json.put("www_ip", "203.0.113.12");
        json.put("session_key", "");
        String jsonString = json.toJSONString();
        TradeConnection.sendRequest(49, AppSession.getInstance().getSessionId(), jsonString);
        pendingRequests.add(new PendingRequest("C004", callback, null));
        // the request is already serialized; mask the password before logging
        json.put("password", "******");
        Logger.i("BaseTradePresenter", "sendLogin():" + json.toJSONString());
    }

    /**
     * Fills ExchCode, UserID and acct_no only when they are absent or empty, so callers can set
     * their own values. The caller's JSONObject is changed in place. respCode serves both as the
     * default ExchCode and as the key that the reply is matched on.
     */
    public <T> void sendRequest(int transId, @NonNull JSONObject json, @NonNull String respCode, final ResponseCallback callback, T extra) {
        if (StringUtils.isEmpty(json.getString("ExchCode"))) {
            json.put("ExchCode", respCode);
        }
        if (StringUtils.isEmpty(json.getString("UserID"))) {
            json.put("UserID", AppSession.getInstance().getAccountNo());
        }
        if (StringUtils.isEmpty(json.getString("acct_no"))) {
            json.put("acct_no", AppSession.getInstance().getAccountNo());
        }
        String jsonString = json.toJSONString();
        TradeConnection.sendRequest(transId, AppSession.getInstance().getSessionId(), jsonString);
        pendingRequests.add(new PendingRequest(respCode, callback, extra));
        Logger.i("BaseTradePresenter", "sendRequest():" + jsonString);
    }

    /**
     * Overload for requests with no extra body fields: it builds a body with the session account
     * and oper_flag 1, then delegates, so every fill-in check there finds its field already set.
     */
    public <T> void sendRequest(int transId, @NonNull String respCode, final ResponseCallback callback, T extra) {
        JSONObject json = new JSONObject();
        json.put("ExchCode", respCode);
        json.put("UserID", AppSession.getInstance().getAccountNo());
        json.put("acct_no", AppSession.getInstance().getAccountNo());
        json.put("oper_flag", "1");
        sendRequest(transId, json, respCode, callback, extra);
    }

    /**
     * Pair with each construction, since the constructor always registers; after this, outstanding
     * callbacks no longer fire.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Only data events carry trade replies; every other bus event is ignored.
        if (event.getEvent() == AppEvents.EVENT_DATA_B) {
            JSONObject respJson = (JSONObject) event.getData();
            String exchCode = getStringOrEmpty(respJson, "ExchCode");
            String respCode = getStringOrEmpty(respJson, "RspCode");
            String respMsg = getStringOrEmpty(respJson, "RspMsg");
            // Success means RspCode equals the eight-zero code exactly; any other code, including
            // "" when the field is missing, reaches the callback with isSuccess false.
            boolean isSuccess = respCode.equals("00000000");
            // Scanning from the head answers two outstanding requests with the same code in send
            // order; returning right after remove keeps the list change from disturbing the loop.
            for (PendingRequest pending : pendingRequests) {
                if (!pending.exchCode.equals(exchCode)) {
                    continue;
                }
                ResponseCallback callback = pending.callback;
                if (callback != null) {
                    Logger.i("BaseTradePresenter", "onResponse:" + respJson.toJSONString());
                    callback.onResponse(respJson, pending.extra, respCode, respMsg, isSuccess);
                    pendingRequests.remove(pending);
                    return;
                }
            }
        }
    }

    /**
     * Turns a missing or null value into "" so callers can use equals without null checks.
     */
    public static String getStringOrEmpty(JSONObject json, String key) {
        String ret = json.getString(key);
        return ret == null ? "" : ret;
    }

    public static boolean isKnownProduct(String prod_code) {
        boolean ret = false;
        for (String aProdName : PRODUCT_NAMES) {
            if (aProdName.equals(prod_code)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * An inner (non-static) class, so each entry holds a reference to its presenter.
     */
    public class PendingRequest<T> {
        String exchCode;
        ResponseCallback callback;
        T extra;

        public PendingRequest(String exchCode, ResponseCallback callback, T extra) {
            this.exchCode = exchCode;
            this.callback = callback;
            this.extra = extra;
        }
    }

    /**
     * The extra passed to a send call comes back unchanged as the second argument.
     */
    public interface ResponseCallback<T> {
        void onResponse(JSONObject json, T extra, String respCode, String respMsg, boolean isSuccess);
    }
}
