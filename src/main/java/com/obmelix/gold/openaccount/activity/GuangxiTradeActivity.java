/*
 * Runs a trading screen with account figures, a product picker, price and quantity editors, nine
 * rows of market quotes, order buttons and a pager of position, entrust and deal lists. initView
 * binds views, builds the three fragments and the pager, and wires listeners. initData creates
 * TradeMarketPresenter over the quote rows and TradeOrderPresenter for orders and account
 * refreshes, then starts a RefreshTimer that re-subscribes quotes on each tick. User actions flow
 * from onClick and the fragment callbacks into orderHelper and marketHelper, while EventBus events
 * refresh the account, switch the product or close the screen after a logout reply. currentType is
 * the shared index into the product list that the picker, selectPosition and the order calls all
 * read.
 */
package com.obmelix.gold.openaccount.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.zenratra.library.util.StringUtils;
import com.dorvaro.LoginManager;
import com.obmelix.AppSession;
import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.widget.ViewProvider;
import com.obmelix.gold.activity.CapitalActivity;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.activity.MyAssetsActivity;
import com.obmelix.gold.activity.SettleAccountActivity;
import com.obmelix.gold.activity.TradeQueryActivity;
import com.obmelix.gold.activity.TradeSettingActivity;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.gold.contract.TradeMarketPresenter;
import com.obmelix.gold.contract.TradeOrderPresenter;
import com.obmelix.gold.fragment.TradeDealFragment;
import com.obmelix.gold.fragment.TradeEntrustFragment;
import com.obmelix.gold.fragment.TradePositionFragment;
import com.obmelix.gold.market.data.RefreshTimer;
import com.obmelix.gold.model.TradePosition;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.PickerHelper;
import com.obmelix.helper.SettingsStore;
import com.obmelix.helper.ToastUtil;
import com.obmelix.gold.model.Account;
import com.obmelix.model.BaseEvent;
import com.obmelix.protocol.jni.TradeConnection;
import com.obmelix.util.DisplayUtils;
import com.obmelix.util.LoginUtils;
import com.obmelix.util.Logger;
import com.obmelix.view.NoScrollViewPager;
import com.obmelix.view.NumEditerWidget;
import com.obmelix.view.PagerSlidingTabStrip;
import com.obmelix.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity acts as the ScrollableLayout's container and as the listener for the position and
 * entrust fragments.
 */
