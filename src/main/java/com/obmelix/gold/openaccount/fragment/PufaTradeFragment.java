/*
 * Runs the trading screen of a spot gold account: three balance figures, a nine-row quote block, a
 * price and quantity order form, and a pager of position, entrust and deal lists. initView binds
 * views and builds the tabs and listeners; initData then creates the calculator, request helper
 * and market presenter, reads the login from MainActivity and starts a refresh timer that
 * re-subscribes market data on each tick. Requests go through OpenAccountRequest.postJson tagged
 * with a request code, and onResult dispatches on that code to fill balances, or to toast and
 * reload after an order or a cancellation. Orders, closes and cancellations, from this form or
 * from the child fragments' callbacks, pass through a confirmation dialog before anything is
 * posted.
 */
package com.obmelix.gold.openaccount.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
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
import com.obmelix.gold.R;
import com.obmelix.gold.widget.ViewProvider;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.gold.contract.TradeMarketPresenter;
import com.obmelix.gold.fragment.BaseFragment;
import com.obmelix.gold.market.data.RefreshTimer;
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
import com.obmelix.gold.openaccount.activity.PufaCapitalActivity;
import com.obmelix.gold.openaccount.activity.PufaOutInCapitalActivity;
import com.obmelix.gold.openaccount.activity.PufaTradeQueryActivity;
import com.obmelix.gold.openaccount.activity.PufalogoutActivity;
import com.obmelix.gold.openaccount.calc.TradeCalculator;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.PickerHelper;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.DialogHelper;
import com.obmelix.util.DisplayUtils;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.view.NoScrollViewPager;
import com.obmelix.view.NumEditerWidget;
import com.obmelix.view.PagerSlidingTabStrip;
import com.obmelix.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The scrollable-container interface lets ScrollableLayout ask which inner view currently scrolls;
 * ResultCallback receives network results; the two listener interfaces receive callbacks from the
 * entrust and position tabs.
 */
