/*
 * Finds a settlement date by querying the server. It starts from the last workday given by
 * DateUtils and steps back one day each time the reply's message equals the settle_account_workday
 * string. Any other reply, success or failure, ends the search and passes the date just queried to
 * the callback.
 */
package com.obmelix.gold.contract;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.gold.R;
import com.obmelix.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SettlementPresenter extends BaseTradePresenter {
    private SettleDateCallback dateCallback;
    private Context context;

    public SettlementPresenter(@NonNull SettleDateCallback dateCallback, Context context) {
        this.context = context;
        this.dateCallback = dateCallback;
    }

    public void loadSettleDate() {
        try {
            String lastWorkdayStr = DateUtils.getLastWorkday();
            // If parsing fails, the exception is caught below and nothing is queried, so the
            // callback never fires.
            Date lastWorkday = new SimpleDateFormat("yyyy-MM-dd").parse(lastWorkdayStr);
            queryWorkday(lastWorkday);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void queryWorkday(final Date date) {
        JSONObject postBody = new JSONObject();
        // The server gets the compact form with no separators, e.g. yyyyMMdd.
        String dateStr = new SimpleDateFormat("yyyyMMdd").format(date);
        postBody.put("exch_date", dateStr);
        sendRequest(50, postBody, "C815", new ResponseCallback() {
            @Override
            public void onResponse(JSONObject json, Object extra, String respCode, String respMsg, boolean isSuccess) {
                if (isSuccess) {
                    if (dateCallback != null) {
                        dateCallback.onDate(date);
                    }
                } else if (context.getString(R.string.settle_account_workday).equals(respMsg)) {
                    retryWithPreviousDay(date);
                } else {
                    dateCallback.onDate(date);
                }
            }
        }, null);
    }

    private void retryWithPreviousDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar rolls the month and year back correctly when stepping back from the first of a
        // month.
        cal.add(Calendar.DATE, -1);
        queryWorkday(cal.getTime());
    }
}
