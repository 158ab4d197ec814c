/*
 * Shows a filterable history of trade entrust orders: product, trade type, open/close flag and a
 * start-to-end date range. Pickers store the chosen indices and dates in fields, and the query
 * button turns them into a JSON request sent through BaseTradePresenter. The callback parses each
 * positional row array into a HisEntrustModel, refills the list shared with the adapter, and
 * switches between the list and an empty message. The adapter's convert turns the raw codes in
 * each model into display labels. On start, both dates are set to today and then may be replaced
 * by the settlement date that SettlementPresenter delivers through onDate.
 */
package com.obmelix.gold.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenratra.library.util.StringUtils;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.gold.contract.SettleDateCallback;
import com.obmelix.gold.contract.SettlementPresenter;
import com.obmelix.gold.model.HisEntrustModel;
import com.obmelix.helper.PickerHelper;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.DateUtils;
import com.obmelix.util.LoginUtils;
import com.obmelix.util.Logger;
import com.obmelix.view.recyclerview.DividerItemDecoration;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements SettleDateCallback so the SettlementPresenter started in initData can hand a
 * settlement date back to this fragment.
 */
public class TradeEntrustQueryFrament extends BaseFragment implements SettleDateCallback{


    @Bind(R.id.codeTx)
    TextView codeTx;
    @Bind(R.id.codeIv)
    ImageView codeIv;
    @Bind(R.id.dealTypeTx)
    TextView dealTypeTx;
    @Bind(R.id.dealTypeIv)
    ImageView dealTypeIv;
    @Bind(R.id.buyTypeTx)
    TextView buyTypeTx;
    @Bind(R.id.buyTypeIv)
    ImageView buyTypeIv;
    @Bind(R.id.startTimeTx)
    TextView startTimeTx;
    @Bind(R.id.startTimeIv)
    ImageView startTimeIv;
    @Bind(R.id.endTimeTx)
    TextView endTimeTx;
    @Bind(R.id.endTimeIv)
    ImageView endTimeIv;
    @Bind(R.id.btn_capital)
    Button btnCapital;
    @Bind(R.id.rv_assets_record)
    RecyclerView rvAssetsRecord;
    @Bind(R.id.tv_entrust_empty)
    TextView mEmptyView;

