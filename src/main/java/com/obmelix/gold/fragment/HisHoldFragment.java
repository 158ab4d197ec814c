/*
 * Shows daily historical position records for a chosen product and date range. query sends only
 * the product filter and the two dates, and its callback maps each positional row of the reply
 * into a HisHoldModel. The parsed rows replace dataList, and refreshList then redraws the list and
 * switches between it and the empty view. The adapter shows each record's long and short amounts
 * and average prices. As in the deal query, the filter state, presenter, number format, tag and
 * views are inherited, and initView must run before rows can appear.
 */
package com.obmelix.gold.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.gold.model.HisHoldModel;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.DateUtils;
import com.obmelix.util.Logger;
import com.obmelix.view.recyclerview.DividerItemDecoration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史持仓：交易查询
 */

public class HisHoldFragment extends TradeEntrustQueryFrament {

    /**
     * Created before the adapter, which receives this list; query only clears and refills it.
     */
    protected ArrayList<HisHoldModel> dataList = new ArrayList<>();
    /**
     * Row layout item_trade_hishold, with one model per day and product returned by the server.
     */
    protected com.chad.library.adapter.base.BaseQuickAdapter<HisHoldModel> adapter = new com.chad.library.adapter.base.BaseQuickAdapter<HisHoldModel>(R.layout.item_trade_hishold, dataList) {
        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, HisHoldModel item) {
            // Delegates to bindItem, which sets every column of the row.
            bindItem(holder, item);
        }

