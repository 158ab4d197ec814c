/*
 * Queries deferred positions, trade history and the product list from the trade server, then hands
 * each result to a typed callback. A failed reply yields an empty list. Deferred positions go
 * through parsePositions. It turns a record with both sides open into a long row and a short row.
 * It drops records for unknown products and records with neither side open.
 */
package com.obmelix.gold.contract;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmelix.gold.model.TradePosition;

import java.util.ArrayList;
import java.util.List;

public class PositionPresenter extends BaseTradePresenter {
    /**
     * A record with both average prices above zero becomes two rows: the original, set to
     * direction 1 (long), and a clone set to direction 0 (short), which is appended at the end.
     * For example, records A (long 10, short 12), B (long 8, short 0) and C (both 0) give [A long,
     * B long, A short], and C is removed.
     */
    public static List<TradePosition> parsePositions(String jsonListStr) {
        List<TradePosition> list = JSON.parseArray(jsonListStr, TradePosition.class);
        // A null parse result becomes an empty list, so the loop below never meets null.
        if (list == null) {
            list = new ArrayList<>();
        }
        List<TradePosition> list2 = new ArrayList<>();
        List<TradePosition> toBeRemoved = new ArrayList<>();
        for (TradePosition pos : list) {
            if (isKnownProduct(pos.getProd_code())) {
                if (pos.getLong_posi_avg_price() > 0 && pos.getShort_open_avg_price() > 0) { // 多空都有
                    pos.setDirection(1);
                    // Cloning keeps the short row a separate object, so setting direction 0 on it
                    // leaves the original's 1 intact.
                    TradePosition clone = pos.clone();
                    clone.setDirection(0);
                    list2.add(clone);
                } else if (pos.getLong_posi_avg_price() > 0) { // 纯多
                    pos.setDirection(1);
                } else if (pos.getShort_open_avg_price() > 0) { // 纯空
                    pos.setDirection(0);
                } else { // 无效
                    toBeRemoved.add(pos);
                }
            } else { // 未知品种
                toBeRemoved.add(pos);
            }
        }
        // Clones are added before removal and are never put in toBeRemoved, so only rejected
        // originals are taken out.
        list.addAll(list2);
        list.removeAll(toBeRemoved);
        return list;
    }

    public interface PositionListCallback {
        void onResult(List<TradePosition> list);
    }


    public interface HistoryListCallback {
        void onResult(List<String[]> list);
    }

    public void queryDeferPositions(final PositionListCallback callback) {
        // Transaction 50, code C705, with the default body from the short overload.
        sendRequest(50, "C705", new ResponseCallback() {
            @Override
            public void onResponse(JSONObject json, Object extra, String exchCode, String respMsg, boolean isSuccess) {
                if (isSuccess) {
                    // Positions come as a JSON string under list_defer_posi_info and are parsed in
                    // a second step.
                    String listStr = json.getString("list_defer_posi_info");
                    List<TradePosition> positions = parsePositions(listStr);
                    callback.onResult(positions);
                } else {
                    callback.onResult(new ArrayList<TradePosition>());
                }
            }
        }, null);
    }

    public void queryHistoryList(final HistoryListCallback callback) {
        JSONObject body = new JSONObject();
        // Asks for start number 1 and a count of 40; this method requests only that one page.
        body.put("h_start_num", 1);
        body.put("h_query_num", 40);
        // Unlike the short overload, this body has no oper_flag; sendRequest adds ExchCode, UserID
        // and acct_no.
        sendRequest(50, body, "C803", new ResponseCallback() {
            @Override
            public void onResponse(JSONObject json, Object extra, String exchCode, String respMsg, boolean isSuccess) {
                if (isSuccess) {
                    String listStr = json.getString("list");
                    // Each row parses to a plain string array, with no mapping to named columns.
                    List<String[]> positions = JSON.parseArray(listStr, String[].class);
                    callback.onResult(positions);
                } else {
                    callback.onResult(new ArrayList<String[]>());
                }
            }
        }, null);
    }

    public interface ProductListCallback {
        void onResult(List<String[]> list);
    }

    public void queryProductList(final ProductListCallback callback) {
        sendRequest(50, "C804", new ResponseCallback() {
            @Override
            public void onResponse(JSONObject json, Object extra, String exchCode, String respMsg, boolean isSuccess) {
                if (isSuccess) {
                    String listStr = json.getString("list");
                    List<String[]> positions = JSON.parseArray(listStr, String[].class);
                    callback.onResult(positions);
                } else {
                    callback.onResult(new ArrayList<String[]>());
                }
            }
        }, null);
    }
}