    /**
     * A single presenter instance is reused for every query request.
     */
    protected BaseTradePresenter presenter = new BaseTradePresenter();
    protected final String tag = getClass().getSimpleName();
    /**
     * Picker positions; 0 is the first entry of each filter array, and query treats it as no
     * filter by sending an empty string for that field.
     */
    protected int codeIndex = 0;
    protected int dealTypeIndex = 0;
    protected int buyTypeIndex = 0;
    /**
     * Shared by the adapter and the query callback: the callback clears and refills this same
     * list, then refreshList notifies the adapter, so replacing the reference would disconnect the
     * adapter.
     */
    private ArrayList<HisEntrustModel> entrustList = new ArrayList<>();
    /**
     * Prices are shown with exactly two decimals, for example 2715.5 becomes "2715.50".
     */
    protected DecimalFormat format = new DecimalFormat("0.00");
    /**
     * The current query range; query formats both into request fields, and the end-date picker
     * checks its choice against startDate.
     */
    Date startDate;
    Date endDate;
    /**
     * Used only to show the picked dates in the labels; onDate replaces it with a different
     * pattern, so later picks follow whichever pattern was set last.
     */
    DateFormat dateFormat;
    /**
     * Binds one HisEntrustModel to a row of item_my_enstrustment, mapping each coded field to a
     * label; a code with no branch shows an empty string.
     */
    private BaseQuickAdapter<HisEntrustModel> adapter = new BaseQuickAdapter<HisEntrustModel>(R.layout.item_my_enstrustment,entrustList) {
        @Override
        protected void convert(BaseViewHolder helper, HisEntrustModel item) {
            helper.setText(R.id.entrust_code,item.getProd_code());
            // The trade date string is converted by DateUtils into a yyyy-MM-dd display form.
            helper.setText(R.id.entrust_date, DateUtils.convertDateFormat(item.getExch_date(), "yyyy-MM-dd"));
            helper.setText(R.id.entrust_order, item.getOrder_no());
            // one label is reused for every column and reset before each, so an unknown code shows blank
            String market_id = item.getMarket_id();
            String text = "";
            // Market id: "00", "01" and "02" each map to one market label.
            if ("00".equals(market_id)) {
                text = "现货市场";
            } else if ("01".equals(market_id)) {
                text = "远期市场";
            } else if ("02".equals(market_id)) {
                text = "延期市场";
            }
            helper.setText(R.id.entrust_market, text);
            String forward_flag = item.getExch_type();
            text = "";
            // Exch_type codes 4011 to 4048 name the spot, forward and deferred operations; query
            // only ever filters on 4041 to 4044.
            if ("4011".equals(forward_flag)) {
                text = "现货买入";
            } else if ("4012".equals(forward_flag)) {
                text = "现货卖出";
            } else if ("4021".equals(forward_flag)) {
                text = "远期开多仓";
            } else if ("4022".equals(forward_flag)) {
                text = "远期开空仓";
            } else if ("4041".equals(forward_flag)) {
                text = "延期开多仓";
            } else if ("4042".equals(forward_flag)) {
                text = "延期开空仓";
            } else if ("4043".equals(forward_flag)) {
                text = "延期平多仓";
            } else if ("4044".equals(forward_flag)) {
                text = "延期平空仓";
            } else if ("4045".equals(forward_flag)) {
                text = "延期收货";
            } else if ("4046".equals(forward_flag)) {
                text = "延期交货";
            } else if ("4047".equals(forward_flag)) {
                text = "中立仓收货";
            } else if ("4048".equals(forward_flag)) {
                text = "中立仓交货";
            }
            helper.setText(R.id.entrust_trade_type, text);
            // The price goes through the shared two-decimal format, while the entrusted and
            // remaining amounts are shown unformatted.
            helper.setText(R.id.entrust_price, format.format(item.getEntr_price()));
            helper.setText(R.id.entrust_number, String.valueOf(item.getEntr_amount()));
            helper.setText(R.id.entrust_undeal_number, String.valueOf(item.getRemain_amount()));

            // Offset flag "0", "1" or "2" uses the same codes that query sends for buyTypeIndex 1,
            // 2 and 3.
            String order_flag = item.getOffset_flag();
            text = "";
            if ("0".equals(order_flag)) {
                text = "开仓";
            } else if ("1".equals(order_flag)) {
                text = "平仓";
            } else if ("2".equals(order_flag)) {
                text = "强平";
            }
            helper.setText(R.id.entrust_buy_sell, text);

            // Direction uses lowercase "b" and "s"; an uppercase code would match neither branch
            // and show blank.
            String sell_buy = item.getBs();
            text = "";
            if ("b".equals(sell_buy)) {
                text = "买";
            } else if ("s".equals(sell_buy)) {
                text = "卖";
            }
            helper.setText(R.id.entrust_direction, text);

            // Status codes mix digits and lowercase letters, so the comparison is exact and
            // case-sensitive.
            String status = item.getEntr_stat();
            text = "";
            if ("1".equals(status)) {
                text = "正的报入";
            } else if ("2".equals(status)) {
                text = "无效";
            } else if ("c".equals(status)) {
                text = "全部成交";
            } else if ("d".equals(status)) {
                text = "已撤销";
            } else if ("o".equals(status)) {
                text = "已报入";
            } else if ("p".equals(status)) {
                text = "部分成交";
            } else if ("s".equals(status)) {
                text = "系统撤销";
            } else if ("3".equals(status)) {
                text = "部成部撤";
            }
            helper.setText(R.id.entrust_status, text);

            // Cancel flag "1", "2" or "3" maps to not cancelled, pending cancel or cancelled.
            String can_call = item.getCancel_flag();
            text = "";
            if ("1".equals(can_call)) {
                text = "未撤销";
            } else if ("2".equals(can_call)) {
                text = "待撤单";
            } else if ("3".equals(can_call)) {
                text = "已撤单";
            }
            helper.setText(R.id.entrust_flag, text);

            // Entrust and cancel channels share channelName, and their times share formatTime, so
            // a row that was never cancelled shows blanks for both cancel fields when those codes
            // are empty.
            String orderChannel = item.getE_term_type();
            helper.setText(R.id.entrust_channel,channelName(orderChannel));
            helper.setText(R.id.entrust_time,formatTime(item.getE_exch_time()));
            String cancelChannel = item.getC_term_type();
            helper.setText(R.id.entrust_cancle,channelName(cancelChannel));
            helper.setText(R.id.entrust_cancel_time,formatTime(item.getC_exch_time()));
            helper.setText(R.id.entrust_info,item.getRsp_msg());
            helper.setText(R.id.entrust_flow_number,item.getClient_serial_no());
        }
    };

