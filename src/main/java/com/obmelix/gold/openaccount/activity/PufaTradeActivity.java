/*
 * Runs a spot gold trading screen with fund figures, a nine-row quote table, price and count
 * editors, and three tabbed lists of positions, orders and deals. Requests go out through
 * OpenAccountRequest.postJson with a string tag. Each reply returns to onResult, which branches on
 * that tag to update the header or, after an order or revoke with the expected return code,
 * reloads everything through refreshAllData. The position and order fragments call back to fill
 * the editors, close holdings or revoke orders. initData uses views and marketLineViews built in
 * initView, so initView must run first.
 */
package com.obmelix.gold.openaccount.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.zenratra.library.util.StringUtils;
import com.obmelix.AppSession;
import com.obmelix.util.DisplayUtils;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;
import com.obmelix.util.LoginUtils;
import com.obmelix.gold.R;
import com.obmelix.gold.widget.ViewProvider;
import com.obmelix.gold.activity.LoadingBaseActivity;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.gold.contract.TradeMarketPresenter;
import com.obmelix.gold.model.GoldIdModel;
import com.obmelix.gold.model.PufaGoldFundHoldModel;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.model.SpotGoldEntrustModel;
import com.obmelix.gold.model.SpotQueryAmountHistory;
import com.obmelix.gold.model.SpotQueryDealModel;
import com.obmelix.gold.model.SpotQueryEntryHistoryModel;
import com.obmelix.gold.model.SpotQueryGoldHoldModel;
import com.obmelix.gold.model.SpotRevokeEntrust;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.gold.openaccount.calc.TradeCalculator;
import com.obmelix.gold.openaccount.fragment.PufaTradeDealFragment;
import com.obmelix.gold.openaccount.fragment.PufaTradeEntrustFragment;
import com.obmelix.gold.openaccount.fragment.PufaTradePositionFragment;
import com.obmelix.helper.PickerHelper;
import com.obmelix.helper.ToastUtil;
import com.obmelix.helper.ApiUrls;
import com.obmelix.view.NoScrollViewPager;
import com.obmelix.view.NumEditerWidget;
import com.obmelix.view.PagerSlidingTabStrip;
import com.obmelix.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易界面。
 *
 */