public class PufaTradeFragment extends BaseFragment implements com.cpoopc.scrollablelayoutlib.ScrollableHelper.ScrollableContainer, ResultCallback,
        PufaTradeEntrustFragment.EntrustListener, PufaTradePositionFragment.TradeActionListener {
    /**
     * Used as the log tag for the URL and JSON lines that each request method prints.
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
    TextView mOptCountTextView;
    @Bind(R.id.tv_trade_price1)
    TextView mOptBtnPriceText1;
    @Bind(R.id.tv_trade_price2)
    TextView mOptBtnPriceText2;
    @Bind(R.id.tv_trade_price3)
    TextView mOptBtnPriceText3;

    /**
     * The quote cells are grouped into marketLineViews in initView and handed to the market
     * presenter; rows 3 and 1 are also read back in confirmOrder and fillPrice.
     */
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

    /**
     * The key labels receive fixed string resources in initView; the matching value labels are
     * filled from the balance response.
     */
    @Bind(R.id.tv_trade_top_key1)
    TextView tvTradeTopKey1;
    @Bind(R.id.tv_trade_top_key2)
    TextView tvTradeTopKey2;
    @Bind(R.id.tv_trade_top_key3)
    TextView tvTradeTopKey3;


    /**
     * Holds the pages in the same order as the pager adapter (positions, entrusts, deals), so
     * getScrollableView can index it with the pager's current item.
     */
    private ArrayList<ViewProvider> fragments = new ArrayList<>();

    private PufaTradeEntrustFragment entrustFragment;
    private PufaTradePositionFragment positionFragment;
    private PufaTradeDealFragment dealFragment;

    /**
     * Created on the first showPopup call and reused afterwards.
     */
    private PopupWindow popupWindow;

    /**
     * Stays null until checkLogin finds a login on MainActivity; refreshAll, submitEntrust and
     * revokeEntrust all stop early while it is null.
     */
    private PufaLoginModel loginModel;
    private TradeMarketPresenter tradeHelper;
    /**
     * Null until initData runs, which is why setUserVisibleHint and onDestroy check it first.
     */
    RefreshTimer refreshTimer;
    private OpenAccountRequest requestHelper;
    /**
     * A 9 by 2 grid of the quote cells; it is built in initView because initData passes it to the
     * TradeMarketPresenter constructor.
     */
    private View[][] marketLineViews;

    /**
     * Created in initData; the price listener and the quick-fill buttons use it, so they depend on
     * initData having run.
     */
    private TradeCalculator orderCalculator;


    /**
     * Stays at its initial value until a gold id response passes the return-code check, and is
     * passed on to the capital and logout activities.
     */
    private String goldTransNo = "";

    /**
     * Index into BaseTradePresenter.PRODUCT_NAMES for the chosen product; setSelectedIndex also
     * uses it to pick the price step.
     */
    private int selectedIndex = 0;


    /**
     * Layout whose views are bound to the fields above in initView.
     */
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_trade;
    }

    @Override
    protected void initView() {
        // Binding must come before anything below, since every step after it reads a bound field.
        ButterKnife.bind(this, getContentView());


        tvTradeTopKey1.setText(R.string.my_assets_key_enable);
        tvTradeTopKey2.setText(R.string.floating_earn);
        tvTradeTopKey3.setText(R.string.my_assets_key_disable);

        // The child fragments are created here, and their listeners point back to this fragment,
        // so their row actions come back to onItemSelected, the button callbacks and
        // cancelEntrust.
        positionFragment = PufaTradePositionFragment.newInstance();
        entrustFragment = PufaTradeEntrustFragment.newInstance();
        dealFragment = PufaTradeDealFragment.newInstance();

        fragments.add(positionFragment);
        fragments.add(entrustFragment);
        fragments.add(dealFragment);
        positionFragment.setPositionListener(this);
        entrustFragment.setListener(this);


        // The adapter gets the pages in the same order as the fragments list; reordering one
        // without the other makes getScrollableView return the wrong page's view.
        TabPagerAdapter adapter = new TabPagerAdapter(
                getChildFragmentManager(),
                positionFragment,
                entrustFragment,
                dealFragment
                );
        adapter.setTitles(
                getString(R.string.trade_list_tab_position),
                getString(R.string.trade_list_tab_entrust),
                getString(R.string.trade_list_tab_deal));


        vpTradePager.setAdapter(adapter);
        pstTradeStrip.setViewPager(vpTradePager);
        // Three columns, one per tab.
        pstTradeStrip.setColumns(3);

        vpTradePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A newly selected page is scrolled to its top so the outer scrollable layout and
                // the inner list agree on position.
                scrollToTop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // From here on ScrollableLayout calls getScrollableView to find the inner view that should
        // take over scrolling.
        scrollableLayout.getHelper().setCurrentScrollableContainer(this);


        marketLineViews = new View[][]{
                {mTvTradeMarketLine11, mIvTradeMarketLine12},
                {mTvTradeMarketLine21, mTvTradeMarketLine22},
                {mTvTradeMarketLine31, mTvTradeMarketLine32},
                {mTvTradeMarketLine41, mTvTradeMarketLine42},
                {mTvTradeMarketLine51, mTvTradeMarketLine52},
                {mTvTradeMarketLine61, mTvTradeMarketLine62},
                {mTvTradeMarketLine71, mTvTradeMarketLine72},
                {mTvTradeMarketLine81, mTvTradeMarketLine82},
                {mTvTradeMarketLine91, mTvTradeMarketLine92},
        };
        // The shared listener goes on every quote cell except the row 1 image;
        // marketLineClickListener decides which row's price text to use.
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


        // Sets the starting product and its 0.01 price step before the user can touch the price
        // widget.
        setSelectedIndex(0);

        // A manual price change clears both quick-fill highlights, because the quantity they
        // filled was worked out for the old price; it then recomputes the calculator's summary and
        // copies the price into the three button labels.
        newTradePrice.setOnValueChangedListener(new NumEditerWidget.OnValueChangedListener() {
            @Override
            public void onValueChanged(float v) {
                tvTradeInput1.setSelected(false);
                tvTradeInput2.setSelected(false);
                orderCalculator.updateIntroduction(getActivity(), selectedIndex, tvTradeTopValue1, newTradePrice, newTradeNum, mOptCountTextView);
                mOptBtnPriceText1.setText(String.valueOf(v));
                mOptBtnPriceText2.setText(String.valueOf(v));
                mOptBtnPriceText3.setText(String.valueOf(v));
            }

            @Override
            public void onMaxReached(float v) {
                // Shown when the widget reports its upper bound; the two listeners share the same
                // bound callbacks but with their own messages.
                ToastUtil.showWrongToast("已是最大价格");
            }

            @Override
            public void onMinReached(float v) {
                ToastUtil.showWrongToast("价格必须大于0");
            }
        });
        // A quantity change only clears the quick-fill highlights; it does not recompute the
        // summary the way a price change does.
        newTradeNum.setOnValueChangedListener(new NumEditerWidget.OnValueChangedListener() {
            @Override
            public void onValueChanged(float v) {
                tvTradeInput1.setSelected(false);
                tvTradeInput2.setSelected(false);
            }

            @Override
            public void onMaxReached(float v) {
                ToastUtil.showWrongToast("已是最大可卖手数");
            }

            @Override
            public void onMinReached(float v) {
                ToastUtil.showWrongToast("数量必须大于0");
            }
        });
        // TYPE_NULL keeps the soft keyboard from opening for the quantity field, so its value
        // changes only through the widget's own controls or through code.
        newTradeNum.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Order matters here: the presenter needs marketLineViews from initView, and checkLogin must
     * come after requestHelper exists because the request methods stop early when it is null. Any
     * exception is printed and ends setup at that point, so for example the timer would not start.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            orderCalculator = new TradeCalculator(getActivity());
            requestHelper = new OpenAccountRequest(this);
            tradeHelper = new TradeMarketPresenter(marketLineViews);
            tradeHelper.setAmountInput(newTradePrice);
            checkLogin();

            orderCalculator.updateIntroduction(getActivity(), selectedIndex, tvTradeTopValue1, newTradePrice, newTradeNum, mOptCountTextView);
            orderCalculator.setListener(new TradeCalculator.TradeListener() {
            });



            // On each tick the presenter re-subscribes; the timer is started with the same 3000 ms
            // values that setUserVisibleHint uses to restart it.
            refreshTimer = new RefreshTimer();
            refreshTimer.setRefreshListener(new RefreshTimer.RefreshListener() {
                @Override
                public void onRefresh() {
                    tradeHelper.subscribe();
                }
            });
            refreshTimer.start(3000L, 3000L);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing when the fragment is detached, hidden or its activity is missing or finishing.
     * Otherwise it casts the host to MainActivity, so this fragment must live inside that
     * activity. Without a login model it loads nothing and shows no message.
     */
    public void checkLogin() {
        if (isDetached()
                || isHidden()
                || getActivity() == null
                || getActivity().isFinishing()) {
            return;
        }
        loginModel = ((MainActivity) getActivity()).getLoginModel();
        if (loginModel != null) {
            getActivity().setTitle(loginModel.getIdName());
            refreshAll();
        }
    }

    /**
     * Requests the gold id and the fund balance for the login's id number, then asks the three
     * tabs to reload and clears the position selection, so an old selection cannot drive a close
     * against refreshed data.
     */
    public void refreshAll() {
        if (loginModel == null) {
            ToastUtil.showWrongToast(R.string.pufatrade_login_error);
            return;
        }
        requestGoldId(loginModel.getIdNo());
        requestFundHold(loginModel.getIdNo());

        positionFragment.loadHoldList();
        dealFragment.loadDeals();
        entrustFragment.loadEntrustList();
        positionFragment.clearSelection();
    }

    /**
     * Silently skipped when the helper is missing or the customer id is empty. The URL is the fund
     * endpoint followed by the id, and the response comes back through onResult under code 10007.
     */
    private void requestFundHold(String customerId) {
        if (requestHelper == null || StringUtils.isEmpty((Object) customerId)) {
            return;
        }

        final String json = OpenAccountJsonBuilder.buildTranAbbrJson("")
                .replaceAll("", "/");
        final String url = ApiUrls.spotAmountUrl + customerId;
        com.obmelix.util.Logger.d(tag, "url=" + url);
        com.obmelix.util.Logger.d(tag, "json=" + json);

        // Only non-empty JSON is posted, so a builder that returns nothing sends no request.
        if (json != null && json.length() > 0) {
            requestHelper.postJson(url, json, PufaGoldFundHoldModel.class, "10007");
        }
    }

    /**
     * Unlike requestFundHold, there is no empty-id check here, so an empty id still posts to the
     * base URL. The response returns under code 10003.
     */
    private void requestGoldId(String customerId) {
        if (requestHelper == null) {
            return;
        }

        final String json = OpenAccountJsonBuilder.buildEmptyJson()
                .replaceAll("", "/");
        final String url = ApiUrls.signInfoUrl + customerId;
        com.obmelix.util.Logger.d(tag, "url=" + url);
        com.obmelix.util.Logger.d(tag, "json=" + json);

        if (json != null && json.length() > 0) {
            requestHelper.postJson(url, json, GoldIdModel.class, "10003");
        }
    }

    /**
     * Needs loginModel for the URL and posts under code 10016; onResult shows success or the
     * server's message and, on success, reloads everything.
     */
    private void submitEntrust(String productCode, String agreementCode, String side, String price, String count) {
        if (requestHelper == null || loginModel == null) {
            return;
        }

        final String json = OpenAccountJsonBuilder.buildEntrustJson(productCode, agreementCode, side, price, count, "")
                .replaceAll("", "/");
        final String url = ApiUrls.spotEntrustUrl + loginModel.getIdNo();
        com.obmelix.util.Logger.d(tag, "url=" + url);
        com.obmelix.util.Logger.d(tag, "json=" + json);

        if (json != null && json.length() > 0) {
            requestHelper.postJson(url, json, SpotGoldEntrustModel.class, "10016");
        }
    }

    /**
     * Posts a cancellation under code 10018 for the given agreement number; the outcome is handled
     * in onResult like an entrust.
     */
    private void revokeEntrust(String agreementNo) {
        if (requestHelper == null || loginModel == null) {
            return;
        }

        final String json = OpenAccountJsonBuilder.buildCancelEntrustJson(agreementNo)
                .replaceAll("", "/");
        final String url = ApiUrls.spotRevokeUrl + loginModel.getIdNo();
        com.obmelix.util.Logger.d(tag, "url=" + url);
        com.obmelix.util.Logger.d(tag, "json=" + json);

        if (json != null && json.length() > 0) {
            requestHelper.postJson(url, json, SpotRevokeEntrust.class, "10018");
        }
    }

    /**
     * A null result returns before dismissLoading, so the loading indicator stays up in that case.
     * After that, loading is always dismissed first, and the dispatch is skipped if the fragment
     * is no longer attached and visible. Any parse or cast error inside a branch is printed and
     * dropped.
     */
    @Override
    public void onResult(Object result, String requestCode) {
        if (result == null) {
            return;
        }
        try {
            dismissLoading();
            if (isDetached()
                    || isHidden()
                    || getActivity() == null
                    || getActivity().isFinishing()) {
                return;
            }


            if ("10017".equals(requestCode)) {
                if (result instanceof SpotQueryEntryHistoryModel) {
                    // This branch takes the first list entry without an emptiness check, so an
                    // empty list throws, and the outer catch absorbs it; the three similar
                    // branches below check with isNotEmpty first.
                    SpotQueryEntryHistoryModel.LoopResult transAmount = ((SpotQueryEntryHistoryModel) result).getIASPDB().getPLAIN().getBODY().getLoopResult().get(0);
                    ToastUtil.showDownToast(transAmount.getTransAmount());
                }
            } else if ("10013".equals(requestCode)) {
                if (result instanceof SpotQueryAmountHistory) {
                    List<SpotQueryAmountHistory.LoopResult> entityList = ((SpotQueryAmountHistory) result).getIASPDB().getPLAIN().getBODY().getLoopResult();
                    if (CollectionUtil.isNotEmpty(entityList)) {
                        SpotQueryAmountHistory.LoopResult entity = entityList.get(0);
                        ToastUtil.showDownToast(entity.getTransAmount());
                    }
                }
            } else if ("10003".equals(requestCode)) {
                // Cast without an instanceof check; a result of another type throws and ends up in
                // the outer catch.
                GoldIdModel goldId = (GoldIdModel) result;
                if ("AAAAAAA".equals(goldId.getReturnCode())) {
                    // The id is kept for the popup actions and also shown as the host activity's
                    // title text.
                    goldTransNo = goldId.getGoldTransNo();
                    ((MainActivity) getActivity()).setTitleText(goldTransNo);
                }
            } else if ("10012".equals(requestCode)) {
                if (result instanceof SpotQueryDealModel) {
                    List<SpotQueryDealModel.LoopResult> entityList = ((SpotQueryDealModel) result).getIASPDB().getPLAIN().getBODY().getLoopResult();
                    if (CollectionUtil.isNotEmpty(entityList)) {
                        SpotQueryDealModel.LoopResult entity = entityList.get(0);
                        ToastUtil.showDownToast(entity.getBargainMoney());
                    }
                }
            } else if ("10014".equals(requestCode)) {
                if (result instanceof SpotQueryGoldHoldModel) {
                    List<SpotQueryGoldHoldModel.LoopResult> entityList = ((SpotQueryGoldHoldModel) result).getIASPDB().getPLAIN().getBODY().getLoopResult();
                    if (CollectionUtil.isNotEmpty(entityList)) {
                        SpotQueryGoldHoldModel.LoopResult entity = entityList.get(0);
                        ToastUtil.showDownToast(entity.getSaleEvenPrice());
                    }
                }
            } else if ("10007".equals(requestCode)) {
                // Puts the usable balance in value 1 and the frozen amount in value 3, then
                // recomputes the summary, which receives tvTradeTopValue1 and so sees the balance
                // just written.
                PufaGoldFundHoldModel goldfundhold = (PufaGoldFundHoldModel) result;
                if ("AAAAAAA".equals(goldfundhold.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
                    String usableBalance = String.valueOf(goldfundhold.getIASPDB().getPLAIN().getBODY().getUsableBalance());
                    if (tvTradeTopValue1 != null) {
                        tvTradeTopValue1.setText(usableBalance);
                    }
                    goldfundhold.getIASPDB().getPLAIN().getBODY().getFloating();
                    // 冻结金额
                    String congealAmount = goldfundhold.getIASPDB().getPLAIN().getBODY().getCongealAmount();
                    if (tvTradeTopValue3 != null) {
                        tvTradeTopValue3.setText(congealAmount);
                    }
                    if (orderCalculator != null) {
                        orderCalculator.updateIntroduction(getActivity(), selectedIndex, tvTradeTopValue1, newTradePrice, newTradeNum, mOptCountTextView);
                    }
                }
            } else if ("10016".equals(requestCode)) {
                // On the checked return code it confirms and reloads all lists and balances;
                // otherwise it toasts the return message from the response head.
                if (result instanceof SpotGoldEntrustModel) {
                    SpotGoldEntrustModel model = (SpotGoldEntrustModel) result;
                    if ("AAAAAAA".equals(model.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
                        ToastUtil.showDownToast(R.string.pufatrade_entrust_success);
                        refreshAll();
                    } else {
                        ToastUtil.showWrongToast(model.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
                    }
                }
            } else if ("10018".equals(requestCode)) {
                if (result instanceof SpotRevokeEntrust) {
                    SpotRevokeEntrust model = (SpotRevokeEntrust) result;
                    if ("AAAAAAA".equals(model.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
                        ToastUtil.showDownToast(R.string.pufatrade_revoke_success);
                        refreshAll();
                    } else {
                        ToastUtil.showWrongToast(model.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only clears the loading indicator; the message and tag are ignored, so a failed request
     * shows nothing to the user.
     */
    @Override
    public void onError(String message, String tag) {
        dismissLoading();
    }

    /**
     * Checks run in this order: price not zero, count not zero, count not above the calculator's
     * tradable count, then price within the limits read from the quote block. For example, a count
     * of 5 with getTradeCount() at 3 toasts the limit and returns. Only sides 0 and 1 reach the
     * dialog, and the entrust is sent only if the user confirms.
     */
    public void confirmOrder(final float price, NumEditerWidget numEditerWidget, final int productIndex, final int side) {
        final int count = numEditerWidget.getIntValue();
        // An exact float comparison, so only a price of exactly zero is rejected here.
        if ((price == 0.0F)) {
            ToastUtil.showWrongToast(getResources().getString(R.string.trade_tips_price_null));
            return;
        }
        if (count == 0) {
            ToastUtil.showWrongToast(getResources().getString(R.string.trade_tips_count_null));
            return;
        }

        /**
         * 输入的手数不能大于该合约可买手数
         */
        if (orderCalculator != null && count > orderCalculator.getTradeCount()) {
            ToastUtil.showWrongToast("该合约最大可开仓手数为：" + orderCalculator.getTradeCount() + "手，请重新填写！");
            return;
        }

        try {
            // Row 3, column 2 is read as the upper price limit and row 3, column 1 as the lower
            // one; blank cells skip that check.
            String limitRiseStr = mTvTradeMarketLine32.getText().toString();
            if (StringUtils.isNotEmpty((Object) limitRiseStr)) {
                float limitRise = Float.parseFloat(limitRiseStr);
                if (price > limitRise) {
                    ToastUtil.showWrongToast("");
                    return;
                }
            }

            String limitFallStr = mTvTradeMarketLine31.getText().toString();
            if (StringUtils.isNotEmpty((Object) limitFallStr)) {
                float limitFall = Float.parseFloat(limitFallStr);
                if (price < limitFall) {
                    ToastUtil.showWrongToast("");
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        StringBuilder sb = new StringBuilder();

        final String agreementCode;
        switch (side) {
            case 0: // buy
                agreementCode = "";
                // productIndex indexes PRODUCT_NAMES directly, so an index out of its range throws
                // before any dialog is shown.
                sb.append("" + BaseTradePresenter.PRODUCT_NAMES[productIndex] + "\r\n");
                sb.append("交易方向：多" + "\r\n");
                sb.append("操作类别：开仓" + "\r\n");
                sb.append("" + String.format("", price) + "\r\n");
                sb.append("" + count + "");
                break;
            case 1: // sell
                agreementCode = "";
                sb.append("" + BaseTradePresenter.PRODUCT_NAMES[productIndex] + "\r\n");
                sb.append("交易方向：空" + "\r\n");
                sb.append("操作类别：开仓" + "\r\n");
                sb.append("" + String.format("", price) + "\r\n");
                sb.append("" + count + "");
                break;
            default:
                return;
        }
        DialogHelper.showConfirmWithCancel(getActivity(), "", sb.toString(), new Runnable() {
            @Override
            public void run() {
                String productName = BaseTradePresenter.PRODUCT_NAMES[productIndex];
                String productCode = "";
                if ("".equals(productName)) {
                    productCode = "";
                } else if ("".equals(productName)) {
                    productCode = "";
                } else if ("".equals(productName)) {
                    productCode = "";
                }
                showLoading(getString(R.string.openaccount_loading_submit));
                // For product code 7 the price is cut to a whole number before sending, for
                // example 245.67 becomes "245"; other codes send the float's normal string form.
                if (("7").equals(productCode)) {
                    submitEntrust(productCode, agreementCode, "0", String.valueOf((int) price), String.valueOf(count));
                } else {
                    submitEntrust(productCode, agreementCode, "0", String.valueOf(price), String.valueOf(count));
                }
            }
        });
    }

    /**
     * Builds the same kind of confirmation for closing a position. Callers pass side 3 when the
     * position holds buy volume and side 2 when it holds sell volume; any other side returns
     * without a dialog. The agreement code of the position is sent as the product code.
     */
    public void confirmClose(final float price, final int count, final String openAgreementCode, final int side) {
        final String openAgreementName;

        if (("3").equals(openAgreementCode)) {
            openAgreementName = "";
        } else if (("7").equals(openAgreementCode)) {
            openAgreementName = "";
        } else if (("9").equals(openAgreementCode)) {
            openAgreementName = "";
        } else {
            openAgreementName = "";
        }

        final String agreementCode;
        StringBuilder sb = new StringBuilder();
        switch (side) {
            case 2: // buy
                agreementCode = "";
                sb.append("" + openAgreementName + "\r\n");
                sb.append("交易方向：空平仓" + "\r\n");
                sb.append("操作类别：平仓" + "\r\n");
                sb.append("" + String.format("", price) + "\r\n");
                sb.append("" + count + "");
                break;
            case 3: // sell
                agreementCode = "";
                sb.append("" + openAgreementName + "\r\n");
                sb.append("交易方向：多平仓" + "\r\n");
                sb.append("操作类别：平仓" + "\r\n");
                sb.append("" + String.format("", price) + "\r\n");
                sb.append("" + count + "");
                break;
            default:
                return;
        }
        final String finalAgreementCode = agreementCode;
        DialogHelper.showConfirmWithCancel(getActivity(), "", sb.toString(), new Runnable() {
            @Override
            public void run() {
                showLoading(getString(R.string.openaccount_loading_submit));
                // As in confirmOrder, code 7 sends the price truncated to an integer.
                if (("7").equals(openAgreementCode)) {
                    submitEntrust(openAgreementCode, finalAgreementCode, "1", String.valueOf((int) price), String.valueOf(count));
                } else {
                    submitEntrust(openAgreementCode, finalAgreementCode, "1", String.valueOf(price), String.valueOf(count));
                }
            }
        });
    }


    /**
     * Reloads everything and toasts at once, before any of the new data has arrived.
     */
    public void onRefresh() {
        refreshAll();
        ToastUtil.showDownToast(R.string.pufatrade_aleardy_refresh);
    }

    /**
     * The window is created once and reused. It is shown below the title bar, shifted right by the
     * screen width, and only when not already showing. The item click listeners and the touch
     * handler are attached again on each show.
     */
    public void showPopup(TitleBar titleBar) {
        if (popupWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pufatrade_popup, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(titleBar, DisplayUtils.getScreenSize()[0], 0);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_1).setOnClickListener(popupClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_2).setOnClickListener(popupClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_3).setOnClickListener(popupClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_query).setOnClickListener(popupClickListener);
            popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A finger lift on the content area that no item has consumed dismisses the
                    // popup and consumes the event.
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
     * Each item dismisses the popup before starting its activity with the current login. The fund
     * transfer and logout items also pass goldTransNo, which keeps its initial value until a gold
     * id response succeeds.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_trade_pupup_1:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    PufaCapitalActivity.start(getActivity(), loginModel);
                    break;
                case R.id.tv_trade_pupup_2:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    PufaOutInCapitalActivity.start(getActivity(), loginModel, goldTransNo);
                    break;
                case R.id.tv_trade_pupup_query:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    PufaTradeQueryActivity.start(getActivity(), loginModel);
                    break;
                case R.id.tv_trade_pupup_3:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    PufalogoutActivity.startWithGoldId(getActivity(), loginModel, goldTransNo);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Forwards a tap to onRefresh, so it reloads and shows the refreshed toast.
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };

    /**
     * Opens the action popup anchored to the title bar that BaseFragment provides.
     */
    private View.OnClickListener titleBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showPopup(getTitleBar());
        }
    };

    /**
     * 记录选中的合约下标，并据此设置价格步长
     */
    private void setSelectedIndex(int index) {
        // Products at index 0 and 1 move the price in steps of 0.01; every later index moves it by
        // 1, for example index 2 steps from 250 to 251.
        selectedIndex = index;
        if (selectedIndex < 2) {
            newTradePrice.setmStepChangeNum(0.01f);
        } else {
            newTradePrice.setmStepChangeNum(1);
        }
    }

    /**
     * Single handler for all clicks bound by ButterKnife; taps on the quote block go to
     * marketLineClickListener instead.
     */
    @OnClick({R.id.tv_trade_spinner, R.id.ll_trade_operate_plus, R.id.tv_trade_input_1, R.id.ll_trade_operate_reduce, R.id.tv_trade_input_2, R.id.ll_trade_operate_null, R.id.tv_trade_spinner_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_trade_spinner:
            case R.id.tv_trade_spinner_btn:
                // The picker gets a copy of the product names and opens on the current selection.
                final ArrayList<String> options = new ArrayList<>();
                for (String product : BaseTradePresenter.PRODUCT_NAMES) {
                    options.add(product);
                }
                PickerHelper.showOptionsPicker(getContext(), getString(R.string.trade_bottom_menu_title), options, selectedIndex, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // On selection the index and price step change first, then the label, the
                        // presenter's instrument and the price, which is set to that product's
                        // latest price. The quantity is reset to 0 and the position selection is
                        // cleared.
                        setSelectedIndex(options1);
                        float latestPrice = (float) TradeMarketPresenter.getLatestPrice(BaseTradePresenter.PRODUCT_NAMES[options1]);
                        tvTradeSpinner.setText(BaseTradePresenter.PRODUCT_NAMES[options1]);
                        tradeHelper.setInstId(BaseTradePresenter.PRODUCT_NAMES[options1]);
                        newTradePrice.setValue(latestPrice);
                        newTradeNum.setValue(0f);
                        positionFragment.clearSelection();
                    }
                });
                break;
            case R.id.tv_trade_input_1:
                // Fills the quantity for half of what can be traded; the highlight is set only
                // after fillAmount reports success, and on failure both labels keep their current
                // state.
                if (orderCalculator.fillAmount(newTradePrice, newTradeNum, 0.5f)) {
                    tvTradeInput1.setSelected(true);
                    tvTradeInput2.setSelected(false);
                }
                break;
            case R.id.tv_trade_input_2:
                if (orderCalculator.fillAmount(newTradePrice, newTradeNum, 1)) {
                    tvTradeInput1.setSelected(false);
                    tvTradeInput2.setSelected(true);
                }
                break;
            case R.id.ll_trade_operate_plus:
                // The plus container places a side 0 order and the reduce container a side 1
                // order, both at the price and quantity currently in the form.
                confirmOrder(newTradePrice.getValue(), newTradeNum, selectedIndex, 0);
                break;
            case R.id.ll_trade_operate_reduce:
                confirmOrder(newTradePrice.getValue(), newTradeNum, selectedIndex, 1);
                break;
            case R.id.ll_trade_operate_null:
                // Closing needs a selected position, a non-zero price and a non-zero quantity. Buy
                // volume is checked first, so a position with both buy and sell volume closes the
                // buy side (side 3). Volume strings that are not integers throw here, since this
                // handler has no catch.
                SpotQueryGoldHoldModel.LoopResult hold = positionFragment.getSelectedItem();
                if (hold == null) {
                    ToastUtil.showWrongToast(getString(R.string.trade_tips_select_null));
                    return;
                }
                if (newTradePrice.getValue() == 0) {
                    ToastUtil.showWrongToast(getString(R.string.trade_tips_price_null));
                    return;
                }
                if (newTradeNum.getIntValue() == 0) {
                    ToastUtil.showWrongToast(getString(R.string.trade_tips_count_null));
                    return;
                }
                if (hold.getBuyHoldVolume() != null && Integer.parseInt(hold.getBuyHoldVolume()) > 0) {
                    confirmClose(newTradePrice.getValue(), newTradeNum.getIntValue(), hold.getAgreementNo(), 3);
                } else if (hold.getSaleHoldVolume() != null && Integer.parseInt(hold.getSaleHoldVolume()) > 0) {
                    confirmClose(newTradePrice.getValue(), newTradeNum.getIntValue(), hold.getAgreementNo(), 2);
                }
                break;
        }
    }

    /**
     * Reads the pager's current item as an index into fragments, so the list and the adapter must
     * keep the same page order.
     */
    @Override
    public View getScrollableView() {
        int currentPageIndew = vpTradePager.getCurrentItem();
        return fragments.get(currentPageIndew).getView2();
    }

    /**
     * Restarts the timer when the fragment becomes visible and stops it when hidden, so quotes are
     * re-subscribed only while the screen is in use. Before initData the timer is still null and
     * nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (refreshTimer != null) {
                refreshTimer.start(3000L, 3000L);
            }
        } else {
            if (refreshTimer != null) {
                refreshTimer.stop();
            }
        }
    }

    /**
     * Handles only RecyclerView, ScrollView and WebView pages; any other view type is left where
     * it is.
     */
    private void scrollToTop() {
        View pageView = getScrollableView();
        if (pageView instanceof RecyclerView) {
            ((RecyclerView) pageView).scrollToPosition(0);
        } else if (pageView instanceof ScrollView) {
            pageView.scrollTo(0, 0);
        } else if (pageView instanceof WebView) {
            pageView.scrollTo(0, 0);
        }
    }

    /**
     * Text that StringUtils.isDouble rejects, such as an empty or dash-filled cell, leaves the
     * price unchanged; valid text is put into the widget with applyValue.
     */
    public void fillPrice(String price) {
        if (StringUtils.isDouble(price)) {
            float val = Float.parseFloat(price);
            newTradePrice.applyValue(val);
        }
    }

    /**
     * Stops the timer and unsubscribes the presenter so no further ticks or market updates reach
     * this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.stop();
        }
        if (tradeHelper != null) {
            tradeHelper.unsubscribe();
        }
    }

    public TradeMarketPresenter getTradeHelper() {
        return tradeHelper;
    }

    /**
     * Exposes the second value label; nothing in this fragment writes to it, so its text depends
     * on the caller that gets it here.
     */
    public TextView getFloatingEarnView() {
        return tvTradeTopValue2;
    }

    /**
     * Created when the fragment is constructed, so it already exists when initView attaches it.
     * Taps on rows 1 and 2 (including cell 2_2) fill the price from the row 1 text; for rows 4 to
     * 9 either cell fills the price from that row's first cell, for example tapping 5_2 uses the
     * 5_1 text.
     */
    public View.OnClickListener marketLineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_trade_market_line_1_1:
                case R.id.tv_trade_market_line_2_1:
                case R.id.tv_trade_market_line_2_2:
                    fillPrice(mTvTradeMarketLine11.getText().toString());
                    break;
                case R.id.tv_trade_market_line_4_1:
                case R.id.tv_trade_market_line_4_2:
                    fillPrice(mTvTradeMarketLine41.getText().toString());
                    break;
                case R.id.tv_trade_market_line_5_1:
                case R.id.tv_trade_market_line_5_2:
                    fillPrice(mTvTradeMarketLine51.getText().toString());
                    break;
                case R.id.tv_trade_market_line_6_1:
                case R.id.tv_trade_market_line_6_2:
                    fillPrice(mTvTradeMarketLine61.getText().toString());
                    break;
                case R.id.tv_trade_market_line_7_1:
                case R.id.tv_trade_market_line_7_2:
                    fillPrice(mTvTradeMarketLine71.getText().toString());
                    break;
                case R.id.tv_trade_market_line_8_1:
                case R.id.tv_trade_market_line_8_2:
                    fillPrice(mTvTradeMarketLine81.getText().toString());
                    break;
                case R.id.tv_trade_market_line_9_1:
                case R.id.tv_trade_market_line_9_2:
                    fillPrice(mTvTradeMarketLine91.getText().toString());
                    break;
            }
        }
    };

    /**
     * Maps the position's agreement number 3, 7 or 9 to a product code; any other number keeps the
     * initial value.
     */
    private String getAgreementCode(SpotQueryGoldHoldModel.LoopResult hold) {
        String agreementCode = "";
        if (("3").equals(hold.getAgreementNo())) {
            agreementCode = "";
        } else if (("7").equals(hold.getAgreementNo())) {
            agreementCode = "";
        } else if (("9").equals(hold.getAgreementNo())) {
            agreementCode = "";
        }
        return agreementCode;
    }

    /**
     * Looks up the product whose name equals the mapped code. On a match it selects that product,
     * sets the price to its latest price and the quantity to the whole held volume, for example a
     * buy volume of "4" sets 4, switches the presenter and returns true. No match, or a parse
     * error, returns false with the form unchanged.
     */
    @Override
    public boolean onItemSelected(SpotQueryGoldHoldModel.LoopResult hold) {
        try {
            String code = getAgreementCode(hold);
            float avgPrice = 0f;
            int totalCount = 0;
            float latestPrice = (float) TradeMarketPresenter.getLatestPrice(code);
            if (hold.getBuyHoldVolume() != null && Integer.parseInt(hold.getBuyHoldVolume()) > 0) {
                avgPrice = Float.parseFloat(hold.getBuyEvenPrice());
                totalCount = Integer.parseInt(hold.getBuyHoldVolume());
            } else if (hold.getSaleHoldVolume() != null && Integer.parseInt(hold.getSaleHoldVolume()) > 0) {
                avgPrice = Float.parseFloat(hold.getSaleEvenPrice());
                totalCount = Integer.parseInt(hold.getSaleHoldVolume());
            }

            int index = 0;
            for (String pCode : TradeMarketPresenter.PRODUCT_NAMES) {
                if (pCode.equals(code)) {
                    setSelectedIndex(index);
                    tvTradeSpinner.setText(TradeMarketPresenter.PRODUCT_NAMES[selectedIndex]);
                    newTradePrice.setValue(latestPrice);
                    newTradeNum.setValue(totalCount);
                    tradeHelper.setInstId(pCode);
                    return true;
                }
                index++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Closes the whole held volume at the latest price, buy side before sell side, through the
     * confirmation dialog; whenever it returns normally, it returns false.
     */
    @Override
    public boolean onFirstButtonClick(SpotQueryGoldHoldModel.LoopResult hold) {

        String code = getAgreementCode(hold);
        float latestPrice = (float) TradeMarketPresenter.getLatestPrice(code); // using latest price
        if (hold.getBuyHoldVolume() != null && Integer.parseInt(hold.getBuyHoldVolume()) > 0) {
            confirmClose(latestPrice, Integer.parseInt(hold.getBuyHoldVolume()), hold.getAgreementNo(), 3);
        } else if (hold.getSaleHoldVolume() != null && Integer.parseInt(hold.getSaleHoldVolume()) > 0) {
            confirmClose(latestPrice, Integer.parseInt(hold.getSaleHoldVolume()), hold.getAgreementNo(), 2);
        }
        return false;
    }

    /**
     * Closes half the held volume at the latest price, rounded down by the int cast: 5 gives (int)
     * 2.5f = 2, and 1 gives 0.
     */
    @Override
    public boolean onSecondButtonClick(SpotQueryGoldHoldModel.LoopResult hold) {
        String code = getAgreementCode(hold);
        float latestPrice = (float) TradeMarketPresenter.getLatestPrice(code);
        if (hold.getBuyHoldVolume() != null && Integer.parseInt(hold.getBuyHoldVolume()) > 0) {
            confirmClose(latestPrice, (int) (Integer.parseInt(hold.getBuyHoldVolume()) / 2f), hold.getAgreementNo(), 3);
        } else if (hold.getSaleHoldVolume() != null && Integer.parseInt(hold.getSaleHoldVolume()) > 0) {
            confirmClose(latestPrice, (int) (Integer.parseInt(hold.getSaleHoldVolume()) / 2f), hold.getAgreementNo(), 2);
        }
        return false;
    }

    /**
     * Returns true at once, before the user answers; the revoke request is sent only if the dialog
     * is confirmed, with loading shown first.
     */
    @Override
    public boolean cancelEntrust(final String agreementCode) {
        DialogHelper.showConfirm(getActivity(), "", "", new Runnable() {
            @Override
            public void run() {
                showLoading(getString(R.string.openaccount_loading_submit));
                revokeEntrust(agreementCode);
            }
        });
        return true;
    }
}
