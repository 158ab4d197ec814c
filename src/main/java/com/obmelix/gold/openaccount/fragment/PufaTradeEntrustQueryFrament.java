/*
 * Shows a paged list of entrust records filtered by product, buy type and a date range. Pickers
 * opened from onClick update the filter indexes and the dates. The query button resets paging and
 * calls queryEntrust, which turns the filters into JSON and posts it through OpenAccountRequest.
 * onResult fills the shared results list that the adapter renders, and refreshList swaps in the
 * empty view when the list is empty. The footer's load-more advances pageNo and re-queries,
 * onError undoes that advance, and the settlement callback onDate resets both dates to one day.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zenratra.library.util.StringUtils;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.gold.contract.SettleDateCallback;
import com.obmelix.gold.contract.SettlementPresenter;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.model.SpotQueryEntrustModel;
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

public class PufaTradeEntrustQueryFrament extends BaseFragment implements SettleDateCallback,
		ResultCallback,
		PullToRefreshView.OnFooterLoadListener {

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
	/**
	 * Both start as today in initDate and are later replaced by onDate or the date pickers.
	 */
	Date startDate, endDate;
	DateFormat dateFormat;
	/**
	 * Built in initData; queryEntrust returns quietly while it is still null.
	 */
	private OpenAccountRequest presenter;
	@Bind(R.id.rv_assets_record)
	RecyclerView rvAssetsRecord;
	@Bind(R.id.tv_entrust_empty)
	TextView mEmptyView;
	@Bind(R.id.prv_refresh)
	PullToRefreshView mPullToRefreshView;
	protected BaseTradePresenter tradeCodes = new BaseTradePresenter();

	protected final String tag = getClass().getSimpleName();
	/**
	 * Index into PRODUCT_FILTERS; 0 means no product filter, because queryEntrust only reads the
	 * array for non-zero indexes.
	 */
	protected int codeIndex = 0;
	protected int dealTypeIndex = 0;
	/**
	 * Index into EntrustTabs.TABS; queryEntrust reads only 1 and 2, and any other value leaves the
	 * product filter at its initial value.
	 */
	protected int buyTypeIndex = 0;

	/**
	 * The adapter is built on this very list object, so rows change by mutating it and calling
	 * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
	 */
	private ArrayList<SpotQueryEntrustModel.LoopResult> results = new ArrayList<>();
	protected DecimalFormat decimalFormat = new DecimalFormat("");
	/**
	 * Sent as the page size and compared with the rows returned to judge whether a full page came
	 * back.
	 */
	protected final int pageSize = 20;
	/**
	 * Sent with every request; a value of 1 makes onResult replace the list instead of appending
	 * to it.
	 */
	protected int pageNo = 1;

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_pufa_trade_entrustment;
	}

	@Override
	protected void initView() {
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		rvAssetsRecord.setLayoutManager(manager);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		// The adapter field is set by its initializer when the fragment is constructed, so it is
		// non-null by the time this runs.
		rvAssetsRecord.setAdapter(adapter);
		rvAssetsRecord.addItemDecoration(new DividerItemDecoration(getResources(), R.color.bg_gray2,
				R.dimen.line_size, 1));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// This writes startTimeTx and endTimeTx, so the views must already be bound.
		initDate();
		// The settle date arrives through onDate, which overwrites both dates set just above.
		new SettlementPresenter(this, getContext()).loadSettleDate();
		presenter = new OpenAccountRequest(this);
		// Only footer load-more is enabled; pull-to-refresh stays off, so onLoadMore is the only
		// paging entry point.
		mPullToRefreshView.setLoadMoreEnable(true);
		mPullToRefreshView.setPullRefreshEnable(false);
		mPullToRefreshView.setOnFooterLoadListener(this);
	}

	private void initDate() {
		TimeZone.setDefault(TimeZone.getTimeZone(""));
		// Both dates come from one Calendar instant, so the first range covers a single day.
		Calendar calendar = Calendar.getInstance();
		startDate = calendar.getTime();
		endDate = calendar.getTime();
		dateFormat = new SimpleDateFormat("");
		startTimeTx.setText(dateFormat.format(startDate));
		endTimeTx.setText(dateFormat.format(endDate));
	}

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

	@Override
	public void onLoadMore(PullToRefreshView view) {
		// Moves pageNo by pageSize before re-querying; the first load-more turns 1 into 21, and
		// onError subtracts the same amount.
		pageNo += pageSize;
		retryRequest();
	}

	@Override
	public void retryRequest() {
		queryEntrust();
	}

	public void queryEntrust() {

		String code = "";
		// With codeIndex 0 no product is sent.
		if (codeIndex != 0) {
			code = BaseTradePresenter.PRODUCT_FILTERS[codeIndex];
		}

		String goldCode = "";
		if ("".equals(code)) {
			goldCode = "";
		} else if ("".equals(code)) {
			goldCode = "";
		} else if ("".equals(code)) {
			goldCode = "";
		}

		String productFit = "";
		if (buyTypeIndex == 1) {
			productFit = "";
		} else if (buyTypeIndex == 2) {
			productFit = "";
		}

		SimpleDateFormat df = new SimpleDateFormat("");

		if (presenter == null) {
			return;
		}
		// Assumes the host is PufaTradeQueryActivity; the cast throws a ClassCastException in any
		// other activity.
		PufaLoginModel userInfo = ((PufaTradeQueryActivity) getActivity()).getLoginModel();
		if (userInfo == null) {
			return;
		}
		// Dates go through df and the paging values are sent as text, for example "1" and "20" on
		// the first query.
		String json = OpenAccountJsonBuilder.buildEntrustQueryJson("", df.format(startDate), df.format(endDate), "", "",
				goldCode, "", productFit, pageNo + "", pageSize + "");
		json = json.replaceAll("", "");
		String url = ApiUrls.spotEntrustQueryUrl + userInfo.getIdNo();
		Logger.debug(tag, "" + url);
		Logger.debug(tag, "" + json);
		// The post is skipped when the built JSON is null or empty.
		if (json != null && json.length() > 0) {
			presenter.postJson(url, json, SpotQueryEntrustModel.class, "");
		}
	}

	// 请求成功后回调的方法
	@Override
	public void onResult(Object result, final String tag) {
		dismissLoading();
		// Once the fragment is detached, hidden or its activity is finishing, the result is
		// dropped; dismissLoading runs first so the spinner still closes.
		if (isDetached() || isHidden() || (getActivity() == null) || (getActivity().isFinishing())) {
			return;
		}
		if ("".equals(tag)) {
			if (result instanceof SpotQueryEntrustModel) {
				final List<SpotQueryEntrustModel.LoopResult> loopResults = ((SpotQueryEntrustModel) result).getIASPDB().getPLAIN().getBODY().getLoopResult();

				if (CollectionUtil.isNotEmpty(loopResults)) {
					// Page 1 replaces the earlier rows, while later pages are appended.
					if (pageNo == 1) {
						results.clear();
					}
					if (loopResults != null) {
						results.addAll(loopResults);
					}
					refreshList();
					showContentView();
					// The flag is true only for a full page: 20 rows gives true, 13 rows gives
					// false.
					mPullToRefreshView.finishLoadMore(loopResults.size() < pageSize ? false : true);
				} else {
					// An empty first page clears the list so refreshList shows the empty view; an
					// empty later page keeps the rows already shown.
					if (pageNo == 1) {
						results.clear();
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
		if (isDetached() || isHidden() || (getActivity() == null) || (getActivity().isFinishing())) {
			return;
		}
		// A failed load-more rolls pageNo back, for example from 21 to 1, so the next try asks for
		// the same page. The error view is shown in both cases.
		if (pageNo > 1) {
			pageNo -= pageSize;
			mPullToRefreshView.finishLoadMore(true);
		}
		showErrorView();
	}

	/**
	 * Shows exactly one of the list and the empty text, based on the size of results.
	 */
	public void refreshList() {
		adapter.notifyDataSetChanged();
		if (results.size() > 0) {
			mEmptyView.setVisibility(View.GONE);
			rvAssetsRecord.setVisibility(View.VISIBLE);
		} else {
			mEmptyView.setVisibility(View.VISIBLE);
			rvAssetsRecord.setVisibility(View.GONE);
		}

	}

	/**
	 * Renders each element of results with the item layout; convert hands every row to
	 * convertItem.
	 */
	BaseQuickAdapter<SpotQueryEntrustModel.LoopResult> adapter = new BaseQuickAdapter<SpotQueryEntrustModel.LoopResult>
			(R.layout.item_pufa_enstrustment_query, results) {
		@Override
		protected void convert(BaseViewHolder helper, SpotQueryEntrustModel.LoopResult item) {
			convertItem(helper, item);
		}

		// Each chain of equals checks maps a raw code from the item to a label. A code that
		// matches no branch keeps the label's initial value.
		protected void convertItem(BaseViewHolder helper, SpotQueryEntrustModel.LoopResult item) {

			String textCode = "";

			if ("".equals(item.getAgreementNo())) {
				textCode = "";
			} else if ("".equals(item.getAgreementNo())) {
				textCode = "";
			} else if ("".equals(item.getAgreementNo())) {
				textCode = "";
			}
			helper.setText(R.id.entrust_code, textCode);
			helper.setText(R.id.entrust_date, DateUtils.convertDateFormat(item.getEntrustDate(), ""));
			helper.setText(R.id.entrust_order, item.getEntrustNo());
			helper.setText(R.id.entrust_price, item.getEntrustPrice());
			// String concatenation turns the amounts into text before they are set.
			helper.setText(R.id.entrust_number, item.getEntrustAmount() + "");
			helper.setText(R.id.entrust_undeal_number, item.getNoBargainAmount() + "");

			String buyType = "";
			if (item.getKaratEvenFlag().equals("")) {
				buyType = "";
			} else if (item.getKaratEvenFlag().equals("")) {
				buyType = "";
			}
			helper.setText(R.id.entrust_buy_sell, buyType);

			String direction = "";
			if (item.getBusinessWay().equals("")) {
				direction = "";
			} else if (item.getBusinessWay().equals("")) {
				direction = "";
			}

			helper.setText(R.id.entrust_direction, direction);

			String entrustmentType = "";
			if (item.getEntrustStatus().equals("")) {
				entrustmentType = "";
			} else if (item.getEntrustStatus().equals("")) {
				entrustmentType = "";
			} else if (item.getEntrustStatus().equals("")) {
				entrustmentType = "";
			} else if (item.getEntrustStatus().equals("")) {
				entrustmentType = "";
			} else if (item.getEntrustStatus().equals("")) {
				entrustmentType = "";
			} else if (item.getEntrustStatus().equals("")) {
				entrustmentType = "";
			} else if (item.getEntrustStatus().equals("")) {
				entrustmentType = "";
			} else if (item.getEntrustStatus().equals("")) {
				entrustmentType = "";
			} else if (item.getEntrustStatus().equals("")) {
				entrustmentType = "";
			} else if (item.getEntrustStatus().equals("")) {
				entrustmentType = "";
			} else if (item.getEntrustStatus().equals("")) {
				entrustmentType = "";
			} else if (item.getEntrustStatus().equals("")) {
				entrustmentType = "";
			}
			helper.setText(R.id.entrust_status, entrustmentType);
			// Both times go through formatTime, so six-character values are split into parts and
			// empty ones become blank.
			helper.setText(R.id.entrust_time, formatTime(item.getEntrustTime()));
			helper.setText(R.id.entrust_cancel_time, formatTime(item.getOccursTime()));
		}

	};

	/**
	 * Each row layout and its icon share one case, so tapping either opens the same picker.
	 */
	@OnClick({R.id.codeLayout, R.id.dealTypeLayout, R.id.buyTypeLayout,
			R.id.codeIv, R.id.dealTypeIv, R.id.buyTypeIv,
			R.id.startTimeLayout, R.id.endTimeLayout,
			R.id.startTimeIv, R.id.endTimeIv, R.id.btn_capital})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.codeLayout:
			case R.id.codeIv:
				// The picker's options are PRODUCT_FILTERS in order, so the chosen position serves
				// as the label here and as the filter in queryEntrust.
				ArrayList<String> list = new ArrayList<>();
				for (String f : BaseTradePresenter.PRODUCT_FILTERS) {
					list.add(f);
				}
				PickerHelper.showOptionsPicker(getActivity(), "", list, codeIndex, new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2, int options3) {
						codeIndex = options1;
						codeTx.setText(BaseTradePresenter.PRODUCT_FILTERS[options1]);
					}
				});
				break;
			case R.id.dealTypeLayout:
			case R.id.dealTypeIv:
				// Both the deal-type picker and the buy-type picker list EntrustTabs.TABS.
				list = new ArrayList<>();
				for (String f : EntrustTabs.TABS) {
					list.add(f);
				}
				PickerHelper.showOptionsPicker(getActivity(), "", list, dealTypeIndex, new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2, int options3) {
						dealTypeIndex = options1;
						dealTypeTx.setText(EntrustTabs.TABS[options1]);
					}
				});
				break;
			case R.id.buyTypeLayout:
			case R.id.buyTypeIv:
				list = new ArrayList<>();
				for (String f : EntrustTabs.TABS) {
					list.add(f);
				}
				PickerHelper.showOptionsPicker(getActivity(), "", list, buyTypeIndex, new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2, int options3) {
						buyTypeIndex = options1;
						buyTypeTx.setText(EntrustTabs.TABS[options1]);
					}
				});
				break;
			case R.id.startTimeLayout:
			case R.id.startTimeIv:
				PickerHelper.showDatePicker(getContext(), startDate, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date) {
						// A future start date is refused with an alert and the old value is kept.
						// The start date is not checked against endDate.
						if (DateUtils.isAfterToday(date)) {
							LoginUtils.showAlert(getActivity(), "", getString(R.string
									.query_overide_today), R.string.ok);
						} else {
							startTimeTx.setText(dateFormat.format(date));
							startDate = date;
						}
					}
				});
				break;
			case R.id.endTimeLayout:
			case R.id.endTimeIv:
				PickerHelper.showDatePicker(getContext(), endDate, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date) {
						if (DateUtils.isAfterToday(date)) {
							LoginUtils.showAlert(getActivity(), "", getString(R.string
									.query_overide_today), R.string.ok);
						} else if (DateUtils.compareDates(startDate, date) > 0) {
							LoginUtils.showAlert(getActivity(), "", getString(R.string
									.enddaty_overide_startday), R.string.ok);
						} else {
							endTimeTx.setText(dateFormat.format(date));
							endDate = date;
						}
					}
				});
				break;
			case R.id.btn_capital:
				// Resetting to page 1 makes onResult replace the list rather than append.
				pageNo = 1;
				showLoading(getString(R.string.openaccount_loading_submit));
				queryEntrust();
				break;
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
			savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binding happens after the base class has created the view; onDestroyView unbinds it,
		// which sets every bound field to null.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onDate(Date date) {
		// Both dates become the same settle date, giving a one-day range.
		this.startDate = this.endDate = date;
		dateFormat = new SimpleDateFormat("");
		// The text views are checked because this may arrive after unbind has set them to null.
		if (startTimeTx != null) {
			startTimeTx.setText(dateFormat.format(startDate));
		}
		if (endTimeTx != null) {
			endTimeTx.setText(dateFormat.format(endDate));
		}
	}

	/**
	 * An empty value becomes blank. A six-character value is split into three two-character parts
	 * joined with the separators, so 093015 becomes 09, 30 and 15. Any other length is returned
	 * unchanged.
	 */
	protected String formatTime(String timeStr) {
		String ret = timeStr;
		if (StringUtils.isEmpty((Object) timeStr)) {
			ret = "";
		} else if (timeStr.length() == 6) {
			ret = timeStr.substring(0, 2) + "" + timeStr.substring(2, 4) + "" + timeStr.substring
					(4, 6);
		}
		return ret;
	}
}