public class PufaTradeActivity extends LoadingBaseActivity implements com.cpoopc.scrollablelayoutlib.ScrollableHelper.ScrollableContainer,
		ResultCallback, PufaTradeEntrustFragment.EntrustListener, PufaTradePositionFragment.TradeActionListener {

	/**
	 * Log tag for the Logger calls; inside onResult the parameter of the same name hides it.
	 */
	private final String tag = getClass().getSimpleName();


	@Bind(R.id.tv_trade_top_value1)
	TextView tvTradeTopValue1;
	@Bind(R.id.tv_trade_top_value2)
	TextView tvTradeTopValue2;
	@Bind(R.id.tv_trade_top_value3)
	TextView tvTradeTopValue3;
	@Bind(R.id.tv_trade_spinner)
	TextView tvTradeSpinner;
	@Bind(R.id.new_trade_price)
	NumEditerWidget newTradePrice;
	@Bind(R.id.new_trade_num)
	NumEditerWidget newTradeNum;
	@Bind(R.id.tv_trade_input_1)
	TextView tvTradeInput1;
	@Bind(R.id.tv_trade_input_2)
	TextView tvTradeInput2;
	@Bind(R.id.ll_trade_operate_plus)
	LinearLayout llTradeOperatePlus;
	@Bind(R.id.ll_trade_operate_reduce)
	LinearLayout llTradeOperateReduce;
	@Bind(R.id.ll_trade_operate_null)
	LinearLayout llTradeOperateNull;
	@Bind(R.id.pst_trade_strip)
	PagerSlidingTabStrip pstTradeStrip;
	@Bind(R.id.vp_trade_pager)
	NoScrollViewPager vpTradePager;
	@Bind(R.id.scrollableLayout)
	ScrollableLayout scrollableLayout;
	@Bind(R.id.tv_trade_opt_count)
	TextView mOptCountTextView;//可开手数
	@Bind(R.id.tv_trade_price1)
	TextView mOptBtnPriceText1;
	@Bind(R.id.tv_trade_price2)
	TextView mOptBtnPriceText2;
	@Bind(R.id.tv_trade_price3)
	TextView mOptBtnPriceText3;//快捷买卖按钮上价格

	// 行情表格
	@Bind(R.id.tv_trade_market_line_1_1)
	TextView mTvTradeMarketLine11;
	@Bind(R.id.iv_trade_market_line_1_2)
	ImageView mIvTradeMarketLine12;
	@Bind(R.id.tv_trade_market_line_2_1)
	TextView mTvTradeMarketLine21;
	@Bind(R.id.tv_trade_market_line_2_2)
	TextView mTvTradeMarketLine22;
	@Bind(R.id.tv_trade_market_line_3_1)
	TextView mTvTradeMarketLine31;
	@Bind(R.id.tv_trade_market_line_3_2)
	TextView mTvTradeMarketLine32;
	@Bind(R.id.tv_trade_market_line_4_1)
	TextView mTvTradeMarketLine41;
	@Bind(R.id.tv_trade_market_line_4_2)
	TextView mTvTradeMarketLine42;
	@Bind(R.id.tv_trade_market_line_5_1)
	TextView mTvTradeMarketLine51;
	@Bind(R.id.tv_trade_market_line_5_2)
	TextView mTvTradeMarketLine52;
	@Bind(R.id.tv_trade_market_line_6_1)
	TextView mTvTradeMarketLine61;
	@Bind(R.id.tv_trade_market_line_6_2)
	TextView mTvTradeMarketLine62;
	@Bind(R.id.tv_trade_market_line_7_1)
	TextView mTvTradeMarketLine71;
	@Bind(R.id.tv_trade_market_line_7_2)
	TextView mTvTradeMarketLine72;
	@Bind(R.id.tv_trade_market_line_8_1)
	TextView mTvTradeMarketLine81;
	@Bind(R.id.tv_trade_market_line_8_2)
	TextView mTvTradeMarketLine82;
	@Bind(R.id.tv_trade_market_line_9_1)
	TextView mTvTradeMarketLine91;
	@Bind(R.id.tv_trade_market_line_9_2)
	TextView mTvTradeMarketLine92;

	@Bind(R.id.tv_trade_top_key1)
	TextView tvTradeTopKey1;
	@Bind(R.id.tv_trade_top_key2)
	TextView tvTradeTopKey2;
	@Bind(R.id.tv_trade_top_key3)
	TextView tvTradeTopKey3;


	/**
	 * Sends every request and is created in initData with this activity as the callback, so each
	 * reply lands in onResult or onError. Every request method returns early while it is null.
	 */
	private OpenAccountRequest presenter;// 请求网络数据

	/**
	 * Account read from the intent extra in initData. Its id number is appended to each request
	 * URL, and the account is handed to the menu screens and to AppSession on exit; refreshAllData
	 * and the menu actions expect it to be set.
	 */
	private PufaLoginModel loginModel;

	/**
	 * Filled only by a 10003 reply whose return code matches the expected value. Until then, the
	 * popup menu passes its initial value to the capital-transfer and account-closing screens.
	 */
	private String goldTransNo = "";

	/**
	 * Also an index into BaseTradePresenter.PRODUCT_NAMES and TradeMarketPresenter.PRODUCT_NAMES,
	 * so both arrays must share one order. Change it only through setPriceStep so the price step
	 * follows.
	 */
	private int selectedIndex = 0;//当前选择的品种索引

	//计算选中价格的手数
	private TradeCalculator tradeLimitHelper;
	//行情
	private TradeMarketPresenter priceCalculator;
	/**
	 * Nine rows by two columns in layout order, handed to TradeMarketPresenter. Row 3 column 2 and
	 * column 1 are also read in submitOpenPosition as the upper and lower price bounds.
	 */
	private View[][] marketLineViews;

	//3个页面
	private PufaTradePositionFragment positionFragment;
	private PufaTradeEntrustFragment entrustFragment;
	private PufaTradeDealFragment dealFragment;

	//可滑动的View
	private ArrayList<ViewProvider> fragments = new ArrayList<>();

	//drop menu
	private PopupWindow popupWindow;

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_trade;
	}

	@Override
	protected void initView() {
		// Every bound field used below is null until this bind runs, so it must stay first.
		ButterKnife.bind(this);

		tvTradeTopKey1.setText(R.string.my_assets_key_enable);
		tvTradeTopKey2.setText(R.string.floating_earn);
		tvTradeTopKey3.setText(R.string.my_assets_key_disable);

		// The first right icon refreshes all data with a toast; the second opens the drop-down
		// menu.
		getTitleBar().setFirstRightIcon(R.drawable.pufa_refresh);
		getTitleBar().setFirstRightIconOnClickListener(refreshClickListener);
		getTitleBar().showFirstRightIcon();

		getTitleBar().setRightIcon(R.drawable.trade_add1_n);
		getTitleBar().setRightIconOnClickListener(rightIconClickListener);
		getTitleBar().showRightIcon();

		// The three fragments are created once, and their order in fragments must match the
		// adapter's page order, because getScrollableView indexes fragments by the pager's current
		// item.
		positionFragment = PufaTradePositionFragment.newInstance();
		entrustFragment = PufaTradeEntrustFragment.newInstance();
		dealFragment = PufaTradeDealFragment.newInstance();

		//init fragment
		fragments.add(positionFragment);
		fragments.add(entrustFragment);
		fragments.add(dealFragment);
		// Callbacks from the position and order fragments reach the overriding methods at the end
		// of this class.
		positionFragment.setPositionListener(this);
		entrustFragment.setListener(this);

		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), positionFragment, entrustFragment, dealFragment);
		adapter.setTitles(getString(R.string.trade_list_tab_position), getString(R.string.trade_list_tab_entrust),
				getString(R.string.trade_list_tab_deal));
		vpTradePager.setAdapter(adapter);
		pstTradeStrip.setViewPager(vpTradePager);
		pstTradeStrip.setColumns(3);

		vpTradePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Resets the scroll position of the list on the newly selected tab.
				scrollListToTop();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// Makes getScrollableView the source of the scrollable child that ScrollableLayout works
		// with.
		scrollableLayout.getHelper().setCurrentScrollableContainer(this);

		//market
		marketLineViews = new View[][]{
				{mTvTradeMarketLine11, mIvTradeMarketLine12},
				{mTvTradeMarketLine21, mTvTradeMarketLine22},
				{mTvTradeMarketLine31, mTvTradeMarketLine32},
				{mTvTradeMarketLine41, mTvTradeMarketLine42},
				{mTvTradeMarketLine51, mTvTradeMarketLine52},
				{mTvTradeMarketLine61, mTvTradeMarketLine62},
				{mTvTradeMarketLine71, mTvTradeMarketLine72},
				{mTvTradeMarketLine81, mTvTradeMarketLine82},
				{mTvTradeMarketLine91, mTvTradeMarketLine92}
		};

		// The row 1 image gets no listener. Row 3 cells do get one, but marketLineClickListener
		// has no case for them, so clicking them does nothing.
		mTvTradeMarketLine11.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine21.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine22.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine31.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine32.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine41.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine42.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine51.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine52.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine61.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine62.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine71.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine72.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine81.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine82.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine91.setOnClickListener(marketLineClickListener);
		mTvTradeMarketLine92.setOnClickListener(marketLineClickListener);

		// Applies the index 0 step of 0.01 before the listeners are attached, matching the initial
		// selectedIndex.
		setPriceStep(0);
		// A price edit clears the quick-fill highlight, because the filled count no longer
		// matches, recomputes the openable count and copies the price onto the quick trade labels.
		// tradeLimitHelper is only created in initData, so this relies on no value change firing
		// before then.
		newTradePrice.setOnValueChangedListener(new NumEditerWidget.OnValueChangedListener() {
			@Override
			public void onValueChanged(float newValue) {
				tvTradeInput1.setSelected(false);
				tvTradeInput2.setSelected(false);
				tradeLimitHelper.updateIntroduction(PufaTradeActivity.this, selectedIndex,
						tvTradeTopValue1, newTradePrice, newTradeNum, mOptCountTextView);

				// String.valueOf on a float keeps one decimal at least, so 345.6 shows as 345.6
				// and 300 shows as 300.0.
				mOptBtnPriceText1.setText(String.valueOf(newValue));
				mOptBtnPriceText2.setText(String.valueOf(newValue));
				mOptBtnPriceText3.setText(String.valueOf(newValue));
			}

			@Override
			public void onMaxReached(float maxValue) {
				ToastUtil.showWrongToast("已是最大价格");
			}

			@Override
			public void onMinReached(float minValue) {
				ToastUtil.showWrongToast("价格必须大于0");
			}
		});
		// Count edits also clear the quick-fill highlight, since a hand-typed count no longer
		// equals a half or full fill.
		newTradeNum.setOnValueChangedListener(new NumEditerWidget.OnValueChangedListener() {
			@Override
			public void onValueChanged(float newValue) {
				tvTradeInput1.setSelected(false);
				tvTradeInput2.setSelected(false);
			}

			@Override
			public void onMaxReached(float maxValue) {
				ToastUtil.showWrongToast("已是最大可卖手数");
			}

			@Override
			public void onMinReached(float minValue) {
				ToastUtil.showWrongToast("数量必须大于0");
			}
		});
		newTradeNum.setInputType(0);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Everything runs in one try block: if a step throws, the remaining steps are skipped.
		// That can leave, for example, tradeLimitHelper or the back handler unset, and the error
		// is only printed.
		try {
			presenter = new OpenAccountRequest(this);
			priceCalculator = new TradeMarketPresenter(marketLineViews);//行情实例
			priceCalculator.setAmountInput(newTradePrice);

			// Without an account extra, the title stays unchanged and no account queries are sent.
			this.loginModel = (PufaLoginModel) getIntent().getSerializableExtra("PARAM_CAPITAL");
			if(loginModel != null){
				this.setTitle(loginModel.getIdName());
				queryGoldId(loginModel.getIdNo());
				queryFundHold(loginModel.getIdNo());
			}

			//计算手数
			tradeLimitHelper = new TradeCalculator(this);
			// Computes the openable count once from the current header value and editors; it runs
			// again when the funds reply arrives.
			tradeLimitHelper.updateIntroduction(this, selectedIndex,
					tvTradeTopValue1, newTradePrice, newTradeNum, mOptCountTextView);
			tradeLimitHelper.setListener(new TradeCalculator.TradeListener() {});

			// The title-bar back icon takes the same exit path as the system back key.
			titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveStateAndFinish();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回时标记需要刷新并关闭页面。
	 */
	private void saveStateAndFinish() {
		//需要刷新
		AppSession.loggedIn = true;
		// Both exits, the back key and the title-bar icon, store the session flag and the current
		// account in AppSession before finish.
		AppSession.loginModel = loginModel;
		finish();
	}

	@Override
	public void onBackPressed() {
		//需要刷新
		saveStateAndFinish();
	}

	/**
	 * 刷新所有数据：持仓、委托、成交的记录。
	 */
	public void refreshAllData() {
		//重新获取金份ID
		queryGoldId(loginModel.getIdNo());
		// Like the gold id query above, the funds query is answered later through onResult; the
		// fragment reloads below run independently of these replies.
		queryFundHold(loginModel.getIdNo());
		// Runs from the refresh icon and after an accepted order or revoke; clearSelection then
		// drops any holding picked earlier so a later close cannot use it.
		positionFragment.loadHoldList();
		dealFragment.loadDeals();
		entrustFragment.loadEntrustList();

		//刷新手动点击的选中项
		positionFragment.clearSelection();
	}

	//获得可用资金和浮动盈亏
	private void queryFundHold(String idNo) {
		// Skips the query when the presenter does not exist yet or the account id is empty; the
		// 10007 reply updates the available and frozen figures.
		if (presenter == null || StringUtils.isEmpty(idNo))
			return;

		final String json = OpenAccountJsonBuilder.buildTranAbbrJson("").replaceAll("", "/");

		// The account id number is appended directly to the base URL, the same pattern every
		// request in this class uses.
		String contextPath = ApiUrls.spotAmountUrl + idNo;
		Logger.d(tag, "url=" + contextPath);
		Logger.d(tag, "json=" + json);
		// With an empty body nothing is sent, so no callback and no dialog closing follow.
		if (json != null && json.length() > 0) {
			presenter.postJson(contextPath, json, PufaGoldFundHoldModel.class, "10007");
		}
	}

	/**
	 * 查询账户的gold id。
	 * @param accountId
	 */
	private void queryGoldId(String accountId) {
		// Unlike queryFundHold, an empty accountId is still sent; the 10003 reply sets goldTransNo
		// and the title.
		if (presenter == null)
			return;

		final String json = OpenAccountJsonBuilder.buildEmptyJson().replaceAll("", "/");

		String contextPath = ApiUrls.signInfoUrl + accountId;
		Logger.d(tag, "url=" + contextPath);
		Logger.d(tag, "json=" + json);
		if (json != null && json.length() > 0) {
			presenter.postJson(contextPath, json, GoldIdModel.class, "10003");
		}
	}

	/**
	 * 现货黄金委托。
	 */
	private void submitEntrust(String productCode, String tradeDirection, String openCloseFlag, String orderPrice, String orderNum) {
		// Called only from the confirmation runnables. The 10016 reply refreshes everything on the
		// expected return code, or shows the server message otherwise.
		if (presenter == null || loginModel == null)
			return;

		final String json = OpenAccountJsonBuilder.buildEntrustJson(
				productCode,
				tradeDirection,
				openCloseFlag,
				orderPrice,
				orderNum,
				"").replaceAll("", "/");

		String contextPath = ApiUrls.spotEntrustUrl + loginModel.getIdNo();
		Logger.d(tag, "url=" + contextPath);
		Logger.d(tag, "json=" + json);
		if (json != null && json.length() > 0) {
			presenter.postJson(contextPath, json, SpotGoldEntrustModel.class, "10016");
		}
	}

	/**
	 * 现货黄金交割撤单申请。
	 *
	 * @param contractNo 委托合同号
	 */
	private void revokeEntrust(String contractNo) {
		if (presenter == null || loginModel == null)
			return;

		// Reached from cancelEntrust after confirmation; the 10018 reply either reloads all data
		// or shows the returned message.
		final String json = OpenAccountJsonBuilder.buildCancelEntrustJson(contractNo).replaceAll("", "/");

		String contextPath = ApiUrls.spotRevokeUrl + loginModel.getIdNo();
		Logger.d(tag, "url=" + contextPath);
		Logger.d(tag, "json=" + json);
		if (json != null && json.length() > 0) {
			presenter.postJson(contextPath, json, SpotRevokeEntrust.class, "10018");
		}
	}

	@Override
	public void onResult(Object model, String tag) {
		if (model == null)
			return;

		try {
			// The progress dialog opened by a submission closes on any non-null reply, whatever
			// its tag.
			closeProgressDialog();
			// Tags 10017, 10013, 10012 and 10014 are not used by any request built in this class;
			// for them only a field of the first record is shown as a toast.
			if ("10017".equals(tag)) {//委托记录
				if (model instanceof SpotQueryEntryHistoryModel) {
					SpotQueryEntryHistoryModel resultObject = (SpotQueryEntryHistoryModel) model;
					List<SpotQueryEntryHistoryModel.LoopResult> results = resultObject.getIASPDB().getPLAIN().getBODY().getLoopResult();

					String transAmount = results.get(0).getTransAmount();

					ToastUtil.showDownToast(transAmount);
				}
			} else if ("10013".equals(tag)) {//资金记录
				if (model instanceof SpotQueryAmountHistory) {
					SpotQueryAmountHistory resultObject = (SpotQueryAmountHistory) model;
					List<SpotQueryAmountHistory.LoopResult> results = resultObject.getIASPDB().getPLAIN().getBODY().getLoopResult();

					if (CollectionUtil.isNotEmpty(results)) {
						String transAmount = results.get(0).getTransAmount();
						ToastUtil.showDownToast(transAmount);
					}
				}
			} else if ("10003".equals(tag)) {
				// Unlike most branches, this cast is not guarded by instanceof.
				GoldIdModel resultObject = (GoldIdModel) model;
				if ("AAAAAAA".equals(resultObject.getReturnCode())) {
					String goldNo = resultObject.getGoldTransNo();
					goldTransNo = goldNo;
					// The gold transaction number replaces the account name set as title in
					// initData.
					this.setTitle(goldNo);
				}
			} else if ("10012".equals(tag)) {//成交记录
				if (model instanceof SpotQueryDealModel) {
					SpotQueryDealModel resultObject = (SpotQueryDealModel) model;
					List<SpotQueryDealModel.LoopResult> results = resultObject.getIASPDB().getPLAIN().getBODY().getLoopResult();

					if (CollectionUtil.isNotEmpty(results)) {
						String volume = results.get(0).getBargainMoney();
						ToastUtil.showDownToast(volume);
					}
				}
			} else if ("10014".equals(tag)) {//持仓量
				//持仓列表
				if (model instanceof SpotQueryGoldHoldModel) {
					SpotQueryGoldHoldModel resultObject = (SpotQueryGoldHoldModel) model;
					List<SpotQueryGoldHoldModel.LoopResult> results = resultObject.getIASPDB().getPLAIN().getBODY().getLoopResult();
					if (CollectionUtil.isNotEmpty(results)) {
						String price = results.get(0).getSaleEvenPrice();
						ToastUtil.showDownToast(price);
					}
				}
			} else if ("10007".equals(tag)) {//可用资金
				PufaGoldFundHoldModel resultObject = (PufaGoldFundHoldModel) model;

				// Only a reply whose header return code equals the expected value changes the
				// display; any other reply is dropped without a message.
				if ("AAAAAAA".equals(resultObject.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
					//可用
					final String usableBalance = String.valueOf(
							resultObject.getIASPDB().getPLAIN().getBODY().getUsableBalance());
					// Usable balance goes to the first value and the frozen amount to the third.
					// The openable count is recomputed afterwards because the calculator is handed
					// the first value view.
					if (tvTradeTopValue1 != null)
						tvTradeTopValue1.setText(usableBalance);

					//浮动盈亏
					resultObject.getIASPDB().getPLAIN().getBODY().getFloating();

					//冻结
					String freeze = resultObject.getIASPDB().getPLAIN().getBODY().getCongealAmount();
					if(tvTradeTopValue3 != null)
						tvTradeTopValue3.setText(freeze);

					//更新可开手数
					if (tradeLimitHelper != null)
						tradeLimitHelper.updateIntroduction(PufaTradeActivity.this, selectedIndex,
								tvTradeTopValue1, newTradePrice, newTradeNum, mOptCountTextView);
				}
			} else if ("10016".equals(tag)) {//委托交易
				if (model instanceof SpotGoldEntrustModel) {
					final SpotGoldEntrustModel result = (SpotGoldEntrustModel) model;
					// On the expected return code, holdings, orders, deals and funds are reloaded;
					// otherwise the server's return message appears as an error toast.
					if ("AAAAAAA".equals(result.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
						ToastUtil.showDownToast(R.string.pufatrade_entrust_success);
						refreshAllData();
					} else {
						ToastUtil.showWrongToast(result.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
					}
				}
			} else if ("10018".equals(tag)) {//委托撤单
				if (model instanceof SpotRevokeEntrust) {
					final SpotRevokeEntrust result = (SpotRevokeEntrust) model;
					if ("AAAAAAA".equals(result.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
						ToastUtil.showDownToast(R.string.pufatrade_revoke_success);
						refreshAllData();
					} else {
						ToastUtil.showWrongToast(result.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
					}
				}
			}
		} catch (Exception e) {
			//可能是model转型错误
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String message, String code) {
		// An error only closes the progress dialog; no message is shown and no state changes.
		closeProgressDialog();
	}


	/**
	 * 买开/卖开（开仓）。
	 *
	 * @param price 价格
	 * @param countWidget 手数编辑控制
	 * @param priceTypeIndex 品种 index
	 * @param operateFlag 操作标志：0多，1空
	 */
	public void submitOpenPosition(final float price,
								 final NumEditerWidget countWidget,
								 final int priceTypeIndex,
								 final int operateFlag) {

		// getIntValue reads the count editor as a whole number.
		final int count = countWidget.getIntValue();

		// Checks run in order: zero price, zero count, count above the calculator's limit, then
		// the quote table bounds. The first failure shows a toast and stops; with a limit of 5, a
		// count of 6 stops at the third check.
		if (price == 0) {
			ToastUtil.showWrongToast(this.getResources().getString(R.string.trade_tips_price_null));
		} else if (count == 0) {
			ToastUtil.showWrongToast(this.getResources().getString(R.string.trade_tips_count_null));
		} else if (tradeLimitHelper != null && count > tradeLimitHelper.getTradeCount()) {
			ToastUtil.showWrongToast("该合约最大可开仓手数为："
					+ tradeLimitHelper.getTradeCount() + "手，请重新填写！");
		} else {
			try {
				// Row 3 column 2 acts as the highest allowed price and column 1 as the lowest;
				// with 350 and 330, a price of 351 stops while 340 passes. An empty cell skips its
				// bound, and unparsable text ends both checks and lets the order continue.
				String maxPrice = mTvTradeMarketLine32.getText().toString();
				if (StringUtils.isNotEmpty(maxPrice)) {
					float maxValue = Float.parseFloat(maxPrice);
					if (price > maxValue) {
						ToastUtil.showWrongToast("");
						return;
					}
				}

				String minPrice = mTvTradeMarketLine31.getText().toString();
				if (StringUtils.isNotEmpty(minPrice)) {
					float minValue = Float.parseFloat(minPrice);
					if (price < minValue) {
						ToastUtil.showWrongToast("");
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			final String tradeDirection;
			StringBuilder param = new StringBuilder();
			// Only flags 0 and 1 continue; any other flag returns without a dialog. The text built
			// here is shown only in the confirmation dialog.
			switch (operateFlag) {
				case 0:
					tradeDirection = "";
					param.append("" + BaseTradePresenter.PRODUCT_NAMES[priceTypeIndex] + "\r\n");
					param.append("交易方向：" + "多" + "\r\n");
					param.append("操作类别：" + "开仓" + "\r\n");
					param.append("" + String.format("", price) + "\r\n");
					param.append("" + count + "");
					break;
				case 1:
					tradeDirection = "";
					param.append("" + BaseTradePresenter.PRODUCT_NAMES[priceTypeIndex] + "\r\n");
					param.append("交易方向：" + "空" + "\r\n");
					param.append("操作类别：" + "开仓" + "\r\n");
					param.append("" + String.format("", price) + "\r\n");
					param.append("" + count + "");
					break;
				default:
					return;
			}

			// The order is sent only from the runnable given to the confirmation dialog.
			LoginUtils.showConfirmWithCancel(this, "", param.toString(), new Runnable() {
				@Override
				public void run() {
					String productName = BaseTradePresenter.PRODUCT_NAMES[priceTypeIndex];
					String productCode = "";
					if ("".equals(productName)) {
						productCode = "";
					} else if ("".equals(productName)) {
						productCode = "";
					} else if ("".equals(productName)) {
						productCode = "";
					}

					// The progress dialog shown here is closed by onResult or onError.
					showProgressDialog(getString(R.string.openaccount_loading_submit));

					// For product code 7 the price is cast to int before sending, so 345.6 becomes
					// 345; other codes send the float text, such as 345.6. Opening orders pass
					// flag 0 here, whereas submitClosePosition passes 1.
					if("7".equals(productCode)){
						//int
						submitEntrust(productCode, tradeDirection, "0", String.valueOf((int)price), String.valueOf(count));
					} else {
						//float
						submitEntrust(productCode, tradeDirection, "0", String.valueOf(price), String.valueOf(count));
					}
				}
			});
		}
	}

	/**
	 * 平仓。
	 *
	 * @param price 价格
	 * @param count 手数
	 * @param productType 品种
	 * @param operateFlag 2空平仓，3多平仓
	 */
	public void submitClosePosition(final float price,
									final int count,
									final String productType,
									final int operateFlag) {

		// productType is the holding's agreement number and is sent unchanged as the product code.
		String displayProductName = "";
		if ("3".equals(productType)) {
			displayProductName = "";
		} else if ("7".equals(productType)) {
			displayProductName = "";
		} else if ("9".equals(productType)) {
			displayProductName = "";
		}

		StringBuilder param = new StringBuilder();
		// Only flag 2 or 3 reaches the confirmation dialog; this method does not validate the
		// price or count.
		switch (operateFlag) {
			case 2://空平仓
				param.append("" + displayProductName + "\r\n");
				param.append("交易方向：" + "空平仓" + "\r\n");
				param.append("操作类别：" + "平仓" + "\r\n");
				param.append("" + String.format("", price) + "\r\n");
				param.append("" + count + "");
				break;
			case 3://多平仓
				param.append("" + displayProductName + "\r\n");
				param.append("交易方向：" + "多平仓" + "\r\n");
				param.append("操作类别：" + "平仓" + "\r\n");
				param.append("" + String.format("", price) + "\r\n");
				param.append("" + count + "");
				break;
			default:
				return;
		}

		LoginUtils.showConfirmWithCancel(this, "", param.toString(), new Runnable() {
			@Override
			public void run() {
				showProgressDialog(getString(R.string.openaccount_loading_submit));
				String tradeDirection;
				switch (operateFlag) {
					case 2:
						tradeDirection = "";
						break;
					case 3:
						tradeDirection = "";
						break;
					default:
						return;
				}

				// Same product 7 truncation as when opening; close orders pass flag 1.
				if("7".equals(productType)){
					//int
					submitEntrust(productType, tradeDirection, "1", String.valueOf((int)price), String.valueOf(count));
				} else {
					//float
					submitEntrust(productType, tradeDirection, "1", String.valueOf(price), String.valueOf(count));
				}
			}
		});
	}

	private View.OnClickListener refreshClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			refreshWithToast();
		}
	};

	/**
	 * 刷新数据并提示。
	 */
	public void refreshWithToast() {
		// The refresh toast shows right away, while the data itself arrives later through onResult
		// and the fragments.
		refreshAllData();
		ToastUtil.showDownToast(R.string.pufatrade_aleardy_refresh);
	}

	private View.OnClickListener rightIconClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showPopupMenu(getTitleBar());
		}
	};

	/**
	 * 弹出操作菜单。
	 */
	public void showPopupMenu(TitleBar titleBar) {
		// The popup view is inflated once and reused on later calls; the constructor's focusable
		// flag lets the window take focus.
		if (popupWindow == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.view_pufatrade_popup, null);

			popupWindow = new PopupWindow(view,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}

		// Showing an already visible popup is skipped. The x offset equals the screen width,
		// pushing the popup toward the right of the title bar.
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(titleBar, DisplayUtils.getScreenSize()[0], 0);
			popupWindow.setOutsideTouchable(false);
			popupWindow.setFocusable(true);

			//find view by id
			View tv_trade_pupup_1 = popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_1);
			View tv_trade_pupup_2 = popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_2);
			View tv_trade_pupup_3 = popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_3);
			View tv_trade_pupup_4 = popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_query);
			// Listeners are set again on every show, which only replaces each with the same
			// listener.
			tv_trade_pupup_1.setOnClickListener(popupClickListener);
			tv_trade_pupup_2.setOnClickListener(popupClickListener);
			tv_trade_pupup_3.setOnClickListener(popupClickListener);
			tv_trade_pupup_4.setOnClickListener(popupClickListener);

			//点击外面消失
			popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (popupWindow != null) {
							popupWindow.dismiss();
						}
						return true;
					}
					return false;
				}
			});
		}
	}

	/**
	 * Every menu item dismisses the popup before opening its screen. Items 2 and 3 also pass
	 * goldTransNo, which is filled only once the 10003 reply has arrived.
	 */
	private View.OnClickListener popupClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_trade_pupup_1:
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					PufaCapitalActivity.start(PufaTradeActivity.this, PufaTradeActivity.this.loginModel);
					break;
				case R.id.tv_trade_pupup_2://进出金
					//跳到出入金界面
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					PufaOutInCapitalActivity.start(PufaTradeActivity.this, PufaTradeActivity.this.loginModel, PufaTradeActivity.this.goldTransNo);
					break;
				case R.id.tv_trade_pupup_query:
					//跳到查询界面
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					PufaTradeQueryActivity.start(PufaTradeActivity.this, PufaTradeActivity.this.loginModel);
					break;
				case R.id.tv_trade_pupup_3://销户
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					PufalogoutActivity.startWithGoldId(PufaTradeActivity.this, PufaTradeActivity.this.loginModel, PufaTradeActivity.this.goldTransNo);
					break;
				default:
					break;
			}
		}
	};

	//----------------------------------------------------------------

	/**
	 * 设置交易品种和精度增量。
	 */
	private void setPriceStep(int index) {
		// Index 0 and 1 get a 0.01 price step; index 2 and above get 1.0.
		selectedIndex = index;
		if(selectedIndex < 2){
			newTradePrice.setmStepChangeNum(0.01f);
		} else {
			newTradePrice.setmStepChangeNum(1.0f);
		}
	}

	@OnClick({R.id.tv_trade_spinner, R.id.tv_trade_spinner_btn,
			R.id.tv_trade_input_1, R.id.tv_trade_input_2,
			R.id.ll_trade_operate_plus, R.id.ll_trade_operate_reduce,
			R.id.ll_trade_operate_null})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_trade_spinner://选择合约
			case R.id.tv_trade_spinner_btn:
				// Both the spinner text and its arrow open the product picker, preselected at
				// selectedIndex.
				ArrayList<String> list = new ArrayList<>();
				for (String item : BaseTradePresenter.PRODUCT_NAMES) {//取合约类型
					list.add(item);
				}

				PickerHelper.showOptionsPicker(this,
						getString(R.string.trade_bottom_menu_title),
						list, selectedIndex,
						new OptionsPickerView.OnOptionsSelectListener() {
					// Choosing a product updates the step, loads its latest price, resets the
					// count to 0 and clears any holding selection so a later close does not use a
					// holding of another product.
					@Override
					public void onOptionsSelect(int options1, int options2, int options3) {

						//更新步进增量
						setPriceStep(options1);

						final float value;
						String typeName = BaseTradePresenter.PRODUCT_NAMES[options1];
						value = (float) TradeMarketPresenter.getLatestPrice(typeName);

						tvTradeSpinner.setText(BaseTradePresenter.PRODUCT_NAMES[options1]);
						priceCalculator.setInstId(BaseTradePresenter.PRODUCT_NAMES[options1]);
						newTradePrice.setValue(value);
						newTradeNum.setValue(0);
						positionFragment.clearSelection();
					}
				});
				break;
			case R.id.tv_trade_input_1://1/2
				// fillAmount receives 0.5 here and 1f for the full button, and the highlight moves
				// only when it reports success.
				if (tradeLimitHelper.fillAmount(newTradePrice, newTradeNum, 0.5f)) {
					tvTradeInput1.setSelected(true);
					tvTradeInput2.setSelected(false);
				}
				break;
			case R.id.tv_trade_input_2://全仓
				if (tradeLimitHelper.fillAmount(newTradePrice, newTradeNum, 1f)) {
					tvTradeInput1.setSelected(false);
					tvTradeInput2.setSelected(true);
				}
				break;
			case R.id.ll_trade_operate_plus://买涨/买开（0）
				// Open long uses flag 0 and open short flag 1, both with the current editor price
				// and selectedIndex.
				submitOpenPosition(newTradePrice.getValue(), newTradeNum, selectedIndex, 0);
				break;
			case R.id.ll_trade_operate_reduce://卖跌/卖开（1）
				submitOpenPosition(newTradePrice.getValue(), newTradeNum, selectedIndex, 1);
				break;
			case R.id.ll_trade_operate_null://平仓
				// Closing needs a holding selected in the position tab plus a non-zero price and
				// count. A holding with buy volume above 0 closes with flag 3, otherwise one with
				// sale volume above 0 closes with flag 2, and one with neither sends nothing. A
				// non-numeric volume throws NumberFormatException out of this handler.
				SpotQueryGoldHoldModel.LoopResult result = positionFragment.getSelectedItem();
				if (result != null) {
					if (newTradePrice.getValue() == 0) {
						ToastUtil.showWrongToast(getString(R.string.trade_tips_price_null));
					} else if (newTradeNum.getIntValue() == 0) {
						ToastUtil.showWrongToast(getString(R.string.trade_tips_count_null));
					} else {
						if (result.getBuyHoldVolume() != null && Integer.parseInt(result.getBuyHoldVolume()) > 0) {//买多3
							submitClosePosition(newTradePrice.getValue(), newTradeNum.getIntValue(), result.getAgreementNo(), 3);
						} else if (result.getSaleHoldVolume() != null && Integer.parseInt(result.getSaleHoldVolume()) > 0) {//卖空2
							submitClosePosition(newTradePrice.getValue(), newTradeNum.getIntValue(), result.getAgreementNo(), 2);
						}
					}
				} else
					ToastUtil.showWrongToast(getString(R.string.trade_tips_select_null));
				break;
			default:
				break;
		}
	}

	//执行跳转到滑动view的顶部。
	private void scrollListToTop() {
		// Only RecyclerView, ScrollView and WebView are reset; any other scrollable view keeps its
		// position.
		View scrollableView = getScrollableView();
		if (scrollableView instanceof RecyclerView) {
			((RecyclerView) scrollableView).scrollToPosition(0);
		} else if (scrollableView instanceof ScrollView) {
			scrollableView.scrollTo(0, 0);
		} else if (scrollableView instanceof WebView) {
			scrollableView.scrollTo(0, 0);
		}
	}

	@Override
	public View getScrollableView() {
		//获取当前展示的界面的可滑动view
		int index = vpTradePager.getCurrentItem();
		// The pager position indexes fragments directly, so the list must stay in adapter order;
		// getView2 supplies that fragment's scrollable view.
		return fragments.get(index).getView2();
	}

	/**
	 * 从行情界面上获多空仓的价格。
	 * @param price
	 */
	public void fillPriceFromMarket(String price){
		// Empty text is ignored; text that is not a number throws NumberFormatException to the
		// caller, since there is no catch here.
		if(StringUtils.isNotEmpty(price)) {
			float value = Float.parseFloat(price);
			newTradePrice.applyValue(value);
		}
	}

	//点击行情行，将对应的价格填入价格输入框
	public View.OnClickListener marketLineClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// All row 1 and row 2 cells fill the row 1 price. Rows 4 to 9 each fill from their own
			// first column, so either column enters the same price. Row 3 ids have no case and do
			// nothing.
			switch (v.getId()) {
				case R.id.tv_trade_market_line_1_1:
				case R.id.tv_trade_market_line_2_1:
				case R.id.tv_trade_market_line_2_2:
					fillPriceFromMarket(mTvTradeMarketLine11.getText().toString());
					break;
				case R.id.tv_trade_market_line_4_1:
				case R.id.tv_trade_market_line_4_2:
					fillPriceFromMarket(mTvTradeMarketLine41.getText().toString());
					break;
				case R.id.tv_trade_market_line_5_1:
				case R.id.tv_trade_market_line_5_2:
					fillPriceFromMarket(mTvTradeMarketLine51.getText().toString());
					break;
				case R.id.tv_trade_market_line_6_1:
				case R.id.tv_trade_market_line_6_2:
					fillPriceFromMarket(mTvTradeMarketLine61.getText().toString());
					break;
				case R.id.tv_trade_market_line_7_1:
				case R.id.tv_trade_market_line_7_2:
					fillPriceFromMarket(mTvTradeMarketLine71.getText().toString());
					break;
				case R.id.tv_trade_market_line_8_1:
				case R.id.tv_trade_market_line_8_2:
					fillPriceFromMarket(mTvTradeMarketLine81.getText().toString());
					break;
				case R.id.tv_trade_market_line_9_1:
				case R.id.tv_trade_market_line_9_2:
					fillPriceFromMarket(mTvTradeMarketLine91.getText().toString());
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// priceCalculator is created inside initData's try block and stays null if an earlier step
		// there threw, hence the check.
		if (priceCalculator != null)
			priceCalculator.unregister();
	}

	//=========================================================================

	//获得品种对应的合约名
	private String getContractName(SpotQueryGoldHoldModel.LoopResult item){
		// Maps a holding's agreement number 3, 7 or 9 to the contract name used by getLatestPrice
		// and the PRODUCT_NAMES search; any other number keeps the initial value.
		String contractName = "";
		if ("3".equals(item.getAgreementNo())) {
			contractName = "";
		} else if ("7".equals(item.getAgreementNo())) {
			contractName = "";
		} else if ("9".equals(item.getAgreementNo())) {
			contractName = "";
		}

		return contractName;
	}

	/**
	 * 某一项被选中的时候。
	 *
	 * @param item
	 */
	@Override
	public boolean onItemSelected(SpotQueryGoldHoldModel.LoopResult item) {
		try {
			// Fills the editors from a tapped holding with the latest price, the held volume and
			// the matching product. Returns true once the name is found in
			// TradeMarketPresenter.PRODUCT_NAMES, and false when it is not found or any parse
			// throws.
			String contractName = getContractName(item);

			float value = (float) TradeMarketPresenter.getLatestPrice(contractName);//最新价

			//数量
			int count = 0;
			if (item.getBuyHoldVolume() != null && Integer.parseInt(item.getBuyHoldVolume()) > 0) {//买多3
				// The parsed average price is not used, but a non-numeric value still throws and
				// makes the method return false.
				Float.parseFloat(item.getBuyEvenPrice());
				count = Integer.parseInt(item.getBuyHoldVolume());
			} else if (item.getSaleHoldVolume() != null && Integer.parseInt(item.getSaleHoldVolume()) > 0) {//卖空2
				Float.parseFloat(item.getSaleEvenPrice());
				count = Integer.parseInt(item.getSaleHoldVolume());
			}

			int index = 0;
			// The index found here feeds setPriceStep and later BaseTradePresenter.PRODUCT_NAMES
			// in submitOpenPosition, so both arrays need the same order.
			for (String name : TradeMarketPresenter.PRODUCT_NAMES) {//取合约类型
				if (name.equals(contractName)) {
					//更新步进增量
					setPriceStep(index);
					tvTradeSpinner.setText(TradeMarketPresenter.PRODUCT_NAMES[selectedIndex]);
					newTradePrice.setValue(value);
					newTradeNum.setValue(count);
					priceCalculator.setInstId(name);
					return true;
				}
				index++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean onFirstButtonClick(SpotQueryGoldHoldModel.LoopResult item) {
		// Closes the whole holding at the latest quote, checking buy volume before sale volume. A
		// holding with neither sends nothing, and a non-numeric volume throws out of this method.
		final float priceFinal = (float) TradeMarketPresenter.getLatestPrice(getContractName(item));//最新价
		if (item.getBuyHoldVolume() != null && Integer.parseInt(item.getBuyHoldVolume()) > 0) {//买多3
			submitClosePosition(priceFinal, Integer.parseInt(item.getBuyHoldVolume()), item.getAgreementNo(), 3);
		} else if (item.getSaleHoldVolume() != null && Integer.parseInt(item.getSaleHoldVolume()) > 0) {//卖空2
			submitClosePosition(priceFinal, Integer.parseInt(item.getSaleHoldVolume()), item.getAgreementNo(), 2);
		}

		return false;
	}

	@Override
	public boolean onSecondButtonClick(SpotQueryGoldHoldModel.LoopResult item) {
		final float priceFinal = (float) TradeMarketPresenter.getLatestPrice(getContractName(item));//最新价

		//半仓
		if (item.getBuyHoldVolume() != null && Integer.parseInt(item.getBuyHoldVolume()) > 0) {//买多3
			// Halves with float division and truncates, so 7 lots close 3 and 6 lots close 3.
			submitClosePosition(priceFinal, (int)(Integer.parseInt(item.getBuyHoldVolume()) / 2f), item.getAgreementNo(), 3);
		} else if (item.getSaleHoldVolume() != null && Integer.parseInt(item.getSaleHoldVolume()) > 0) {//卖空2
			submitClosePosition(priceFinal, (int)(Integer.parseInt(item.getSaleHoldVolume()) / 2f), item.getAgreementNo(), 2);
		}
		return false;
	}

	/**
	 * 撤单。
	 *
	 * @param code 合同号
	 */
	@Override
	public boolean cancelEntrust(final String code) {
		// Only the confirmation's runnable opens the progress dialog and sends the revoke, whose
		// 10018 reply reloads everything. The true returned below is immediate and does not
		// reflect the revoke's outcome.
		LoginUtils.showConfirm(PufaTradeActivity.this, "", "", new Runnable() {
			@Override
			public void run() {
				showProgressDialog(getString(R.string.openaccount_loading_submit));
				revokeEntrust(code);
			}
		});
		return true;
	}
}
