/*
 * Shows a fragment that lists one account's fund transfer records for a chosen date range,
 * filtered by direction. The user picks a filter and start and end dates, then presses the query
 * button. queryData posts a JSON request tagged "10017", and onResult filters the returned rows
 * into the shared records list that the adapter displays. Paging works through pageNo: onLoadMore
 * advances it and queries again, onError undoes that step, and only a first-page result replaces
 * the existing rows. The settlement date delivered through onDate resets both dates to a single
 * day.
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

import com.adapter.recycler.quick.base.QuickAdapter;
import com.adapter.recycler.quick.base.ViewHolder;
import com.bigkoo.pickerview.OptionsPickerView;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.gold.contract.SettleDateCallback;
import com.obmelix.gold.contract.SettlementPresenter;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.model.SpotQueryEntryHistoryModel;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.gold.openaccount.activity.PufaOutInCapitalActivity;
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
 * Acts as the callback for the settlement date, the HTTP result and the footer load-more.
 */
public class PufaTransferInOutQueryFrament extends BaseFragment implements SettleDateCallback, ResultCallback, PullToRefreshView.OnFooterLoadListener {
    @Bind(R.id.codeTx)
    TextView codeTx;
    @Bind(R.id.codeIv)
    ImageView codeIv;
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
    @Bind(R.id.prv_refresh)
    PullToRefreshView mPullToRefreshView;

    /**
     * The query range. initDates, onDate and the two pickers write it, and queryData reads it. The
     * end picker keeps endDate on or after startDate.
     */
    Date startDate;
    Date endDate;
    /**
     * Display format for the two date labels. onDate replaces it, so later picker selections use
     * the same pattern as the settlement date.
     */
    DateFormat dateFormat;
    protected BaseTradePresenter presenter = new BaseTradePresenter();
    protected final String tag = getClass().getSimpleName();
    /**
     * Matches the picker index: 1 keeps amountType "0", 2 keeps amountType "1", and any other
     * value keeps both. Rows with other amount types are always dropped.
     */
    protected int filterType = 0;

    /**
     * This is the same list instance the adapter renders, so it is changed in place and followed
     * by notifyDataSetChanged instead of being replaced.
     */
    private ArrayList<SpotQueryEntryHistoryModel.LoopResult> records = new ArrayList<>();
    private QuickAdapter<SpotQueryEntryHistoryModel.LoopResult> adapter;
    private OpenAccountRequest requester;
    protected DecimalFormat decimalFormat = new DecimalFormat("0.00");
    protected final int pageSize = 20;
    protected int pageNo = 1;

    /**
     * The adapter is built here, before any view exists, and initView attaches it once the
     * RecyclerView has been bound.
     */
    public PufaTransferInOutQueryFrament() {
        adapter = new QuickAdapter<SpotQueryEntryHistoryModel.LoopResult>(R.layout.item_pufa_transfer_query, records) {
            @Override
            protected void convert(ViewHolder helper, SpotQueryEntryHistoryModel.LoopResult item) {
                bindItem(helper, item);
            }

            protected void bindItem(ViewHolder helper, SpotQueryEntryHistoryModel.LoopResult data) {
                String direction = "";
                // amountType "0" shows as 出金 (withdrawal) and "1" as 入金 (deposit). Any other value
                // leaves the direction cell blank.
                if (data.getAmountType().equals("0")) {
                    direction = "出金";
                } else if (data.getAmountType().equals("1")) {
                    direction = "入金";
                }

                helper.setText(R.id.entrust_date, DateUtils.convertDateFormat(data.getTransDate(),"yyyy-MM-dd"));
                helper.setText(R.id.entrust_direction, direction);
                helper.setText(R.id.entrust_price, data.getTransAmount());
                helper.setText(R.id.teller_number, String.valueOf(data.getTellerNo()));
            }
        };
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_pufa_trade_transfer;
    }