        // Amount columns are printed with String.valueOf, so a position of 3 lots shows as "3".
        protected void bindItem(com.chad.library.adapter.base.BaseViewHolder viewHolder, HisHoldModel model) {
            // Date display uses the same yyyy-MM-dd conversion as the deal query.
            viewHolder.setText(R.id.entrust_code, String.valueOf(model.getProd_code()));
            viewHolder.setText(R.id.entrust_date, DateUtils.convertDateFormat(model.getExch_date(), "yyyy-MM-dd"));
            // The amount columns come in long and short pairs: last, current, current usable,
            // opened and closed.
            viewHolder.setText(R.id.tv_last_long_amt, String.valueOf(model.getLast_long_amt()));
            viewHolder.setText(R.id.tv_last_short_amt, String.valueOf(model.getLast_short_amt()));
            viewHolder.setText(R.id.tv_curr_long_amt, String.valueOf(model.getCurr_long_amt()));
            viewHolder.setText(R.id.tv_curr_short_amt, String.valueOf(model.getCurr_short_amt()));
            viewHolder.setText(R.id.tv_curr_long_can_use, String.valueOf(model.getCurr_long_can_use()));
            viewHolder.setText(R.id.tv_curr_short_can_use, String.valueOf(model.getCurr_short_can_use()));
            viewHolder.setText(R.id.tv_open_long_amt, String.valueOf(model.getOpen_long_amt()));
            viewHolder.setText(R.id.tv_open_short_amt, String.valueOf(model.getOpen_short_amt()));
            viewHolder.setText(R.id.tv_cov_long_amt, String.valueOf(model.getCov_long_amt()));
            viewHolder.setText(R.id.tv_cov_short_amt, String.valueOf(model.getCov_short_amt()));
            // Prices go through the parent's format, while the amounts above print as plain
            // integers.
            viewHolder.setText(R.id.tv_long_open_avg_price, format.format(model.getLong_open_avg_price())); //多仓开仓均价
            viewHolder.setText(R.id.tv_short_open_avg_price, format.format(model.getShort_open_avg_price())); //空仓开仓均价
            // Holding averages sit next to opening averages and use the same format.
            viewHolder.setText(R.id.tv_long_posi_avg_price, format.format(model.getLong_posi_avg_price()));
            viewHolder.setText(R.id.tv_short_posi_avg_price, format.format(model.getShort_posi_avg_price()));
        }
    };

    @Override
    protected void initView() {

        // Same list setup as the deal query: linear layout, this adapter and a gray divider.
        rvAssetsRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAssetsRecord.setAdapter(adapter);
        rvAssetsRecord.addItemDecoration(
                new DividerItemDecoration(getResources(), R.color.bg_gray2, R.dimen.line_size, 1));

    }

    @Override
    public void query() {
        // Product index 0 sends an empty code and means no product filter.
        String prod_code = codeIndex == 0 ?"" : BaseTradePresenter.PRODUCT_FILTERS[codeIndex];
        // Only product and dates are sent, because this query has no trade-type or open/close
        // filters.
        final JSONObject json = new JSONObject();
        // Each call builds a fresh yyyyMMdd formatter for the two range ends.
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        json.put("prod_code", prod_code);
        json.put("start_date", df.format(startDate));
        json.put("end_date", df.format(endDate));
        // Results come back through the callback below; failure shows the error view and a toast
        // with the server message.
        presenter.sendRequest(50, json, "C808", new BaseTradePresenter.ResponseCallback() {
            @Override
            public void onResponse(JSONObject json, Object extra, String queueid, String message, boolean success) {
                if (success) {
                    Logger.d(tag, "json=" + json.toString());
                    // "list" holds one positional array per position record, read by index below.
                    JSONArray array = json.getJSONArray("list");
                    // With no list in the reply, the old rows are cleared and refreshList switches
                    // to the empty view.
                    if (array == null) {
                        dataList.clear();
                        refreshList();
                    } else {
                        // Parsed rows collect here first, so dataList changes only after the whole
                        // reply has been read.
                        List<HisHoldModel> list = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            JSONArray values = array.getJSONArray(i);
                            // This separator line marks where each record starts in the debug log.
                            Logger.d("TradeQuery","--------------------------" );
                            HisHoldModel model = new HisHoldModel();
                            // Columns 0 to 2 are account, date and product; 3 to 20 are integer
                            // amounts; 21 to 24 are average prices; columns past 24 are ignored.
                            for (int j = 0; j < values.size(); j++) {
                                Logger.d("TradeQuery", "jsonValue=" + values.get(j));
                                switch (j) {
                                    case 0: // 资金账号
                                        // The account number is stored even though no column on
                                        // the row shows it.
                                        model.setAcct_no(String.valueOf(values.get(j)));
                                        break;
                                    case 1:
                                        model.setExch_date(String.valueOf(values.get(j)));
                                        break;
                                    case 2:
                                        model.setProd_code(String.valueOf(values.get(j)));
                                        break;
                                    case 3:
                                        model.setLast_long_amt(values.getInteger(j));
                                        break;
                                    case 4:
                                        model.setLast_short_amt(values.getInteger(j));
                                        break;
                                    case 5:
                                        model.setCurr_long_amt(values.getInteger(j));
                                        break;
                                    case 6:
                                        model.setCurr_short_amt(values.getInteger(j));
                                        break;
                                    case 7:
                                        model.setCurr_long_can_use(values.getInteger(j));
                                        break;
                                    case 8:
                                        model.setCurr_short_can_use(values.getInteger(j));
                                        break;
                                    case 9:
                                        model.setOpen_long_amt(values.getInteger(j));
                                        break;
                                    case 10:
                                        model.setOpen_short_amt(values.getInteger(j));
                                        break;
                                    case 11:
                                        // The frozen, delivery and middle amounts at 11, 13 and 15
                                        // to 20 are stored in the model, but bindItem never reads
                                        // them.
                                        model.setCov_long_froz_amt(values.getInteger(j));
                                        break;
                                    case 12:
                                        model.setCov_long_amt(values.getInteger(j));
                                        break;
                                    case 13:
                                        model.setCov_short_froz_amt(values.getInteger(j));
                                        break;
                                    case 14:
                                        model.setCov_short_amt(values.getInteger(j));
                                        break;
                                    case 15:
                                        model.setDeli_long_froz_amt(values.getInteger(j));
                                        break;
                                    case 16:
                                        model.setDeli_long_amt(values.getInteger(j));
                                        break;
                                    case 17:
                                        model.setDeli_short_froz_amt(values.getInteger(j));
                                        break;
                                    case 18:
                                        model.setDeli_short_amt(values.getInteger(j));
                                        break;
                                    case 19:
                                        model.setMidd_open_long_amt(values.getInteger(j));
                                        break;
                                    case 20:
                                        model.setMidd_open_short_amt(values.getInteger(j));
                                        break;
                                    case 21: // 多仓开仓均价
                                        model.setLong_open_avg_price(values.getDouble(j));
                                        break;
                                    case 22: // 空仓开仓均价
                                        model.setShort_open_avg_price(values.getDouble(j));
                                        break;
                                    case 23: // 多仓持仓均价
                                        model.setLong_posi_avg_price(values.getDouble(j));
                                        break;
                                    case 24: // 空仓持仓均价
                                        model.setShort_posi_avg_price(values.getDouble(j));
                                        break;
                                    default:
                                        break;
                                }
                            }
                            list.add(model);
                        }
                        // Replaces the old rows in place, then redraws the list and shows the
                        // content view.
                        dataList.clear();
                        if (list != null) dataList.addAll(list);
                        refreshList();
                        showContentView();
                    }
                } else {
                    showErrorView();
                    ToastUtil.showWrongToast(message);
                }
            }
        }, null);
    }

    @Override
    public void refreshList() {
        // Notifies the adapter, then shows the list when there are rows and the empty view when
        // there are none.
        adapter.notifyDataSetChanged();
        if (dataList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            rvAssetsRecord.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            rvAssetsRecord.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setContentLayout() {
        // Layout resource handed to the parent class for this screen.
        return R.layout.fragment_trade_histradehold;
    }

}