    /**
     * Called by BaseFragment to choose the layout it inflates.
     */
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_trade_entrustment;
    }


    /**
     * Runs after binding, since it uses the bound rvAssetsRecord.
     */
    @Override
    protected void initView() {
        // Uses the inner LayoutManager, which turns off vertical scrolling on the list itself.
        rvAssetsRecord.setLayoutManager(new LayoutManager(getContext()));
        rvAssetsRecord.setAdapter(adapter);
        // Adds a one-pixel-style divider using the gray color and the line_size dimension.
        rvAssetsRecord.addItemDecoration(new DividerItemDecoration(getResources(), R.color.bg_gray2, R.dimen.line_size, 1));

    }

    /**
     * Sets today's dates first so the labels and query fields are filled at once, then asks for
     * the settlement date, which may overwrite both through onDate.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initDates();
        new SettlementPresenter(this, getContext()).loadSettleDate();
    }



    /**
     * Sets both range ends to the current moment and shows them as yyyy-MM-dd.
     */
    private void initDates() {
        // Changes the default time zone of the whole process, not just this fragment, so every
        // later Calendar and SimpleDateFormat without an explicit zone uses GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        Calendar calendar = Calendar.getInstance();
        startDate = calendar.getTime();
        endDate = calendar.getTime();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startTimeTx.setText(dateFormat.format(startDate));
        endTimeTx.setText(dateFormat.format(endDate));
    }

    /**
     * The retry action from the error view simply reruns the query with the current filters.
     */
    @Override
    public void retryRequest() {
        query();
    }


    /**
     * Builds the filter request from the three picker indices and the two dates, then sends it and
     * handles the reply in the callback below.
     */
    public void query() {
        String prodCode = "";
        // Index 0 sends an empty product code; any other index sends that entry's text from
        // PRODUCT_FILTERS as the code.
        if (codeIndex != 0) {
            prodCode = BaseTradePresenter.PRODUCT_FILTERS[codeIndex];
        }
        String exchType = "";
        // Only indices 1 to 4 map to codes; for example, dealTypeIndex 2 sends "4042", and 0 or
        // any other value sends "".
        if (dealTypeIndex == 1)//延期开多仓
        {
            exchType = "4041";
        } else if (dealTypeIndex == 2)//延期开空仓
        {
            exchType = "4042";
        } else if (dealTypeIndex == 3)//延期平多仓
        {
            exchType = "4043";
        } else if (dealTypeIndex == 4)//延期平空仓
        {
            exchType = "4044";
        }

        // buyTypeIndex 1, 2 and 3 send offset flags "0", "1" and "2"; for example, index 3 sends
        // "2".
        String offsetFlag = "";
        if (buyTypeIndex == 1) {
            offsetFlag = "0";
        } else if (buyTypeIndex == 2)
        {
            offsetFlag = "1";
        } else if (buyTypeIndex == 3)
        {
            offsetFlag = "2";
        }

        JSONObject send = new JSONObject();
        // The request dates use an eight-digit year-month-day form with no separators, whatever
        // pattern the labels currently show.
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        send.put("prod_code", prodCode);
        send.put("exch_type", exchType);
        send.put("offset_flag", offsetFlag);
        send.put("start_date",format.format(startDate));
        send.put("end_date",format.format(endDate));

        // Runs when the presenter delivers the reply, and writes to the shared entrustList and the
        // views.
        BaseTradePresenter.ResponseCallback callback = new BaseTradePresenter.ResponseCallback() {
            @Override
            public void onResponse(JSONObject json, Object tag1, String head, String message, boolean success) {
                if (success) {
                    Logger.d(tag, "json=" + json.toString());
                    // fastjson returns null when the "list" key is absent; that case is shown as
                    // an empty result rather than an error.
                    JSONArray list = json.getJSONArray("list");
                    if (list == null) {
                        entrustList.clear();
                        refreshList();
                        showContentView();
                        return;
                    }
                    // Rows are collected into a separate list first, so entrustList changes only
                    // after every row has parsed.
                    List<HisEntrustModel> orders = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Each row is a positional array rather than a keyed object, so the column
                        // index alone decides which field a value fills.
                        JSONArray array = list.getJSONArray(i);
                        HisEntrustModel order = new HisEntrustModel();
                        for (int j = 0; j < array.size(); j++) {
                            Logger.d("TradeEnstrust", "jsonValue=" + array.get(j));
                            // Columns 0 to 25 each fill one field; extra columns are ignored, and
                            // a shorter row leaves the later fields unset.
                            switch (j) {
                                case 0:/**账号**/
                                    order.setAcct_no(String.valueOf(array.get(j)));
                                    break;
                                case 1:/**成交日期**/
                                    order.setExch_date(String.valueOf(array.get(j)));
                                    break;
                                case 2:
                                    order.setOrder_no(array.getString(j));
                                    break;
                                case 3:
                                    order.setClient_serial_no(String.valueOf(array.get(j)));
                                    break;
                                case 4:
                                    order.setLocal_order_no(String.valueOf(array.get(j)));
                                    break;
                                case 5:
                                    order.setExch_type(String.valueOf(array.get(j)));
                                    break;
                                case 6:
                                    order.setMarket_id(String.valueOf(array.get(j)));
                                    break;
                                case 7:
                                    order.setProd_code(String.valueOf(array.get(j)));
                                    break;
                                case 8:
                                    // Numeric columns use the typed getters; the text columns use
                                    // getString or String.valueOf.
                                    order.setEntr_price(array.getDouble(j));
                                    break;
                                case 9:
                                    order.setEntr_amount(array.getInteger(j));
                                    break;
                                case 10:
                                    order.setRemain_amount(array.getInteger(j));
                                    break;
                                case 11:
                                    order.setOffset_flag(array.getString(j));
                                    break;
                                case 12:
                                    order.setDeli_flag(array.getString(j));
                                    break;
                                case 13:
                                    order.setBs(array.getString(j));
                                    break;
                                case 14:
                                    order.setExch_bal(array.getDouble(j));
                                    break;
                                case 15:
                                    order.setFroz_margin(array.getDouble(j));
                                    break;
                                case 16:
                                    order.setExch_fare(array.getDouble(j));
                                    break;
                                case 17:
                                    order.setCov_type(array.getString(j));
                                    break;
                                case 18:
                                    order.setSrc_match_no(array.getString(j));
                                    break;
                                case 19:
                                    order.setEntr_stat(array.getString(j));
                                    break;
                                case 20:/*撤单标志**/
                                    order.setCancel_flag(array.getString(j));
                                    break;
                                case 21:/**委托渠道**/
                                    order.setE_term_type(array.getString(j));
                                    break;
                                case 22:/***委托时间**/
                                    order.setE_exch_time(array.getString(j));
                                    break;
                                case 23:/**撤单渠道**/
                                    order.setC_term_type(array.getString(j));
                                    break;
                                case 24:/**撤单时间**/
                                    order.setC_exch_time(array.getString(j));
                                    break;
                                case 25:
                                    order.setRsp_msg(array.getString(j));
                                    break;
                            }
                        }
                        // A row with no columns still adds an empty model, which shows as a row of
                        // blanks.
                        orders.add(order);
                    }
                    // Clear-then-add keeps the adapter's list reference; a new query replaces the
                    // old results rather than adding to them.
                    entrustList.clear();
                    if (orders != null) {
                        entrustList.addAll(orders);
                    }
                    refreshList();
                    showContentView();
                } else {
                    // On failure the error view and the server's message are shown, and the
                    // earlier results stay in entrustList.
                    showErrorView();
                    ToastUtil.showWrongToast(message);
                }
            }
        };
        // The request goes out through the shared presenter with this callback.
        presenter.sendRequest(50, send, "C809", callback, null);
    }

    /**
     * Must be called after each change to entrustList; it refreshes the adapter and shows either
     * the list or the empty label, never both.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
        if (entrustList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            rvAssetsRecord.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            rvAssetsRecord.setVisibility(View.GONE);
        }
    }






    /**
     * The annotation lists the same eleven ids that the view binder wires to onClick.
     */
    @OnClick({R.id.codeIv, R.id.dealTypeIv, R.id.buyTypeIv, R.id.startTimeIv, R.id.endTimeIv, R.id.btn_capital, R.id.codeLayout, R.id.dealTypeLayout, R.id.buyTypeLayout, R.id.startTimeLayout, R.id.endTimeLayout})
    public void onClick(View view) {
        // Icons and their row layouts share case labels, so either one opens the same picker.
        switch (view.getId()) {
            // Querying happens only from this button; changing a filter or date just updates
            // fields and labels.
            case R.id.btn_capital:
                query();
                break;
            case R.id.codeLayout:
            case R.id.codeIv:
                // Copies the filter array into a list for the picker; the chosen position indexes
                // the same array, so they stay aligned.
                final ArrayList<String> codeList = new ArrayList<>();
                for (String str : BaseTradePresenter.PRODUCT_FILTERS) {
                    codeList.add(str);
                }
                // The picker opens at the current index, and the callback saves the new index and
                // its label.
                PickerHelper.showOptionsPicker(getActivity(), "", codeList, codeIndex, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int i1, int i2) {
                        codeIndex = options1;
                        codeTx.setText(BaseTradePresenter.PRODUCT_FILTERS[options1]);
                    }
                });
                break;
            case R.id.dealTypeLayout:
            case R.id.dealTypeIv:
                final ArrayList<String> dealTypeList = new ArrayList<>();
                for (String str : BaseTradePresenter.POSITION_FILTERS) {
                    dealTypeList.add(str);
                }
                PickerHelper.showOptionsPicker(getActivity(), "", dealTypeList, dealTypeIndex, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int i1, int i2) {
                        dealTypeIndex = options1;
                        dealTypeTx.setText(BaseTradePresenter.POSITION_FILTERS[options1]);
                    }
                });
                break;
            case R.id.buyTypeLayout:
            case R.id.buyTypeIv:
                final ArrayList<String> buyTypeList = new ArrayList<>();
                for (String str : BaseTradePresenter.ORDER_TYPE_FILTERS) {
                    buyTypeList.add(str);
                }
                PickerHelper.showOptionsPicker(getActivity(), "", buyTypeList, buyTypeIndex, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int i1, int i2) {
                        buyTypeIndex = options1;
                        buyTypeTx.setText(BaseTradePresenter.ORDER_TYPE_FILTERS[options1]);
                    }
                });
                break;
                case R.id.startTimeLayout:
                case R.id.startTimeIv:
                    // The picker opens at the current startDate.
                    PickerHelper.showDatePicker(getContext(), startDate, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // When DateUtils.isAfterToday returns true, the alert is shown and
                            // startDate keeps its previous value.
                            if(DateUtils.isAfterToday(date)){
                                LoginUtils.showAlert(getActivity(),"",getString(R.string.query_overide_today),R.string.ok);
                            } else {
                                startTimeTx.setText(dateFormat.format(date));
                                startDate = date;
                            }

                        }
                    });
                    break;
                case R.id.endTimeLayout:
                case R.id.endTimeIv:
                    // The end date is rejected if it is after today or if
                    // DateUtils.compareDates(startDate, date) is positive; otherwise it is
                    // accepted.
                    PickerHelper.showDatePicker(getContext(), endDate, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            if(DateUtils.isAfterToday(date)){
                                LoginUtils.showAlert(getActivity(),"",getString(R.string.query_overide_today),R.string.ok);
                            } else if(DateUtils.compareDates(startDate,date) > 0){
                                LoginUtils.showAlert(getActivity(),"",getString(R.string.enddaty_overide_startday),R.string.ok);
                            }else {
                                endTimeTx.setText(dateFormat.format(date));
                                endDate = date;
                            }
                        }
                    });
                    break;
        }
    }

    /**
     * Binds the annotated fields to the view that BaseFragment's onCreateView returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Linear layout manager with a flag that gates vertical scrolling.
     */
    public class LayoutManager extends LinearLayoutManager {
        private boolean scrollEnabled = false;

        public LayoutManager(Context context) {
            super(context);
        }
        @Override
        public boolean canScrollVertically() {
            // While scrollEnabled is false this returns false, so the list does not scroll
            // vertically on its own.
            return scrollEnabled && super.canScrollVertically();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references through the view binder's unbind, after which the bound
        // fields are null.
        ButterKnife.unbind(this);
    }

    /**
     * Settlement-date callback: sets both range ends to the given date and switches the label
     * pattern to year, month and day with Chinese unit characters.
     */
    @Override
    public void onDate(Date date) {
        startDate = date;
        endDate = date;
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // The date may arrive after the view is destroyed and the fields are cleared, so the
        // labels are updated only when still bound; the dates are stored either way.
        if(startTimeTx != null){
            startTimeTx.setText(dateFormat.format(startDate));
        }
        if(endTimeTx != null){
            endTimeTx.setText(dateFormat.format(endDate));
        }
    }


    /**
     * Turns a six-digit time into clock form, for example "093015" becomes "09:30:15". Empty input
     * becomes "", and any other length is returned unchanged.
     */
    protected String formatTime(String time){
        if(StringUtils.isEmpty((Object) time)){
            time = "";
        } else if(time.length()== 6){
            time = time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6);
        }
        return time;
    }

    /**
     * Maps a two-digit terminal-type code to its channel label; null or an unlisted code, such as
     * "14", gives "".
     */
    protected String channelName(String termType) {
        String chl = "";
        if ("01".equals(termType)) {
            chl = "管理端";
        } else if ("02".equals(termType)) {
            chl = "银行柜面";
        } else if ("03".equals(termType)) {
            chl = "交易终端";
        } else if ("04".equals(termType)) {
            chl = "营业厅自助";
        } else if ("05".equals(termType)) {
            chl = "网上银行";
        } else if ("06".equals(termType)) {
            chl = "电话";
        } else if ("07".equals(termType)) {
            chl = "手机";
        } else if ("08".equals(termType)) {
            chl = "系统";
        } else if ("09".equals(termType)) {
            chl = "清算";
        } else if ("10".equals(termType)) {
            chl = "通讯接口机";
        } else if ("11".equals(termType)) {
            chl = "其它";
        } else if ("12".equals(termType)) {
            chl = "风控服务器";
        } else if ("13".equals(termType)) {
            chl = "认证服务器";
        } else if ("17".equals(termType)) {
            chl = "手机终端";
        } else if ("80".equals(termType)) {
            chl = "渠道接口(APP-Android)";
        } else if ("81".equals(termType)) {
            chl = "渠道接口(APP-IOS)";
        } else if ("82".equals(termType)) {
            chl = "渠道接口(PC)";
        } else if ("83".equals(termType)) {
            chl = "渠道接口Webchat";
        } else if ("84".equals(termType)) {
            chl = "渠道管理接口";
        }
        return chl;
    }
}
