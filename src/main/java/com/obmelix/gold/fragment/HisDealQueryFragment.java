/*
 * Shows historical deal records for a chosen product, trade type, open/close flag and date range.
 * query turns the selected filter indexes and the two dates into a JSON request. Its callback
 * parses each positional row of the response into a HisDealQueryModel and swaps the parsed rows
 * into dataList, then calls refreshList. The adapter binds each model to one row, turning market,
 * trade type, direction and open/close codes into Chinese labels. codeIndex, dealTypeIndex,
 * buyTypeIndex, startDate, endDate, presenter, format, tag and the views are inherited, and
 * initView must attach the adapter to rvAssetsRecord before any rows can appear.
 */
package com.obmelix.gold.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.gold.model.HisDealQueryModel;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.DateUtils;
import com.obmelix.util.Logger;
import com.obmelix.view.recyclerview.DividerItemDecoration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史成交：交易查询
 */

public class HisDealQueryFragment extends TradeEntrustQueryFrament {

    /**
     * Field initializers run in declaration order, so this list already exists when the adapter
     * below is built with it; the list is only ever cleared and refilled, never reassigned.
     */
    protected ArrayList<HisDealQueryModel> dataList = new ArrayList<>();
    /**
     * One row per HisDealQueryModel; query refills dataList in place with clear and addAll,
     * then refreshList notifies this adapter.
     */
    protected com.chad.library.adapter.base.BaseQuickAdapter<HisDealQueryModel> adapter = new com.chad.library.adapter.base.BaseQuickAdapter<HisDealQueryModel>(R.layout.item_trade_hisquery, dataList) {
        // The library calls this once for each visible row, and it hands the work straight to
        // bindItem.
        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, HisDealQueryModel item){
            bindItem(holder, item);
        }

