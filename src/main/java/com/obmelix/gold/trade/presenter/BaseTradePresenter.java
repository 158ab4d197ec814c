/*
 * Sends JSON requests over TradeConnection and hands each asynchronous reply back to the callback
 * that asked for it. Every send appends a PendingRequest, keyed by its exchange code, to a shared
 * queue. When an EVENT_DATA_B event arrives on the main thread, onEventMainThread gives the
 * response to the earliest queued entry with the same ExchCode and drops that entry. The
 * constructor registers with the default EventBus, so unregister must be called when the presenter
 * is finished, or it keeps receiving responses.
 */
package com.obmelix.gold.trade.presenter;

import com.alibaba.fastjson.JSONObject;
import com.dorvaro.LoginManager;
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
     * The three product codes the trade screens support. Subclasses use indexes into this array as
     * product selectors, and isProductCode filters against it.
     */
    public static final String[] PRODUCT_NAMES = {
            "Au(T+D)",
            "mAu(T+D)",
            "Ag(T+D)"
    };
    /**
     * Queue of requests still waiting for a reply. Entries are matched by exchange code only, so
     * two outstanding requests with the same code are answered in the order they were sent.
     */
    private LinkedList<PendingRequest> pendingRequests;
    public static final DecimalFormat priceFormat = new DecimalFormat("0.00");

    public BaseTradePresenter() {
        this.pendingRequests = new LinkedList<>();
        EventBus.getDefault().register(this);
    }

    /**
     * Login is built here rather than through sendRequest, so it uses protocol id 49 and fixed
     * fields, and no account number is filled in. The callback is queued under C004 and receives
     * the reply with a null extra.
     */
    public void sendLogin(String tradeUsername, String password, ResponseCallback callback) {
        JSONObject request = new JSONObject();
        request.put("UserID", tradeUsername);
        request.put("user_id", tradeUsername);
        request.put("password", password);
        request.put("SerialNo", "11");
        request.put("ExchCode", "C004");
        request.put("oper_flag", "1");
        request.put("RspCode", "");
        request.put("RspMsg", "");
        request.put("lan_ip", "203.0.113.12");
        request.put("www_ip", "203.0.113.12");
        request.put("session_key", "");
        String jsonData = request.toJSONString();
        TradeConnection.sendRequest(49, LoginManager.getInstance().getTradeSessionId(), jsonData);
        pendingRequests.add(new PendingRequest<>("C004", callback, null));
        Logger.debug("BaseTradePresenter", "sendLogin()");
    }


    /**
     * ExchCode, UserID and acct_no are filled only when they are missing or empty in jsonData, so
     * callers can override them. jsonData is changed in place. The exChCode argument is the key
     * used to match the reply, even if jsonData carried a different ExchCode.
     */
    public <T> void sendRequest(int protoId, JSONObject jsonData,
                                 String exChCode, ResponseCallback<T> callback, T extra) {
        if (StringUtils.isEmpty(jsonData.getString("ExchCode"))) {
            jsonData.put("ExchCode", exChCode);
        }
        if (StringUtils.isEmpty(jsonData.getString("UserID"))) {
            jsonData.put("UserID", LoginManager.getInstance().getTradeAcctNo());
        }
        if (StringUtils.isEmpty(jsonData.getString("acct_no"))) {
            jsonData.put("acct_no", LoginManager.getInstance().getTradeAcctNo());
        }
        // Serialising after the defaults are filled makes them part of the payload that is sent.
        String jsonStr = jsonData.toJSONString();
        TradeConnection.sendRequest(protoId, LoginManager.getInstance().getTradeSessionId(), jsonStr);
        pendingRequests.add(new PendingRequest<>(exChCode, callback, extra));
        Logger.debug("BaseTradePresenter", "sendRequest():" + jsonStr);
    }

    /**
     * Builds a minimal account-scoped request: ExchCode, UserID and acct_no from the logged-in
     * trade account, plus oper_flag "1". sendRequest's fill-ins then find nothing missing.
     */
    public <T> void sendAccountRequest(int protoId, String exChCode, ResponseCallback<T> callback, T extra) {
        JSONObject request = new JSONObject();
        request.put("ExchCode", exChCode);
        request.put("UserID", LoginManager.getInstance().getTradeAcctNo());
        request.put("acct_no", LoginManager.getInstance().getTradeAcctNo());
        request.put("oper_flag", "1");
        sendRequest(protoId, request, exChCode, callback, extra);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only EVENT_DATA_B events are treated as trade responses. Missing fields become empty
     * strings, and success means RspCode is exactly "00000000".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (event.getEvent() == AppEvents.EVENT_DATA_B) {
            JSONObject response = (JSONObject) event.getData();
            String exChCode = getStringOrEmpty(response, "ExchCode");
            String rspCode = getStringOrEmpty(response, "RspCode");
            String rspMsg = getStringOrEmpty(response, "RspMsg");
            boolean success = rspCode.equals("00000000");
            // the response goes to the first pending request sent with the same ExchCode
            for (PendingRequest request : pendingRequests) {
                // An entry whose callback is null is skipped and stays queued, and the search
                // moves on to later entries. If no entry matches, the response is dropped.
                if (request.exchCode.equals(exChCode)) {
                    ResponseCallback callback = request.callback;
                    if (callback != null) {
                        Logger.debug("BaseTradePresenter", "onResponse:" + exChCode + "," + rspCode);
                        callback.onResponse(response, request.extra, rspCode, rspMsg, success);
                        pendingRequests.remove(request);
                        // Breaking right after remove stops the for-each iterator from advancing
                        // over the modified list, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }
        }
    }

    /**
     * A missing key or a JSON null gives "", so callers can call equals or isEmpty on the result
     * without checking for null.
     */
    public static String getStringOrEmpty(JSONObject response, String key) {
        String value = response.getString(key);
        if (value == null) value = "";
        return value;
    }

    /**
     * Exact, case-sensitive match against PRODUCT_NAMES. A null code returns false, because
     * equals(null) is false.
     */
    public static boolean isProductCode(String prodCode) {
        boolean flag = false;
        for (String productName : PRODUCT_NAMES) {
            if (productName.equals(prodCode)) {
                flag = true;
                break;
            }
        }
        return flag;
    }


    /**
     * A non-static inner class, so each entry holds a reference to its presenter. extra is passed
     * back to the callback unchanged.
     */
    public class PendingRequest<T> {
        T extra;
        String exchCode;
        ResponseCallback callback;

        public PendingRequest(String exchCode, ResponseCallback callback, T extra) {
            this.exchCode = exchCode;
            this.callback = callback;
            this.extra = extra;
        }
    }

    public interface ResponseCallback<T> {
        void onResponse(JSONObject response, T extra, String rspCode, String rspMsg, boolean success);
    }
}
