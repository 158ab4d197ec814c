/*
 * Shows a paged list of completed trade records filtered by product, buy/sell direction and a date
 * range. initData sets both dates to today locally and then asks SettlementPresenter for a settle
 * date, whose onDate callback overwrites both. onClick opens pickers that change the filter
 * indexes and dates, and the query button resets to page 1 and calls requestDeals, which builds a
 * JSON body and posts it through OpenAccountRequest. onResult fills the deals list, which
 * dealAdapter shares, and refreshList switches between the list and the empty text. Footer loading
 * advances pageNo through onLoadMore, and onError rolls that step back.
 */
package com.obmelix.gold.openaccount.fragment;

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

import com.bigkoo.pickerview.OptionsPickerView;
import com.zenratra.library.util.StringUtils;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.gold.contract.SettleDateCallback;
import com.obmelix.gold.contract.SettlementPresenter;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.model.SpotQueryDealModel;
import com.obmelix.gold.openaccount.EntrustTabs;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.gold.openaccount.activity.PufaTradeQueryActivity;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.PickerHelper;
import com.obmelix.util.DateUtils;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.LoginUtils;
import com.obmelix.util.Logger;
import com.obmelix.view.pullview.PullToRefreshView;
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
 * 成交查询
 */
public class PufaTradeDealQueryFrament extends BaseFragment implements SettleDateCallback, ResultCallback, PullToRefreshView.OnFooterLoadListener {

    /**
     * These fields are filled by the view binder between onCreateView and onDestroyView and are
     * null outside that window.
     */
    @Bind(R.id.codeTx)      TextView codeTx;        // 产品代码名称
    @Bind(R.id.codeIv)      ImageView codeIv;
    @Bind(R.id.dealTypeTx)  TextView dealTypeTx;    // 买卖方向名称
    @Bind(R.id.dealTypeIv)  ImageView dealTypeIv;
    @Bind(R.id.buyTypeTx)   TextView buyTypeTx;     // 交易方式
    @Bind(R.id.buyTypeIv)   ImageView buyTypeIv;
    @Bind(R.id.startTimeTx) TextView startTimeTx;   // 开始日期
    @Bind(R.id.startTimeIv) ImageView startTimeIv;
    @Bind(R.id.endTimeTx)   TextView endTimeTx;     // 结束日期
    @Bind(R.id.endTimeIv)   ImageView endTimeIv;
    @Bind(R.id.btn_capital)   Button btnCapital;
    @Bind(R.id.rv_assets_record)       RecyclerView   rvAssetsRecord;
    @Bind(R.id.tv_entrust_empty)        TextView mEmptyView;
    @Bind(R.id.prv_refresh) PullToRefreshView mPullToRefreshView;

    /**
     * The current query range, set by initDates, by onDate and by the pickers. Only the end picker
     * checks the range against the other date; the start picker only refuses future dates.
     */
    Date startDate;
    Date endDate;
    /**
     * Format for the date labels only; requestDeals formats dates for the request with its own
     * local format.
     */
    DateFormat dateFormat;

    protected BaseTradePresenter dealOptions = new BaseTradePresenter();
    protected final String tag = getClass().getSimpleName();

    /**
     * 订单过滤条件
     */
    protected int codeIndex = 0;        // 产品代码
    protected int dealTypeIndex = 0;    // 买卖方向
    /**
     * Index into EntrustTabs.TABS, kept only so that the picker reopens on the current choice and
     * buyTypeTx shows its label.
     */
    protected int buyTypeIndex = 0;     // 交易方式

    private OpenAccountRequest queryPresenter;
    /**
     * The same list instance is handed to dealAdapter, so it must be changed in place with clear
     * and addAll; assigning a new list would leave the adapter drawing the old one.
     */
    private ArrayList<SpotQueryDealModel.LoopResult> deals = new ArrayList<>();
    protected DecimalFormat numberFormat = new DecimalFormat("");

    /**
     * Page size sent with each request and the threshold for deciding whether more pages may
     * follow.
     */
    protected final int pageSize = 20;
    /**
     * pageNo 1 marks the first page, whose result replaces the list. onLoadMore adds pageSize, so
     * it runs 1, 21, 41, and onError subtracts the same step.
     */
    protected int pageNo = 1;

    @Override protected int setContentLayout() {
        return R.layout.fragment_pufa_trade_deal;
    }

