/*
 * Queries position, history and detail lists through the base request queue and converts the
 * replies for callers. parsePositions turns the position JSON array into TradePosition rows. It
 * keeps only the supported products and splits a row holding both long and short sides into two
 * rows, one for each direction. Each query's callback gets an empty list when the reply is not a
 * success.
 */
package com.obmelix.gold.trade.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmelix.gold.model.TradePosition;

import java.util.ArrayList;
import java.util.List;

public class TradePositionPresenter extends BaseTradePresenter {

    /**
     * 解析持仓
     */
    public static List<TradePosition> parsePositions(String jsonListStr) {
        List<TradePosition> list = JSON.parseArray(jsonListStr, TradePosition.class);
        // A null parse result, such as from missing text, becomes an empty list so the loop and
        // the callers see no null.
        if (list == null) list = new ArrayList<>();
        // Removals and additions are collected and applied after the loop, because changing the
        // list inside a for-each would throw ConcurrentModificationException.
        List<TradePosition> removePositionList = new ArrayList<>();
        List<TradePosition> addPositionList = new ArrayList<>();
        for (TradePosition position : list) {
            String prodCode = position.getProd_code();
            if (!isProductCode(prodCode)) { // 只支持三个商品
                removePositionList.add(position);
                continue;
            }
            // For example, a long average of 400 and a short average of 405 turn the original row
            // into direction 1 and append a clone with direction 0. A row with neither average
            // above 0 is dropped.
            if (position.getLong_posi_avg_price() > 0 &&
                    position.getShort_open_avg_price() > 0) { // 如果同时存在多空仓
                position.setDirection(1); // 多仓
                TradePosition position2 = position.clone();
                position2.setDirection(0); // 空仓
                addPositionList.add(position2);
            } else if (position.getLong_posi_avg_price() > 0) { // 只有多仓
                position.setDirection(1);
            } else if (position.getShort_open_avg_price() > 0) { // 只有空仓
                position.setDirection(0);
            } else {
                removePositionList.add(position);
            }
        }
        list.addAll(addPositionList);
        list.removeAll(removePositionList);
        return list;
    }

    public void queryDeferPositions(PositionListCallback callback) {
        // C705 goes out as an account request. The positions arrive as the string field
        // list_defer_posi_info.
        sendAccountRequest(50, "C705", new ResponseCallback() {
            @Override
            public void onResponse(JSONObject response, Object extra, String rspCode, String rspMsg, boolean success) {
                if (success) {
                    String positionStr = response.getString("list_defer_posi_info");
                    List<TradePosition> list = parsePositions(positionStr);
                    callback.onResult(list);
                } else {
                    callback.onResult(new ArrayList<>());
                }
            }
        }, null);
    }

    public void queryHistory(HistoryCallback callback) {
        JSONObject request = new JSONObject();
        // A fixed page: records start at 1 and at most 40 are requested. sendRequest fills
        // ExchCode and the account fields.
        request.put("h_start_num", 1);
        request.put("h_query_num", 40);
        sendRequest(50, request, "C803", new ResponseCallback() {
            @Override
            public void onResponse(JSONObject response, Object extra, String rspCode, String rspMsg, boolean success) {
                if (success) {
                    List<String[]> list = JSON.parseArray(response.getString("list"), String[].class);
                    callback.onResult(list);
                } else {
                    callback.onResult(new ArrayList<>());
                }
            }
        }, null);
    }

    public void queryDetailList(StringArraysCallback callback) {
        // C804 goes out as an account request. Each row of "list" is parsed as a String array.
        sendAccountRequest(50, "C804", new ResponseCallback() {
            @Override
            public void onResponse(JSONObject response, Object extra, String rspCode, String rspMsg, boolean success) {
                if (success) {
                    List<String[]> list = JSON.parseArray(response.getString("list"), String[].class);
                    callback.onResult(list);
                } else {
                    callback.onResult(new ArrayList<>());
                }
            }
        }, null);
    }

    public interface PositionListCallback {
        void onResult(List<TradePosition> list);
    }

    public interface HistoryCallback {
        void onResult(List<String[]> list);
    }

    public interface StringArraysCallback {
        void onResult(List<String[]> list);
    }
}