    public static PufaTransferInOutQueryFrament newInstance() {
        PufaTransferInOutQueryFrament frament = new PufaTransferInOutQueryFrament();
        Bundle bundle = new Bundle();
        frament.setArguments(bundle);
        return frament;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvAssetsRecord.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvAssetsRecord.setAdapter(adapter);
        rvAssetsRecord.addItemDecoration(new DividerItemDecoration(getResources(), R.color.bg_gray2,R.dimen.line_size,1));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initDates();
        // The settlement date may arrive later through onDate and overwrite the dates that
        // initDates just set.
        new SettlementPresenter(this, getContext()).loadSettleDate();

        requester = new OpenAccountRequest(this);
        // Only footer loading is enabled. A new first page comes only from the query button, which
        // resets pageNo.
        mPullToRefreshView.setLoadMoreEnable(true);
        mPullToRefreshView.setPullRefreshEnable(false);
        mPullToRefreshView.setOnFooterLoadListener(this);
    }

    private void initDates() {
        // Changes the default time zone for the whole process, not only for this fragment. Later
        // Calendar and SimpleDateFormat instances use GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        Calendar calendar = Calendar.getInstance();
        startDate = calendar.getTime();
        endDate = calendar.getTime();

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startTimeTx.setText(dateFormat.format(startDate));
        endTimeTx.setText(dateFormat.format(endDate));
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        // Moves pageNo forward by pageSize rather than by one and queries again. onError subtracts
        // the same amount when the load fails.
        pageNo += pageSize;
        retryRequest();
    }

    @Override
    public void retryRequest() {
        queryData();
    }


    public void queryData() {
        // The request always uses a compact yyyyMMdd format, whatever display format dateFormat
        // currently holds.
        DateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        String startDate1 = fmt.format(startDate);
        String endDate1 = fmt.format(endDate);

        if (requester != null) {
            // The fragment must be hosted by PufaOutInCapitalActivity. Without a login model
            // nothing is sent, and the loading indicator from the query button is left open.
            PufaLoginModel model = ((PufaOutInCapitalActivity) getActivity()).getLoginModel();
            if (model == null)
                return;
            String param = OpenAccountJsonBuilder.buildDateRangeQueryJson(startDate1, endDate1, String.valueOf(pageNo), String.valueOf(pageSize));
            // Converts any URL-encoded slash in the built JSON back into a literal "/" before
            // posting.
            param = param.replaceAll("%2F", "/");
            String url = ApiUrls.spotEntryHistoryUrl + model.getIdNo();
            Logger.d(tag, "url=" + url);
            Logger.d(tag, "json=" + param);
            if (param != null && param.length() > 0) {
                // The "10017" tag is how onResult recognises this reply; replies with any other
                // tag are ignored.
                requester.postJson(url, param, SpotQueryEntryHistoryModel.class, "10017");
            }
        }
    }