    /**
     * dealAdapter is a field initializer, so it already exists when this runs after binding.
     */
    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvAssetsRecord.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAssetsRecord.setAdapter(dealAdapter);
        // Adds a one-pixel-style divider between rows using the shared gray color and line
        // dimension.
        rvAssetsRecord.addItemDecoration(
                new DividerItemDecoration(getResources(), R.color.bg_gray2, R.dimen.line_size, 1));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // 由于日期合舍需要后台请求，因此先在本地初始化日期
        initDates();

        // 然后再请求交易日期，如果有数据，再以交易日为基础设置日期
        new SettlementPresenter(this, getContext()).loadSettleDate();

        // Until this is set, requestDeals does nothing, so requests are only possible after
        // initData.
        queryPresenter = new OpenAccountRequest(this);

        // Pull-down refresh is off; a new search happens only through the query button, and the
        // footer only loads further pages.
        mPullToRefreshView.setLoadMoreEnable(true);
        mPullToRefreshView.setPullRefreshEnable(false);
        mPullToRefreshView.setOnFooterLoadListener(this);
    }

    /**
     * Both dates get the same instant, so the default range covers only the current day.
     */
    private void initDates() {
        // 时间默认设定为系统当前时间
        TimeZone.setDefault(TimeZone.getTimeZone(""));
        Calendar calendar = Calendar.getInstance();
        startDate = calendar.getTime();
        endDate = calendar.getTime();
        dateFormat = new SimpleDateFormat("");
        startTimeTx.setText(dateFormat.format(startDate));
        endTimeTx.setText(dateFormat.format(endDate));
    }

    @Override
    public void retryRequest() {
        requestDeals();
    }

    /**
     * Returns without posting when queryPresenter or the login model is null.
     */
    public void requestDeals() {

        // When codeIndex is 0 the code stays empty, otherwise it is the filter label shown in
        // codeTx.
        String code = "";
        if (codeIndex != 0) {
            code = BaseTradePresenter.PRODUCT_FILTERS[codeIndex];
        }

        // contractCode comes from code through this branch chain and stays empty when no branch
        // matches.
        String contractCode = "";
        if ("".equals(code)) {
            contractCode = "";
        } else if ("".equals(code)) {
            contractCode = "";
        } else if ("".equals(code)) {
            contractCode = "";
        }

        // Only dealTypeIndex 1 and 2 set a direction; 0 or any other index sends an empty value.
        String buySell = "";
        if (dealTypeIndex == 1) {
            buySell = "";
        } else if (dealTypeIndex == 2) {
            buySell = "";
        }

        // This local format shadows the field, so the request date text stays independent of the
        // display format that onDate replaces.
        DateFormat dateFormat = new SimpleDateFormat("");
        if (queryPresenter != null) {
            // The cast requires the fragment to be hosted in PufaTradeQueryActivity; any other
            // host throws ClassCastException here.
            PufaLoginModel model = ((PufaTradeQueryActivity)getActivity()).getLoginModel();
            if (model != null) {
                String startDate = dateFormat.format(PufaTradeDealQueryFrament.this.startDate);
                String endDate = dateFormat.format(PufaTradeDealQueryFrament.this.endDate);
                // Page number and size travel as strings inside the JSON body.
                String content = OpenAccountJsonBuilder.buildEntrustQueryJson(
                        "", startDate, endDate, "", "", contractCode, "", buySell, String.valueOf(pageNo), String.valueOf(pageSize));

                content = content.replaceAll("", "");
                // The login model's ID number is appended to the base deal URL.
                String url = ApiUrls.spotDealUrl + model.getIdNo();
                Logger.debug(tag, "" + url);
                Logger.debug(tag, "" + content);
                if (content != null && content.length() > 0) {
                    // The tag passed here is what onResult and onError receive to tell this
                    // response apart.
                    queryPresenter.postJson(url, content, SpotQueryDealModel.class, "");
                }
            }
        }
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        pageNo = pageNo + pageSize;
        retryRequest();
    }

    @Override
    public void onResult(Object json, String tag) {
        // Loading is dismissed before the guard so the spinner closes even when the result is
        // ignored.
        dismissLoading();
        // Views may already be unbound or the host finishing, so the response is dropped rather
        // than touching them.
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Other responses delivered to this callback with a different tag or type are ignored.
        if ("".equals(tag) && json instanceof SpotQueryDealModel) {
            // The getter chain assumes every level of the parsed model is present.
            List<SpotQueryDealModel.LoopResult> records = ((SpotQueryDealModel) json).getIASPDB().getPLAIN().
                    getBODY().getLoopResult();
            if (CollectionUtil.isNotEmpty(records)) {

                // The first page replaces earlier results, and later pages append to them.
                if (pageNo == 1) {
                    deals.clear();
                }

                if (records != null) {
                    deals.addAll(records);
                }

                refreshList();
                showContentView();
                // A full page means more may exist: 20 records keeps loading enabled, 7 records
                // turns it off.
                mPullToRefreshView.finishLoadMore(records.size() < pageSize ? false : true);
            } else {

                // An empty later page keeps the records already shown, and loading stops either
                // way.
                if (pageNo == 1) {
                    deals.clear();
                }

                refreshList();
                mPullToRefreshView.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onError(String message, String tag) {
        dismissLoading();
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (pageNo > 1) {
            pageNo -= pageSize;
            mPullToRefreshView.finishLoadMore(true);
        }
        showErrorView();
    }

    /**
     * Notifies the adapter first and then shows either the list or the empty text, depending on
     * whether deals has entries.
     */
    public void refreshList() {
        dealAdapter.notifyDataSetChanged();
        if (deals.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            rvAssetsRecord.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            rvAssetsRecord.setVisibility(View.GONE);
        }
    }

    /**
     * Renders rows from the shared deals list; convert hands each record to fill.
     */
    private com.chad.library.adapter.base.BaseQuickAdapter<SpotQueryDealModel.LoopResult> dealAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<SpotQueryDealModel.LoopResult>(R.layout.item_pufa_enstrustment_deal, deals) {

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, SpotQueryDealModel.LoopResult item) {
            fill(helper, item);
        }
        protected void fill(com.chad.library.adapter.base.BaseViewHolder h, SpotQueryDealModel.LoopResult loopResult) {
            // entrustCode is chosen from the agreement number through the branch chain and stays
            // empty when no branch matches.
            String entrustCode = "";
            if ("".equals(loopResult.getAgreementNo())) {
                entrustCode = "";
            } else if ("".equals(loopResult.getAgreementNo())) {
                entrustCode = "";
            } else if ("".equals(loopResult.getAgreementNo())) {
                entrustCode = "";
            }

            h.setText(R.id.entrust_code, entrustCode);
            // The bargain date is reformatted through DateUtils before display.
            h.setText(R.id.entrust_date, DateUtils.convertDateFormat(loopResult.getBargainDate(), ""));
            h.setText(R.id.entrust_order, loopResult.getBargainNo());
            h.setText(R.id.entrust_price, loopResult.getBargainPrice());
            h.setText(R.id.entrust_number, String.valueOf(loopResult.getBargainAmount()));

            String entrustDirection = "";
            // equals is called on the flag itself, so each record must carry a non-null flag, and
            // the same holds for the business way below.
            if (loopResult.getKaratEvenFlag().equals("")) {
                entrustDirection = "";
            } else if (loopResult.getKaratEvenFlag().equals("")) {
                entrustDirection = "";
            }
            h.setText(R.id.entrust_buy_sell, entrustDirection);

            String deliveryWay = "";
            if (loopResult.getBusinessWay().equals("")) {
                deliveryWay = "";
            } else if (loopResult.getBusinessWay().equals("")) {
                deliveryWay = "";
            }

            h.setText(R.id.entrust_direction, deliveryWay);
            // Six-character times are split into groups by formatDateText; other values are shown
            // as they are.
            h.setText(R.id.entrust_time, formatDateText(loopResult.getBargainTime()));
            h.setText(R.id.bargainMoneyTx, loopResult.getBargainMoney());
            h.setText(R.id.chargeTx, loopResult.getCharge());
        }
    };

    /**
     * Each filter can be opened from its row or its icon. Choosing a value only updates the index
     * and label; nothing is sent until btn_capital is pressed.
     */
    @OnClick({R.id.codeLayout, R.id.codeIv, R.id.dealTypeLayout, R.id.dealTypeIv, R.id.buyTypeLayout,  R.id.buyTypeIv,
            R.id.startTimeLayout, R.id.startTimeIv, R.id.endTimeLayout, R.id.endTimeIv, R.id.btn_capital})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.codeLayout:
            case R.id.codeIv:
                ArrayList<String> typeLists = new ArrayList<>();
                for (String string : BaseTradePresenter.PRODUCT_FILTERS) {
                    typeLists.add(string);
                }
                // The picker opens on the current index, and the chosen index is read back as
                // options1.
                PickerHelper.showOptionsPicker(getActivity(), "", typeLists, codeIndex, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        codeIndex = options1;
                        codeTx.setText(BaseTradePresenter.PRODUCT_FILTERS[options1]);
                    }
                });
                break;
            case R.id.dealTypeLayout:
            case R.id.dealTypeIv:
                typeLists = new ArrayList<>();
                for (String string : BaseTradePresenter.POSITION_FILTERS) {
                    typeLists.add(string);
                }
                PickerHelper.showOptionsPicker(getActivity(), "", typeLists, dealTypeIndex, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        dealTypeIndex = options1;
                        dealTypeTx.setText(BaseTradePresenter.POSITION_FILTERS[options1]);
                    }
                });
                break;
            case R.id.buyTypeLayout:
            case R.id.buyTypeIv:
                typeLists = new ArrayList<>();
                for (String string : EntrustTabs.TABS) {
                    typeLists.add(string);
                }
                PickerHelper.showOptionsPicker(getActivity(), "", typeLists, buyTypeIndex, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        buyTypeIndex = options1;
                        buyTypeTx.setText(EntrustTabs.TABS[options1]);
                    }
                });
                break;
            case R.id.startTimeLayout:
            case R.id.startTimeIv:
                // A future start date triggers an alert and leaves startDate and its label
                // unchanged.
                PickerHelper.showDatePicker(getContext(), startDate, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date d) {
                        if (DateUtils.isAfterToday(d)) {
                            LoginUtils.showAlert(getActivity(), "", getString(R.string.query_overide_today), R.string.ok);
                            return;
                        } else {
                            startTimeTx.setText(dateFormat.format(d));
                            startDate = d;
                        }
                    }
                });
                break;
            case R.id.endTimeLayout:
            case R.id.endTimeIv:
                // The end date is refused if it lies in the future or if
                // DateUtils.compareDates(startDate, d) is positive; in both cases endDate stays as
                // it was.
                PickerHelper.showDatePicker(getContext(), endDate, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date d) {
                        if (DateUtils.isAfterToday(d)) {
                            LoginUtils.showAlert(getActivity(), "", getString(R.string.query_overide_today), R.string.ok);
                            return;
                        } else if (DateUtils.compareDates(startDate, d) > 0) {
                            LoginUtils.showAlert(getActivity(), "", getString(R.string.enddaty_overide_startday), R.string.ok);
                            return;
                        } else {
                            endTimeTx.setText(dateFormat.format(d));
                            endDate = d;
                        }
                    }
                });
                break;
            // A new search starts again at page 1 so that its result replaces the list.
            case R.id.btn_capital:
                pageNo = 1;
                showLoading(getString(R.string.openaccount_loading_submit));
                requestDeals();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow the base class's inflation, because the binder looks views up in
        // the returned view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so that late callbacks such as onDate see null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDate(Date date) {
        startDate = date;
        endDate = startDate;
        dateFormat = new SimpleDateFormat("");
        if (startTimeTx != null) {
            startTimeTx.setText(dateFormat.format(startDate));
        }
        if (endTimeTx != null) {
            endTimeTx.setText(dateFormat.format(endDate));
        }
    }

    protected String formatDateText(String date) {
        // Returns "" when StringUtils.isEmpty reports the value empty. A six-character value such
        // as "093015" becomes "09", "30" and "15" joined by the separator; any other length is
        // returned unchanged.
        if (StringUtils.isEmpty((Object) date)) {
            return "";
        }
        String day = date;
        if (date.length() == 6) {
            day = date.substring(0, 2) + "" + date.substring(2, 4) + "" + date.substring(4, 6);
        }
        return day;
    }

    /**
     * Reports vertical scrolling only when scrollEnabled is true. The flag starts false and
     * nothing here sets it.
     */
    public class LayoutManager extends LinearLayoutManager {
        private boolean scrollEnabled = false;
        public LayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return scrollEnabled && super.canScrollVertically();
        }
    }
}
