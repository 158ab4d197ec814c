/*
 * Monthly variant of the settlement statement screen. A year-month picker sets the date, which is
 * sent as exch_date, and the inherited fillSettleAccount renders the reply. A month after today
 * only raises an alert.
 */
package com.obmelix.gold.fragment;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.zenratra.library.util.StringUtils;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.helper.PickerHelper;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.DateUtils;
import com.obmelix.util.LoginUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettleAccountMonthFragment extends SettleAccountFrament {

    @Override
    protected String formatDate() {
        // The dateFormat output is cut to its first 8 characters: a 10-character string keeps
        // characters 0 through 7, and strings of 8 or fewer are returned unchanged.
        String string = dateFormat.format(date);
        if (StringUtils.isNotEmpty(string) && string.length() > 8) {
            return string.substring(0, 8);
        }
        return string;
    }

    @Override
    public void loadSettleAccount() {
        JSONObject data = new JSONObject();
        // exch_date carries the year and a two-digit month with no separator, six digits in all,
        // whatever the day in date.
        data.put("exch_date", new SimpleDateFormat("yyyyMM").format(date));
        requestHelper.sendRequest(50, data, "C816", new BaseTradePresenter.ResponseCallback() {
            @Override
            public void onResponse(JSONObject res, Object tag, String errorno, String errmsg, boolean isSuccess) {
                // A reply that arrives while userinfoLayout is null is dropped without touching
                // any view.
                if (userinfoLayout == null) {
                    return;
                }
                if (isSuccess) {
                    fillSettleAccount(res);
                    showContentView();
                } else {
                    // A failure only shows errmsg as a toast; showContentView is not called, so
                    // the screen keeps its current state.
                    ToastUtil.showWrongToast(errmsg);
                }
            }
        }, null);
    }

    @Override
    public void onClick() {
        PickerHelper.showDatePicker(getContext(), date, TimePickerView.Type.YEAR_MONTH, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The field and the label change before the future-date check, so a rejected month
                // still becomes the stored and shown date.
                SettleAccountMonthFragment.this.date = date;
                tvPickDate.setText(formatDate());
                // Dates after today only show an alert and load nothing. All other dates load the
                // statement.
                if (DateUtils.isAfterToday(SettleAccountMonthFragment.this.date)) {
                    LoginUtils.showAlert(
                            getActivity(), "",
                            getString(R.string.settle_account_overide_thismonth), R.string.ok
                    );
                } else {
                    loadSettleAccount();
                }
            }
        });
    }

    @Override
    protected void updateTitle() {
        if (dayTitleTv != null) {
            // The title is the formatted date followed by a fixed suffix string.
            dayTitleTv.setText(formatDate() + "客户月结单");
        }
    }
}