public class GuangxiTradeActivity extends BaseActivity implements com.cpoopc.scrollablelayoutlib.ScrollableHelper.ScrollableContainer,
        TradeEntrustFragment.OnEntrustOperateListener,
        TradePositionFragment.OnPositionOperateListener {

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

    /**
     * These three fragments are created once in initView. The refresh, clear-selection and close
     * calls go straight to these references.
     */
    private TradePositionFragment positionFragment;
    private TradeEntrustFragment entrustFragment;
    private TradeDealFragment dealFragment;
    /**
     * fragments holds the same three instances as the pager adapter, in page order, so
     * getScrollableView can index it with the pager's current item.
     */
    private ArrayList<ViewProvider> fragments = new ArrayList<>();

    @Bind(R.id.tv_trade_opt_count)
    TextView mOptCountTextView;
    @Bind(R.id.tv_trade_price1)
    TextView mOptBtnPriceText1;
    @Bind(R.id.tv_trade_price2)
    TextView mOptBtnPriceText2;
    @Bind(R.id.tv_trade_price3)
    TextView mOptBtnPriceText3;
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
     * Rows are the nine market lines and columns are the two cells of each line. initView builds
     * the array and initData hands it to TradeMarketPresenter, so it must exist before initData
     * runs.
     */
    private View[][] marketLineViews; //保存买卖行情的view
    /**
     * The timer is created in initData. onPause stops it and onResume restarts it, and their null
     * checks cover the case where it has not been created yet.
     */
    RefreshTimer timer;
    /**
     * This is the index of the selected product, 0 by default. setTradeType, the EVENT_INT_B
     * branch and the picker set it, and it is passed to the order and introduction calls.
     */
    private int currentType = 0;

    /**
     * This listener maps a tapped market-line cell to a line whose first cell holds a price, then
     * copies that text into the price editor through fillPriceFromText.
     */
    public View.OnClickListener marketLineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_trade_market_line_1_1:
                case R.id.tv_trade_market_line_2_1:
                case R.id.tv_trade_market_line_2_2:
                    fillPriceFromText(mTvTradeMarketLine11.getText().toString());
                    break;
                case R.id.tv_trade_market_line_4_1:
                case R.id.tv_trade_market_line_4_2:
                    fillPriceFromText(mTvTradeMarketLine41.getText().toString());
                    break;
                case R.id.tv_trade_market_line_5_1:
                case R.id.tv_trade_market_line_5_2:
                    fillPriceFromText(mTvTradeMarketLine51.getText().toString());
                    break;
                case R.id.tv_trade_market_line_6_1:
                case R.id.tv_trade_market_line_6_2:
                    fillPriceFromText(mTvTradeMarketLine61.getText().toString());
                    break;
                case R.id.tv_trade_market_line_7_1:
                case R.id.tv_trade_market_line_7_2:
                    fillPriceFromText(mTvTradeMarketLine71.getText().toString());
                    break;
                case R.id.tv_trade_market_line_8_1:
                case R.id.tv_trade_market_line_8_2:
                    fillPriceFromText(mTvTradeMarketLine81.getText().toString());
                    break;
                case R.id.tv_trade_market_line_9_1:
                case R.id.tv_trade_market_line_9_2:
                    fillPriceFromText(mTvTradeMarketLine91.getText().toString());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The popup is created on the first showPopupMenu call and reused afterwards.
     */
    private PopupWindow popupWindow;

    /**
     * Each branch dismisses the popup first and then opens the matching screen. The capital screen
     * receives orderHelper.getCanGetAmount() as it stands at tap time.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_trade_pupup_1:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    CapitalActivity.start(GuangxiTradeActivity.this, orderHelper.getCanGetAmount());
                    break;
                case R.id.tv_trade_pupup_2:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    MyAssetsActivity.start(GuangxiTradeActivity.this);
                    break;
                case R.id.tv_trade_pupup_3:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    TradeSettingActivity.start(GuangxiTradeActivity.this);
                    break;
                case R.id.tv_trade_pupup_balance:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    SettleAccountActivity.start(GuangxiTradeActivity.this);
                    break;
                case R.id.tv_trade_pupup_history:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    TradeQueryActivity.start(GuangxiTradeActivity.this);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * This is read from the goldtype intent extra in initData, defaulting to 0, and read again
     * when the EVENT_INT_B event arrives.
     */
    private int goldType;

    /**
     * The ViewBinder looks up its ids in this layout, so every bound id must exist here.
     */
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_trade;
    }

    private TradeMarketPresenter marketHelper;

    private TradeOrderPresenter orderHelper;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The nickname becomes the title when it is non-empty; otherwise the main_trade string is
        // used.
        String userName = AppSession.getInstance().getNickname();
        if (TextUtils.isEmpty(userName)) {
            setTitle(getString(R.string.main_trade));
        } else {
            setTitle(userName);
        }
        // The first right icon refreshes the data and the outer right icon opens the popup menu.
        getTitleBar().setFirstRightIcon(R.drawable.trade_refresh_n);
        getTitleBar().setFirstRightIconOnClickListener(refreshClickListener);
        getTitleBar().showFirstRightIcon();
        getTitleBar().setRightIcon(R.drawable.trade_add1_n);
        getTitleBar().setRightIconOnClickListener(rightIconClickListener);
        getTitleBar().showRightIcon();
        // The pending flag is cleared before the alert appears, so later openings skip the notice
        // unless the flag is set again.
        if (SettingsStore.getInstance().isRiskNoticePending()) {
            SettingsStore.getInstance().setRiskNoticePending(false);
            LoginUtils.showAlert(this, getString(R.string.mine_my_disclosure),
                    "　　贵金属延期业务是一项高风险的投资，可能获得较高的收益，也可能发生大额损失"
                            + "。投资者在进入市场前，应充分了解贵金属市场的相关风险和交易产品的规则"
                            + "和特点。投资者应充分评估自身的风险承受能力，合理配置资产、不应用全部"
                            + "资金做投资，不应借钱来做投资，理性地进行贵金属投资。投资者不应听信市"
                            + "场上任何具有操作建议的资讯服务，须根据自身的真实意愿和理性判断独立进"
                            + "行投资或交易，并对自己的交易行为和结果负责。交易所导致的后果和责任均"
                            + "由投资者自行承担，我方不因此承担任何法律责任。", R.string.have_read_button);
        }

        // The order in which fragments are added must match the adapter's page order (position,
        // entrust, deal), because getScrollableView() looks up fragments by the pager's current item index.
        positionFragment = TradePositionFragment.newInstance();
        entrustFragment = TradeEntrustFragment.newInstance();
        dealFragment = TradeDealFragment.newInstance();
        fragments.add(positionFragment);
        fragments.add(entrustFragment);
        fragments.add(dealFragment);
        // Only the position and entrust fragments get this activity as their listener, and they
        // call back into selectPosition, the close methods and cancelOrder.
        positionFragment.setListener(this);
        entrustFragment.setListener(this);
        // The adapter gets the fragments in the same order as the fragments list, and that shared
        // order is what getScrollableView's indexing depends on.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), positionFragment, entrustFragment, dealFragment);
        pagerAdapter.setTitles(getString(R.string.trade_list_tab_position), getString(R.string.trade_list_tab_entrust), getString(R.string.trade_list_tab_deal));
        //初始化交易品种
        setTradeType(0);
        //设置ViewPager
        vpTradePager.setAdapter(pagerAdapter);
        // The strip is attached after the adapter is set because it reads the page count and
        // titles from the pager. Three columns match the three tabs.
        pstTradeStrip.setViewPager(vpTradePager);
        pstTradeStrip.setColumns(3);
        vpTradePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs scrolls the newly shown page back to its top.
                scrollPageToTop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The ScrollableLayout asks this activity for its inner scrolling view, and
        // getScrollableView answers.
        scrollableLayout.getHelper().setCurrentScrollableContainer(this);
        //设置买卖行情选择监听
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
        // Both cells of each line share one listener, except line one, whose ImageView cell gets
        // none.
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

        //设置价格输入回调
        newTradePrice.setOnValueChangedListener(new NumEditerWidget.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                // A price change clears both quick-fill selections, recomputes the introduction
                // and the count text, and mirrors the new price on the three order-button labels.
                tvTradeInput1.setSelected(false);
                tvTradeInput2.setSelected(false);
                orderHelper.updateIntroduction(GuangxiTradeActivity.this, currentType, tvTradeTopValue1, newTradePrice, newTradeNum, mOptCountTextView);
                mOptBtnPriceText1.setText(String.valueOf(value));
                mOptBtnPriceText2.setText(String.valueOf(value));
                mOptBtnPriceText3.setText(String.valueOf(value));
            }

            @Override
            public void onMaxReached(float value) {
                ToastUtil.showWrongToast("已是最大价格");
            }

            @Override
            public void onMinReached(float value) {
            }
        });
        newTradeNum.setOnValueChangedListener(new NumEditerWidget.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                // A quantity change only clears the quick-fill selections; unlike a price change,
                // it does not recompute the introduction.
                tvTradeInput1.setSelected(false);
                tvTradeInput2.setSelected(false);
            }

            @Override
            public void onMaxReached(float value) {
                ToastUtil.showWrongToast("已是最大可卖手数");
            }

            @Override
            public void onMinReached(float value) {

            }
        });
        // With TYPE_NULL the soft keyboard does not edit the quantity. It is meant to change
        // through calls such as setValue and applyIntroduction.
        newTradeNum.setInputType(InputType.TYPE_NULL);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter receives the marketLineViews array that initView built, so initView must
        // have run first.
        marketHelper = new TradeMarketPresenter(marketLineViews);
        marketHelper.setAmountInput(newTradePrice);
        orderHelper = new TradeOrderPresenter(this);
        // The account figures fill the three top views. The false flag is used everywhere except
        // onRefreshClick.
        orderHelper.refreshAccount(tvTradeTopValue1, tvTradeTopValue2, tvTradeTopValue3, false);
        orderHelper.updateIntroduction(this, currentType, tvTradeTopValue1, newTradePrice, newTradeNum, mOptCountTextView);
        goldType = getIntent().getIntExtra("goldtype", 0);
        // With no extra, the default 0 still passes this check and is posted. onEventMainThread
        // then applies goldType as the product, and only a negative value skips that step.
        if (goldType >= 0) {
            BusEvents.postIntEventB(goldType);
        }
        orderHelper.setListener(new TradeOrderPresenter.OrderListener() {
            @Override
            public void onOrderDone() {
                // After a completed order the account figures and all three lists reload, and the
                // reload also clears the selected position.
                orderHelper.refreshAccount(tvTradeTopValue1, tvTradeTopValue2, tvTradeTopValue3, false);
                refreshAllData();
            }
        });
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's left icon logs out of the trade session, the same as the back
                // key.
                logoutTrade();
            }
        });
        timer = new RefreshTimer();
        timer.setListener(new RefreshTimer.RefreshListener() {
            @Override
            public void onRefresh() {
                // Each timer tick re-subscribes quotes for the instrument that marketHelper
                // currently holds.
                marketHelper.subscribe();
            }
        });
        // The delay and the period are both 3000; onResume restarts the timer with the same values
        // after onPause stops it.
        timer.start(3000L, 3000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound before the listeners are released. marketHelper is dereferenced
        // without a check, so it must have been created in initData.
        ButterKnife.unbind(this);
        AppSession.getInstance().setDynaDataListener(null);
        marketHelper.unregister();
        if (timer != null)
            timer.stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        // The base class handles every event first, and the branches below add this screen's
        // reactions.
        super.onEventMainThread(event);
        if (event.getEvent() == BusEvents.EVENT_DATA) {
            orderHelper.refreshAccount(tvTradeTopValue1, tvTradeTopValue2, tvTradeTopValue3, false);
        } else if (event.getEvent() == BusEvents.EVENT_INT_B) {
            // The product comes from goldType, not from the event's payload, so this branch
            // reapplies the intent's product to the spinner text and the quote instrument.
            currentType = goldType;
            tvTradeSpinner.setText(BaseTradePresenter.PRODUCT_NAMES[goldType]);
            marketHelper.setInstId(BaseTradePresenter.PRODUCT_NAMES[goldType]);
        } else if (event.getEvent() == AppEvents.EVENT_DATA_B) {
            try {
                // The payload is cast to a fastjson JSONObject. A different payload type, or a
                // null ExchCode, throws into the catch below, which only prints the trace.
                JSONObject jsonObject = (JSONObject) event.getData();
                String exchCode = jsonObject.getString("ExchCode");
                String rspCode = jsonObject.getString("RspCode");
                // C005 is the ExchCode that logoutTrade sends. Every C005 response shows RspMsg,
                // and only RspCode "00000000" ends the trade session and leaves this screen.
                if (exchCode.equals("C005")) {
                    ToastUtil.showWrongToast(jsonObject.getString("RspMsg"));
                    if ("00000000".equals(rspCode)) {
                        BusEvents.postRoomRefresh();
                        LoginManager.getInstance().clearTradeSession();
                        MainActivity.startWithSelect(this, 6);
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置当前交易品种，并据此设置价格步长
     *
     * @param type 商品类型
     */
    private void setTradeType(int type) {
        this.currentType = type;
        // Products at index 0 and 1 step the price by 0.01 and all others by 1. For example,
        // picking index 2 makes each step of the price editor change the value by 1.
        if (currentType < 2) {
            newTradePrice.setmStepChangeNum(0.01f);
        } else {
            newTradePrice.setmStepChangeNum(1f);
        }
    }

    @OnClick({R.id.tv_trade_spinner, R.id.tv_trade_spinner_btn,
            R.id.tv_trade_input_1, R.id.tv_trade_input_2,
            R.id.ll_trade_operate_plus, R.id.ll_trade_operate_reduce, R.id.ll_trade_operate_null})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_trade_spinner:
            case R.id.tv_trade_spinner_btn:
                // The picker lists PRODUCT_NAMES in order and preselects currentType, so the
                // chosen position is directly the new product index.
                ArrayList<String> types = new ArrayList<String>();
                for (String type : BaseTradePresenter.PRODUCT_NAMES) {
                    types.add(type);
                }
                PickerHelper.showOptionsPicker(GuangxiTradeActivity.this, getString(R.string.trade_bottom_menu_title), types, currentType,
                        new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int position, int option2, int options3) {
                                // Choosing a product sets its price step, shows its name and
                                // subscribes its quotes. Both editors and the position selection
                                // are then zeroed, so no values from the old product carry over.
                                setTradeType(position);

                                tvTradeSpinner.setText(BaseTradePresenter.PRODUCT_NAMES[position]);

                                marketHelper.setInstId(BaseTradePresenter.PRODUCT_NAMES[position]);
                                newTradePrice.setValue(0);
                                newTradeNum.setValue(0);
                                positionFragment.clearSelection();
                            }
                        });
                break;
            case R.id.tv_trade_input_1:
                // applyIntroduction fills both editors using the factor 0.5. This button shows as
                // selected, and the other as cleared, only when that call returns true.
                if (orderHelper.applyIntroduction(newTradePrice, newTradeNum, 0.5f)) {
                    tvTradeInput1.setSelected(true);
                    tvTradeInput2.setSelected(false);
                }
                break;
            case R.id.tv_trade_input_2:
                // This is the same as the previous branch with the factor 1, and the selection is
                // mirrored.
                if (orderHelper.applyIntroduction(newTradePrice, newTradeNum, 1f)) {
                    tvTradeInput1.setSelected(false);
                    tvTradeInput2.setSelected(true);
                }
                break;
            case R.id.ll_trade_operate_plus:
                // Both confirmBuy calls pass the same price, quantity widget and product; the last
                // argument, 0 here and 1 for reduce, is their only difference.
                orderHelper.confirmBuy(this, newTradePrice.getValue(), newTradeNum, currentType, 0);
                break;
            case R.id.ll_trade_operate_reduce:
                orderHelper.confirmBuy(this, newTradePrice.getValue(), newTradeNum, currentType, 1);
                break;
            case R.id.ll_trade_operate_null:
                // A close needs a position chosen in the position fragment plus a nonzero price
                // and quantity. Each missing piece shows its own toast, and no order is sent.
                TradePosition position = positionFragment.getSelectedPosition();
                if (position != null) {
                    if (newTradePrice.getValue() == 0) {
                        ToastUtil.showWrongToast(getString(R.string.trade_tips_price_null));
                        return;
                    }
                    if (newTradeNum.getIntValue() == 0) {
                        ToastUtil.showWrongToast(getString(R.string.trade_tips_count_null));
                        return;
                    }
                    submitOrder(position, newTradeNum.getIntValue(), newTradePrice.getValue());
                } else {
                    ToastUtil.showWrongToast(getString(R.string.trade_tips_select_null));
                }
                break;
        }
    }

    /**
     * Only RecyclerView, ScrollView and WebView are reset. Any other view type returned by getScrollableView() is
     * left where it is.
     */
    private void scrollPageToTop() {
        // If getScrollableView returns null, every instanceof test fails and nothing scrolls.
        View view = getScrollableView();
        // A RecyclerView is reset by adapter position with scrollToPosition(0) rather than by
        // pixel offset.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(0);
        } else if (view instanceof ScrollView) {
            view.scrollTo(0, 0);
        } else if (view instanceof WebView) {
            view.scrollTo(0, 0);
        }
    }

    /**
     * 把行情价格应用到输入框
     */
    public void fillPriceFromText(String variableValue) {
        // Text that fails the isNotEmpty check is ignored; otherwise Float.parseFloat parses it.
        // For example, "385.20" applies 385.2, while non-numeric text throws NumberFormatException
        // out of this method.
        if (StringUtils.isNotEmpty(variableValue)) {
            float value = Float.parseFloat(variableValue);
            newTradePrice.applyValue(value);
        }
    }

    /**
     * Closes the row's product (its index in TradeMarketPresenter.PRODUCT_NAMES) on the row's side:
     * direction 1 closes long with type 2, any other closes short with type 3.
     */
    public void submitOrder(TradePosition position, int amount, float price) {
        // The product index is found by an exact string match of the position's code, the same
        // match that selectPosition makes.
        int type = Arrays.asList(TradeMarketPresenter.PRODUCT_NAMES).indexOf(position.getProd_code());
        orderHelper.confirmSell(this, price, amount, type, position.getDirection() == 1 ? 2 : 3);
    }

    /**
     * 当前页中可滚动的view
     */
    @Override
    public View getScrollableView() {
        // The pager index is used directly on fragments, so fragments and the adapter must keep
        // the same order and length.
        int position = vpTradePager.getCurrentItem();
        return fragments.get(position).getView2();
    }

    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The title bar's refresh icon leads here.
            onRefreshClick();
        }
    };

    /**
     * 明细刷新
     */
    public void onRefreshClick() {
        // This is the only account refresh that passes true; every other call passes false.
        orderHelper.refreshAccount(tvTradeTopValue1, tvTradeTopValue2, tvTradeTopValue3, true);
        refreshAllData();
    }

    /**
     * 刷新所有数据 持仓、委托、成交
     */
    public void refreshAllData() {
        // Each fragment reloads its own list in tab order: positions, entrusts, then deals.
        positionFragment.loadPositions();
        entrustFragment.loadEntrustList();
        dealFragment.loadDeals();
        // clearSelection() runs after the reloads, so a refresh always drops the current position
        // selection.
        positionFragment.clearSelection();
    }

    private View.OnClickListener rightIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showPopupMenu(getTitleBar());
        }
    };

    public void showPopupMenu(TitleBar titleBar) {
        // The popup and its inflated content are built once and kept for every later show.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_trade_popup, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // A tap while the popup is showing does nothing. Otherwise the popup is anchored under the
        // title bar, offset horizontally by DisplayUtils.getScreenSize()[0], and its five item
        // listeners and touch handler are attached again on each show.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(titleBar, DisplayUtils.getScreenSize()[0], 0);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_1).setOnClickListener(popupClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_2).setOnClickListener(popupClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_3).setOnClickListener(popupClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_balance).setOnClickListener(popupClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_history).setOnClickListener(popupClickListener);
            popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Lifting a finger on the content view dismisses the popup and consumes the
                    // event, while other actions return false and pass on.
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

    @Override
    public boolean selectPosition(TradePosition position) {
        String name = position.getProd_code();
        float price;
        int amount;
        // Direction 1 loads the long average price and long amount, and any other direction loads
        // the short ones. For example, a long position with average 380.5 and 3 held fills price
        // 380.5 and quantity 3.
        if (position.getDirection() == 1) {
            price = (float) position.getLong_posi_avg_price();
            amount = position.getCurr_long_amt();
        } else {
            price = (float) position.getShort_posi_avg_price();
            amount = position.getCurr_short_amt();
        }
        int index = 0;
        // The product is matched by exact code in TradeMarketPresenter.PRODUCT_NAMES; its index
        // sets the trade type and price step, and its quotes are subscribed. A code not in the
        // list shows a toast and returns false.
        for (String one : TradeMarketPresenter.PRODUCT_NAMES) {
            if (one.equals(name)) {
                setTradeType(index);
                marketHelper.setInstId(name);
                tvTradeSpinner.setText(TradeMarketPresenter.PRODUCT_NAMES[currentType]);
                newTradePrice.setValue(price);
                newTradeNum.setValue(amount);
                return true;
            }
            index++;
        }
        ToastUtil.showWrongToast(getString(R.string.trade_tips_not_support));
        return false;
    }

    @Override
    public boolean closeAllPosition(TradePosition position) {
        // The whole held amount on the position's side is closed at TradeMarketPresenter's latest
        // price for the code, bypassing the editors, and false is returned in both cases.
        float price = (float) TradeMarketPresenter.getLatestPrice(position.getProd_code());
        if (position.getDirection() == 1) {
            submitOrder(position, position.getCurr_long_amt(), price);
        } else {
            submitOrder(position, position.getCurr_short_amt(), price);
        }
        return false;
    }

    @Override
    public boolean closeHalfPosition(TradePosition position) {
        float price = (float) TradeMarketPresenter.getLatestPrice(position.getProd_code());
        if (position.getDirection() == 1) {
            // Half rounds up, so 5 held closes 3 and 1 held closes 1. Dividing as a double keeps
            // the .5 that integer division would drop before ceil.
            submitOrder(position, (int) Math.ceil((double) position.getCurr_long_amt() / 2), price);
        } else {
            submitOrder(position, (int) Math.ceil((double) position.getCurr_short_amt() / 2), price);
        }
        return false;
    }

    @Override
    public boolean cancelOrder(final String orderId) {
        // The cancel request goes out only when the user confirms, and true is returned at once,
        // before any answer.
        LoginUtils.showConfirm(this, "撤单确认", "您确认撤单吗？", new Runnable() {
            @Override
            public void run() {
                orderHelper.cancelOrder(orderId);
            }
        });
        return true;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, GuangxiTradeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing instance in the task,
        // so the trade screen comes to the top instead of being stacked again.
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // Back runs the same logout path as the title bar's left icon rather than only closing the
        // screen.
        logoutTrade();
    }

    private void logoutTrade() {
        // The account and its trade user id and session id are read directly, so there must be a
        // current account.
        Account acct = AppSession.getInstance().getAccount();
        String userId = acct.getTradeUserId();
        String acctNo = acct.getTradeAcctNo();
        String sessionID = acct.getTradeSessionId();
        Logger.d(getClass().getSimpleName(), "acctNo=" + acctNo + " userId=" + userId + "  acctNo=" + acctNo);
        // 通知交易服务器退出登录
        TradeConnection.sendRequest(50, sessionID, "{ " +
                "  \"ExchCode\": \"C005\", " +
                " \"UserID\": \"" + userId + "\", " +
                "  \"oper_flag\":1" +
                "}");
        // finish runs right after the request is sent, without waiting for the server's reply.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Quote polling stops while the screen is paused, and onResume restarts it.
        if (timer != null)
            timer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (timer != null)
            timer.start(3000L, 3000L);
    }
}