        // Fills every column of one row from a model parsed in query, turning the code fields
        // into Chinese labels.
        protected void bindItem(com.chad.library.adapter.base.BaseViewHolder viewHolder, HisDealQueryModel model) {
            // Code, date, time and order number are shown as received, apart from the date, which
            // is converted to the yyyy-MM-dd display pattern.
            viewHolder.setText(R.id.entrust_code, model.getProd_code()); //代码
            viewHolder.setText(R.id.entrust_date, DateUtils.convertDateFormat(model.getExch_date(), "yyyy-MM-dd")); //日期
            viewHolder.setText(R.id.deal_time, formatTime(model.getExch_time())); //时间
            viewHolder.setText(R.id.entrust_orderno, model.getOrder_no()); // 委托编号
            //交易市场
            String market_id = model.getMarket_id();
            String market = "";
            // Comparing the literal to the value means a null market_id matches nothing and leaves
            // the column blank instead of throwing; the same applies to every code comparison in
            // this method.
            if ("00".equals(market_id)) {
                market = "现货市场";
            } else if ("01".equals(market_id)) {
                market = "远期市场";
            } else if ("02".equals(market_id)) {
                market = "延期市场";
            }
            viewHolder.setText(R.id.trade_market, market);

            String exch_type = model.getExch_type();
            // an unmatched code leaves the column blank
            String type = "";
            // Codes 4011 and 4012 are spot trades, 4021 and 4022 forward opens, 4041 to 4044
            // deferred opens and closes, and 4045 to 4048 delivery and receipt, including the
            // neutral-position ones.
            if ("4011".equals(exch_type)) {
                type = "现货买入";
            } else if ("4012".equals(exch_type)) {
                type = "现货卖出";
            } else if ("4021".equals(exch_type)) {
                type = "远期开多仓";
            } else if ("4022".equals(exch_type)) {
                type = "远期开空仓";
            } else if ("4041".equals(exch_type)) {
                type = "延期开多仓";
            } else if ("4042".equals(exch_type)) {
                type = "延期开空仓";
            } else if ("4043".equals(exch_type)) {
                type = "延期平多仓";
            } else if ("4044".equals(exch_type)) {
                type = "延期平空仓";
            } else if ("4045".equals(exch_type)) {
                type = "延期收货";
            } else if ("4046".equals(exch_type)) {
                type = "延期交货";
            } else if ("4047".equals(exch_type)) {
                type = "中立仓收货";
            } else if ("4048".equals(exch_type)) {
                type = "中立仓交货";
            }
            viewHolder.setText(R.id.entrust_trade_type, type); //交易类型
            // format comes from the parent class; the quantity below is printed as a plain
            // integer.
            viewHolder.setText(R.id.entrust_price, format.format(model.getMatch_price())); //成交单价
            viewHolder.setText(R.id.entrust_number, String.valueOf(model.getMatch_amount())); //成交数量

            String bs = model.getBs();
            String direction = "";
            // Matching is case-sensitive, so only lowercase "b" and "s" get a label, and "B" shows
            // blank.
            if ("b".equals(bs)) {
                direction = "买";
            } else if ("s".equals(bs)) {
                direction = "卖";
            }
            viewHolder.setText(R.id.trade_direction, direction); //交易方向

            String offset_flag = model.getOffset_flag();
            String offset = "";
            // Flags "0", "1" and "2" label open, close and forced close, the same values query
            // sends as offset_flag.
            if ("0".equals(offset_flag)) {
                offset = "开仓";
            } else if ("1".equals(offset_flag)) {
                offset = "平仓";
            } else if ("2".equals(offset_flag)) {
                offset = "强平";
            }
            viewHolder.setText(R.id.entrust_buy_sell, offset); //买卖开平
            // The cast truncates toward zero, so an exch_bal of 12345.67 shows as 12345.
            viewHolder.setText(R.id.trade_cost, String.valueOf(((int) model.getExch_bal()))); //成交金额
            // The fee shown is the buyer fee plus the seller fee: 1.5 and 0.5 give 2.0 before
            // formatting.
            double fare = model.getB_exch_fare()+model.getM_exch_fare();
            viewHolder.setText(R.id.trade_fare, format.format(fare)); //费用
            String term_type = model.getTerm_type();
            // channelName is inherited, and it turns the term_type code into the text for the
            // channel column.
            viewHolder.setText(R.id.entrust_channel, channelName(term_type)); //委托渠道
            // Margin is likewise buyer plus seller margin, formatted with the same format.
            double margin = model.getB_margin()+model.getM_margin();
            viewHolder.setText(R.id.trade_bail, format.format(margin));

            // The serial-number column takes local_order_no, which parsing fills from column 3.
            viewHolder.setText(R.id.entrust_flow_number, model.getLocal_order_no()); //末次流水
        }
    };
    /**
     * Sets up a vertical list, attaches the adapter and draws thin gray dividers between rows.
     */
    @Override
    protected void initView() {

        rvAssetsRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAssetsRecord.setAdapter(adapter);
        rvAssetsRecord.addItemDecoration(
                new DividerItemDecoration(getResources(), R.color.bg_gray2, R.dimen.line_size, 1));

    }

    @Override
    protected int setContentLayout() {
        // Layout resource this screen supplies to its parent through this override.
        return R.layout.fragment_trade_histradequery;
    }

    @Override
    public void query() {
        // Index 0 means every product and sends an empty prod_code, so entry 0 of PRODUCT_FILTERS
        // is never sent.
        String prod_code = codeIndex == 0 ?"" : BaseTradePresenter.PRODUCT_FILTERS[codeIndex];
        String filter1 = "";
        // Only dealTypeIndex 1 to 4 set an exch_type filter, mapping to 4041 to 4044; any other
        // index sends an empty one.
        if (dealTypeIndex == 1) {
            filter1 = "4041";
        } else if (dealTypeIndex == 2) {
            filter1 = "4042";
        } else if (dealTypeIndex == 3) {
            filter1 = "4043";
        } else if (dealTypeIndex == 4) {
            filter1 = "4044";
        }

        String filter2 = "";
        // buyTypeIndex 1 to 3 send offset_flag "0" to "2", one less than the index, the same codes
        // bindItem labels; other indexes send empty.
        if (buyTypeIndex == 1) {
            filter2 = "0";
        } else if (buyTypeIndex == 2) {
            filter2 = "1";
        } else if (buyTypeIndex == 3) {
            filter2 = "2";
        }

        // The request carries five keys: product, trade type, open/close flag and the start and
        // end dates.
        final JSONObject json = new JSONObject();
        // Dates are sent as eight digits, year then month then day, with no separators.
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        json.put("prod_code", prod_code);
        json.put("exch_type", filter1);
        json.put("offset_flag", filter2);
        json.put("start_date", df.format(startDate));
        json.put("end_date", df.format(endDate));
        // The result arrives asynchronously through this callback, which fills dataList on success
        // and shows the error view and a toast with the server message on failure.
        presenter.sendRequest(50, json, "C810", new BaseTradePresenter.ResponseCallback() {
            @Override
            public void onResponse(JSONObject json, Object extra, String queueid, String message, boolean success) {
                if (success) {
                    Logger.d(tag, "json=" + json.toString());
                    // Each element of "list" is itself an array: one deal whose values sit at
                    // fixed positions instead of named keys.
                    JSONArray array = json.getJSONArray("list");
                    // A response with no list counts as an empty result, so the table clears and
                    // refreshList shows the empty view.
                    if (array == null) {
                        dataList.clear();
                        refreshList();
                        showContentView();
                    } else {
                        // Rows are built in a separate list and only copied into dataList once
                        // every row has parsed, so an exception partway through leaves the rows
                        // already shown untouched.
                        List<HisDealQueryModel> list = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            JSONArray values = array.getJSONArray(i);
                            HisDealQueryModel model = new HisDealQueryModel();
                            // The loop runs to the row's own length, so a short row leaves the
                            // later setters uncalled, and any column past 20 falls into default
                            // and is ignored.
                            for (int j = 0; j < values.size(); j++) {
                                Logger.d("TradeQuery", "jsonValue=" + values.get(j));
                                switch (j) {
                                    case 0: //资金账号
                                        // String.valueOf turns a JSON null into the text "null",
                                        // while the getString columns keep null itself.
                                        model.setAcct_no(String.valueOf(values.get(j)));
                                        break;
                                    case 1: // 成交编号
                                        model.setMatch_no(values.getString(j));
                                        break;
                                    case 2: // 成交流水
                                        model.setOrder_no(values.getString(j));
                                        break;
                                    case 3: // 交易流水
                                        model.setLocal_order_no(String.valueOf(values.get(j)));
                                        break;
                                    case 4: // 交易所代码
                                        model.setMarket_id(String.valueOf(values.get(j)));
                                        break;
                                    case 5: // 委托码
                                        model.setExch_type(String.valueOf(values.get(j)));
                                        break;
                                    case 6: // 成交日期
                                        model.setExch_date(String.valueOf(values.get(j)));
                                        break;
                                    case 7: // 成交时间
                                        model.setExch_time(values.getString(j));
                                        break;
                                    case 8: // 品种代码
                                        model.setProd_code(String.valueOf(values.get(j)));
                                        break;
                                    case 9: // 成交价格
                                        model.setMatch_price(values.getDouble(j));
                                        break;
                                    case 10: // 成交数量
                                        model.setMatch_amount(values.getInteger(j));
                                        break;
                                    case 11: // 买卖标志
                                        model.setBs(values.getString(j));
                                        break;
                                    case 12: // 开平标志
                                        model.setOffset_flag(values.getString(j));
                                        break;
                                    case 13: // 交割标志位
                                        model.setDeli_flag(values.getString(j));
                                        break;
                                    case 14: // 成交金额
                                        model.setExch_bal(values.getDouble(j));
                                        break;
                                    case 15: // 买方交易费用
                                        model.setB_exch_fare(values.getDouble(j));
                                        break;
                                    case 16: // 卖方交易费用
                                        model.setM_exch_fare(values.getDouble(j));
                                        break;
                                    case 17: // 买方保证金额
                                        model.setB_margin(values.getDouble(j));
                                        break;
                                    case 18: // 卖方保证金额
                                        model.setM_margin(values.getDouble(j));
                                        break;
                                    case 19: // 平盈金额
                                        model.setCov_surplus(values.getDouble(j));
                                        break;
                                    case 20: // 委托方式
                                        model.setTerm_type(values.getString(j));
                                        break;
                                    default:
                                        break;
                                }
                            }
                            list.add(model);
                        }
                        // Clearing first stops rows from an earlier query mixing with the new
                        // ones.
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
        // The adapter is notified first, then either the list or the empty view is made visible,
        // never both at once.
        adapter.notifyDataSetChanged();
        if (dataList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            rvAssetsRecord.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            rvAssetsRecord.setVisibility(View.GONE);
        }
    }
}
