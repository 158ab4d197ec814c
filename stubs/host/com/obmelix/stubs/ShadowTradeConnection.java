package com.obmelix.stubs;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.protocol.jni.TradeConnection;
import com.obmelix.protocol.jni.TradeListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host stand-in for the native protocol library behind TradeConnection (the "Guangxi" T+D trade
 * relay). Requests go over the gateway socket (GatewayLink) on the trade channel as they are: the
 * request type, the trade session id and the JSON body (every caller passes the session id second
 * and the JSON third). The gateway's trade engine answers by ExchCode and, while the market is
 * switched on with inOutMarket(1), sends market notifies. The app drains the queue with
 * dispatchSocketMessage, which calls the TradeListener on the main thread.
 */
@Implements(TradeConnection.class)
public class ShadowTradeConnection {

    private static Object tradeListener;

    @Implementation
    protected static void setTradeListener(Object listener) {
        tradeListener = listener;
    }

    /** 1 turns the market notifies on, anything else off. */
    @Implementation
    protected static void inOutMarket(int on) {
        JSONObject req = trade("market");
        req.put("on", on == 1);
        GatewayLink.sendAsync(req);
    }

    @Implementation
    protected static void sendRequest(int requestType, String sessionId, String json) {
        JSONObject req = trade("request");
        req.put("type", requestType);
        req.put("sid", sessionId);
        req.put("body", json);
        GatewayLink.sendAsync(req);
    }

    @Implementation
    protected static void dispatchSocketMessage(int count) {
        for (int i = 0; count <= 0 || i < count; i++) {
            JSONObject m = GatewayLink.poll(GatewayLink.TRADE);
            if (m == null) {
                break;
            }
            Object l = tradeListener;
            if (!(l instanceof TradeListener)) {
                continue;
            }
            switch (m.getString("msg")) {
                case "ack":
                    ((TradeListener) l).onTradeAck(m.getIntValue("seq"));
                    break;
                case "response":
                    ((TradeListener) l).onTradeResponse(m.getString("body"));
                    break;
                case "market":
                    ((TradeListener) l).onTradeMarketNotify(m.getString("body"));
                    break;
                default:
                    break;
            }
        }
    }

    private static JSONObject trade(String cmd) {
        JSONObject req = GatewayLink.cmd(cmd);
        req.put("ch", GatewayLink.TRADE);
        return req;
    }

    @Resetter
    public static void reset() {
        tradeListener = null;
    }
}