    @Override
    public void onResult(Object response, String tag) {
        // The loading indicator always closes; results are dropped once the fragment is detached,
        // hidden or finishing.
        dismissLoading();
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing())
            return;
        if ("10017".equals(tag)) {

            if (response instanceof SpotQueryEntryHistoryModel) {
                SpotQueryEntryHistoryModel queryModel = (SpotQueryEntryHistoryModel) response;
                List<SpotQueryEntryHistoryModel.LoopResult> dataList = queryModel.getIASPDB().getPLAIN().getBODY().getLoopResult();
                if (CollectionUtil.isNotEmpty(dataList)) {
                    // Only a first-page result replaces the rows; any later page appends to what
                    // is already shown.
                    if (pageNo == 1) {
                        records.clear();
                    }
                    if (dataList != null) {
                        //数据过滤

                            for (int i = 0; i < dataList.size(); i++) {
                                // Filtering happens on the client, after the server has returned
                                // the whole page.
                                if (filterType == 1) {
                                    if (dataList.get(i).getAmountType().equals("0")) {
                                        records.add(dataList.get(i));
                                    }
                                } else if (filterType == 2) {
                                    if (dataList.get(i).getAmountType().equals("1")) {
                                        records.add(dataList.get(i));
                                    }
                                } else {
                                    if (dataList.get(i).getAmountType().equals("0") || dataList.get(i).getAmountType().equals("1")) {
                                        records.add(dataList.get(i));
                                    }
                                }


                        }
                    }

                    refreshList();
                    showContentView();
                    // More pages are offered when the server returned a full page, counted before
                    // filtering. For example, 20 rows returned with 5 kept still enables
                    // load-more.
                    mPullToRefreshView.finishLoadMore(dataList.size() >= pageSize);
                } else {
                    // An empty reply on the first page clears the list so the empty view shows; on
                    // later pages the current rows stay. In both cases load-more is switched off.
                    if (pageNo == 1) {
                        records.clear();
                    }
                    refreshList();
                    mPullToRefreshView.finishLoadMore(false);
                }

            }
        }
    }

    @Override
    public void onError(String message, String tag) {
        dismissLoading();
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing())
            return;
        // On a first-page failure pageNo is already 1 and stays there. On a later page the step
        // taken by onLoadMore is undone, so a retry asks for the same page again.
        if (pageNo > 1) {
            pageNo -= pageSize;
            mPullToRefreshView.finishLoadMore(true);
        }
        showErrorView();
    }

    /**
     * The empty view and the list are shown exclusively, depending only on whether records is
     * empty.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
        if (records.size()>0){
            mEmptyView.setVisibility(View.GONE);
            rvAssetsRecord.setVisibility(View.VISIBLE);
        }else {
            mEmptyView.setVisibility(View.VISIBLE);
            rvAssetsRecord.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.codeLayout, R.id.codeIv, R.id.startTimeLayout, R.id.startTimeIv, R.id.endTimeLayout, R.id.endTimeIv, R.id.btn_capital})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.codeLayout:
            case R.id.codeIv:
                ArrayList<String> list = new ArrayList<>();
                for (String s : BaseTradePresenter.FUND_FILTERS) {
                    list.add(s);
                }
                // The picker opens at the current filterType. The chosen index becomes both the
                // filter and the label, and it takes effect on the next query.
                PickerHelper.showOptionsPicker(getActivity(), "", list, filterType, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        filterType = options1;
                        codeTx.setText(BaseTradePresenter.FUND_FILTERS[options1]);
                    }
                });
                break;
            case R.id.startTimeLayout:
            case R.id.startTimeIv:
                PickerHelper.showDatePicker(getContext(), startDate, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // A start date after today is rejected with an alert and the old value is
                        // kept. The start date is not checked against the current end date.
                        if (DateUtils.isAfterToday(date)) {
                            LoginUtils.showAlert(getActivity(), "", getString(R.string.query_overide_today), R.string.ok);
                            return;
                        }
                        startTimeTx.setText(dateFormat.format(date));
                        startDate = date;
                    }
                });
                break;
            case R.id.endTimeLayout:
            case R.id.endTimeIv:
                PickerHelper.showDatePicker(getContext(), endDate, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        if (DateUtils.isAfterToday(date)) {
                            LoginUtils.showAlert(getActivity(), "", getString(R.string.query_overide_today), R.string.ok);
                            return;
                        }
                        // A positive compare result rejects the chosen end date and keeps the old
                        // one.
                        if (DateUtils.compareDates(startDate, date) > 0) {
                            LoginUtils.showAlert(getActivity(), "", getString(R.string.enddaty_overide_startday), R.string.ok);
                            return;
                        }
                        endTimeTx.setText(dateFormat.format(date));
                        endDate = date;
                    }
                });
                break;
            case R.id.btn_capital:
                // A fresh query always starts from the first page, so onResult replaces the rows
                // rather than appending.
                pageNo = 1;
                showLoading(getString(R.string.openaccount_loading_submit));
                queryData();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout, so the binder finds every required
        // id.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbind has cleared the view fields, callbacks that arrive late must null-check
        // them, as onDate does.
        ButterKnife.unbind(this);
    }


    @Override
    public void onDate(Date date) {
        startDate = date;
        endDate = date;
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        if (startTimeTx != null)
            startTimeTx.setText(dateFormat.format(startDate));
        if (endTimeTx != null)
            endTimeTx.setText(dateFormat.format(endDate));
    }


    /**
     * Reports no vertical scrolling, because verticalScrollEnabled starts false and nothing in the
     * class changes it.
     */
    public class LayoutManager extends LinearLayoutManager {
        private boolean verticalScrollEnabled = false;

        public LayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return verticalScrollEnabled && super.canScrollVertically();
        }

    }

}
