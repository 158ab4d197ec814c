/*
 * Runs the trading screen: an account summary at the top, a price and quantity panel with two open
 * buttons and a close button, a nine-row quote ladder, and a pager of position, entrust and deal
 * lists. initView binds the views, builds the tabs and the marketLineViews grid and attaches
 * listeners. initData then builds QuotePresenter over that grid and builds TradeOrderPresenter, so
 * initView has to run first. selectedProductIndex is the shared state naming the current product:
 * the picker, the gold-type event and a position tap each change it, and order calls pass it on.
 * Order changes, account events and reloadTopValues refresh the account figures through
 * orderManager; order changes and reloads also reload the three lists through refreshFragments.
 */
package com.obmelix.gold.fragment;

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
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.zenratra.library.util.StringUtils;
import com.dorvaro.LoginManager;
import com.obmelix.activity.BaseActivity;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.CapitalActivity;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.activity.MyAssetsActivity;
import com.obmelix.gold.activity.TradeSettingActivity;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.widget.ViewProvider;
import com.obmelix.gold.model.TradePosition;
import com.obmelix.gold.trade.presenter.BaseTradePresenter;
import com.obmelix.gold.trade.presenter.QuotePresenter;
import com.obmelix.gold.trade.presenter.TradeOrderPresenter;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.OptionsPickerHelper;
import com.obmelix.helper.ToastHelper;
import com.obmelix.model.BaseEvent;
import com.obmelix.util.DialogUtil;
import com.obmelix.util.DisplayUtil;
import com.obmelix.view.NoScrollViewPager;
import com.obmelix.view.NumEditerWidget;
import com.obmelix.view.PagerSlidingTabStrip;
import com.obmelix.view.TitleBar;

import java.util.ArrayList;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment作为交易模块
 * 整个交易模块包含交易管理、报价、委托三个子模块
 */
public class TradeFragment extends BaseFragment
        implements ScrollableHelper.ScrollableContainer, TradeEntrustFragment.EntrustCancelListener, TradePositionFragment.PositionActionListener {

    /**
     * Created in initData over marketLineViews. It is given the product name each time
     * selectedProductIndex changes and is unregistered in onDestroyView.
     */
    private QuotePresenter marketHelper; // 报价管理
    /**
     * Set in initData. Account refreshes, the fraction fills, the order and cancel calls and the
     * introduction recalculation all go through it.
     */
    private TradeOrderPresenter orderManager; // 委托管理

    private TradePositionFragment positionFragment; // 持仓列表
    private TradeEntrustFragment entrustFragment; // 委托列表
    private TradeDealFragment dealFragment; // 成交列表
    /**
     * Holds the three list fragments in tab order: 0 positions, 1 entrusts, 2 deals.
     * getScrollableView indexes it with the pager's current item, so it must stay in the same
     * order as the pages given to TabPagerAdapter.
     */
    private ArrayList<ViewProvider> pageFragments = new ArrayList<>();


    @Bind(R.id.tv_trade_top_value1) // 帐户资金
            TextView tvTradeTopValue1;
    /**
     * The second and third account figures are written only by orderManager.refreshAccount; the
     * first is also handed to updateIntroduction.
     */
    @Bind(R.id.tv_trade_top_value2)
    TextView tvTradeTopValue2;
    @Bind(R.id.tv_trade_top_value3)
    TextView tvTradeTopValue3;

    @Bind(R.id.tv_trade_spinner)
    TextView tvTradeSpinner;
    /**
     * Price editor. Typed edits fire the listener set in initView, and it is also filled by quote
     * taps, position selection, the picker's reset and QuotePresenter through setNumEditor.
     */
    @Bind(R.id.new_trade_price)
    NumEditerWidget newTradePrice;
    @Bind(R.id.new_trade_num)
    NumEditerWidget newTradeNum;

    /**
     * The selected state marks which fund fraction, 50% or 100%, last filled the panel; any later
     * price or quantity change clears both.
     */
    @Bind(R.id.tv_trade_input_1)
    TextView tvTradeInput1;
    @Bind(R.id.tv_trade_input_2)
    TextView tvTradeInput2;

    @Bind(R.id.ll_trade_operate_plus)
    LinearLayout llTradeOperatePlus; //+
    @Bind(R.id.ll_trade_operate_reduce)
    LinearLayout llTradeOperateReduce; //-
    @Bind(R.id.ll_trade_operate_null)
    LinearLayout llTradeOperateNull; //平仓


    @Bind(R.id.pst_trade_strip)
    PagerSlidingTabStrip pstTradeStrip; //底部导航
    @Bind(R.id.vp_trade_pager)
    NoScrollViewPager vpTradePager; // 持仓 委托 成交 列表
    @Bind(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    @Bind(R.id.tv_trade_opt_count)
    TextView mOptCountTextView;//可买可卖数量

    /**
     * All three labels are set together to the same text, the latest price editor value, in the
     * price listener.
     */
    @Bind(R.id.tv_trade_price1)
    TextView mOptBtnPriceText1; // + 价格
    @Bind(R.id.tv_trade_price2)
    TextView mOptBtnPriceText2; // - 价格
    @Bind(R.id.tv_trade_price3)
    TextView mOptBtnPriceText3; // x 价格

    @Bind(R.id.tv_trade_market_line_1_1)
    TextView mTvTradeMarketLine11; // 购买档位价格
    @Bind(R.id.iv_trade_market_line_1_2)
    ImageView mIvTradeMarketLine12; // 购买档位图片
    @Bind(R.id.tv_trade_market_line_2_1)
    TextView mTvTradeMarketLine21; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_2_2)
    TextView mTvTradeMarketLine22; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_3_1)
    TextView mTvTradeMarketLine31; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_3_2)
    TextView mTvTradeMarketLine32; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_4_1)
    TextView mTvTradeMarketLine41; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_4_2)
    TextView mTvTradeMarketLine42; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_5_1)
    TextView mTvTradeMarketLine51; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_5_2)
    TextView mTvTradeMarketLine52; // 购买档位价格

    @Bind(R.id.tv_trade_market_line_6_1)
    TextView mTvTradeMarketLine61; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_6_2)
    TextView mTvTradeMarketLine62; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_7_1)
    TextView mTvTradeMarketLine71; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_7_2)
    TextView mTvTradeMarketLine72; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_8_1)
    TextView mTvTradeMarketLine81; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_8_2)
    TextView mTvTradeMarketLine82; // 购买档位价格

    @Bind(R.id.tv_trade_market_line_9_1)
    TextView mTvTradeMarketLine91; // 购买档位价格
    @Bind(R.id.tv_trade_market_line_9_2)
    TextView mTvTradeMarketLine92; // 购买档位价格

    /**
     * Nine rows of two views in ladder order. Row 0 pairs a TextView with an ImageView, and every
     * other row holds two TextViews. It is built in initView and passed to QuotePresenter in
     * initData, so it must exist before that call.
     */
    private View[][] marketLineViews; // 对应9档的控件，TextView用来填充金额数值，ImageView用来填充图片
    /**
     * Index into the product name arrays. It starts at 0 and is set by the picker, the gold-type
     * event and onItemSelected, so each source must give a value inside the array's range.
     */
    private int selectedProductIndex = 0; //当前品种序号

    /**
     * 点击市场价格时填充到价格编辑框
     */
    public View.OnClickListener marketLineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on rows 4 to 9 copies that row's first-cell text into the price editor,
            // whichever cell was tapped. A tap on row 1's text or on either cell of row 2 copies
            // row 1's first cell. Other ids reach default and change nothing.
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
     * Created on the first showPopupMenu call and reused afterwards, so its content view and
     * listeners persist between shows.
     */
    private PopupWindow popupWindow;

    /**
     * 返回NoScrollViewPager中当前选中页的视图
     */
    @Override
    public View getScrollableView() {
        // The pager's current item picks the matching ViewProvider; for example, item 1 gives the
        // entrust list's view. ScrollableLayout queries this because initView registers the
        // fragment as its scrollable container.
        int position = vpTradePager.getCurrentItem();
        ViewProvider provider = pageFragments.get(position);
        return provider.getView2();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_trade;
    }

    @Override
    protected void initView() {
        // Binding comes first because every line below reads bound fields, which stay null until
        // ButterKnife.bind runs.
        ButterKnife.bind(this, getContentView());

        positionFragment = TradePositionFragment.newInstance();
        entrustFragment = TradeEntrustFragment.newInstance();
        dealFragment = TradeDealFragment.newInstance();
        pageFragments.add(positionFragment);
        pageFragments.add(entrustFragment);
        pageFragments.add(dealFragment);
        //设置TradePositionFragment的监听器
        positionFragment.setListener(this);
        entrustFragment.setCancelListener(this);

        // Pages go to the adapter in the same order they were added to pageFragments, and the
        // titles follow that order too.
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getChildFragmentManager(), positionFragment, entrustFragment, dealFragment);
        tabAdapter.setTitles(getString(R.string.trade_list_tab_position), getString(R.string.trade_list_tab_entrust), getString(R.string.trade_list_tab_deal));
        vpTradePager.setAdapter(tabAdapter);//NoScrollViewPager设置适配器
        pstTradeStrip.setViewPager(vpTradePager); //PagerSlidingTabStrip 持仓 委托 成交 的分页视图
        // Three columns match the three tabs.
        pstTradeStrip.setColumns(3);
        vpTradePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() { //设置页面切换监听器
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Whenever onPageSelected reports a page position, the shown list is scrolled back to its top.
                scrollCurrentToTop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // From here on ScrollableLayout asks getScrollableView for the list it works with, so the
        // answer follows tab switches.
        scrollableLayout.getHelper().setCurrentScrollableContainer(this);

        // 市场报价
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

        // Every ladder cell except row 1's image gets the shared listener, which dispatches on the
        // cell's id.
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

        // A price change clears the fraction highlights, recomputes the introduction for the
        // current product and copies the value to the three price labels; for a value of 1234.5
        // the labels read 1234.5.
        newTradePrice.setOnValueChangedListener(new NumEditerWidget.OnValueChangedListener() {
            @Override
            public void onValueChanged(float prev) {
                tvTradeInput1.setSelected(false);
                tvTradeInput2.setSelected(false);
                orderManager.updateIntroduction(getActivity(), selectedProductIndex, tvTradeTopValue1, newTradePrice, newTradeNum, mOptCountTextView);
                //价格编辑框值改变，更改+，-，x的显示文本
                mOptBtnPriceText1.setText(String.valueOf(prev));
                mOptBtnPriceText2.setText(String.valueOf(prev));
                mOptBtnPriceText3.setText(String.valueOf(prev));
            }

            @Override
            public void onMaxReached(float prev) {
                // Only the upper bound gives feedback; reaching the minimum is silent.
                ToastHelper.showWrong("已是最大价格");
            }

            @Override
            public void onMinReached(float prev) {
            }
        });

        newTradeNum.setOnValueChangedListener(new NumEditerWidget.OnValueChangedListener() {
            @Override
            public void onValueChanged(float prev) {
                // A quantity change clears the fraction highlights but, unlike a price change,
                // does not recompute the introduction.
                tvTradeInput1.setSelected(false);
                tvTradeInput2.setSelected(false);
            }

            @Override
            public void onMaxReached(float prev) {
                ToastHelper.showWrong("已是最大可卖手数");
            }

            @Override
            public void onMinReached(float prev) {
            }
        });
        // TYPE_NULL keeps the soft keyboard from editing the quantity; the code here changes it
        // through setValue.
        newTradeNum.setInputType(InputType.TYPE_NULL);

    }

    @Override
    protected void initData(Bundle savedInstanceState) { //初始化:报价,委托
        // 初始化监控
        marketHelper = new QuotePresenter(marketLineViews);
        marketHelper.setNumEditor(newTradePrice); //设置价格编辑器
        orderManager = new TradeOrderPresenter((BaseActivity) getActivity());
        // The flag is false here and in the other refreshes, and true only in reloadTopValues.
        orderManager.refreshAccount(tvTradeTopValue1, tvTradeTopValue2, tvTradeTopValue3, false);
        orderManager.updateIntroduction(getActivity(), selectedProductIndex, tvTradeTopValue1, newTradePrice, newTradeNum, mOptCountTextView);
        //设置订单时的监听
        orderManager.setListener(new TradeOrderPresenter.OrderListener() {
            @Override
            public void onOrderChanged() {
                // After any order change the account figures are refreshed and all three lists
                // reloaded, which also clears the position selection.
                orderManager.refreshAccount(tvTradeTopValue1, tvTradeTopValue2, tvTradeTopValue3, false);
                refreshFragments(); // 刷新订单相关信息
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every view field; then null is handed to LoginManager.addMarketListener
        // and the quote presenter unregisters.
        super.onDestroyView();
        ButterKnife.unbind(this);
        LoginManager.getInstance().addMarketListener(null);
        marketHelper.unregister();
    }

    /**
     * EventBus delivers this on the main thread, so the branches can touch views; the base class
     * handles each event first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event.getEvent() == AppEvents.EVENT_REFRESH_ACCOUNT) {
            orderManager.refreshAccount(tvTradeTopValue1, tvTradeTopValue2, tvTradeTopValue3, false);
        } else if (event.getEvent() == AppEvents.EVENT_GOLD_TYPE_CHANGED) { //EventBus事件:品种切换
            // Takes the product index from the host, which must be MainActivity or the cast
            // throws. Unlike the picker, this path keeps the price, quantity and position
            // selection as they were.
            selectedProductIndex = ((MainActivity) getActivity()).getGoldType();
            tvTradeSpinner.setText(BaseTradePresenter.PRODUCT_NAMES[selectedProductIndex]);
            marketHelper.selectInstrument(BaseTradePresenter.PRODUCT_NAMES[selectedProductIndex]);
        }
    }

    /**
     * 单击事件(选择商品,+,-,平仓)
     */
    @OnClick({R.id.tv_trade_spinner, R.id.tv_trade_input_1, R.id.tv_trade_input_2
            , R.id.ll_trade_operate_plus, R.id.ll_trade_operate_reduce, R.id.ll_trade_operate_null})
    public void onClick(View v) {
        // One handler serves all six bound click sources, chosen by view id.
        switch (v.getId()) {
            case R.id.tv_trade_spinner: //选择商品
                // The product names are copied into a list for the picker, and the current index
                // is passed so the picker opens on it.
                ArrayList<String> pList = new ArrayList<>();
                for (String p : BaseTradePresenter.PRODUCT_NAMES) {
                    pList.add(p);
                }
                OptionsPickerHelper.showOptionsPicker(getActivity(), getString(R.string.trade_bottom_menu_title), pList, selectedProductIndex, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 is the chosen row; the other two option levels are unused.
                        selectedProductIndex = options1;
                        tvTradeSpinner.setText(BaseTradePresenter.PRODUCT_NAMES[selectedProductIndex]);
                        marketHelper.selectInstrument(BaseTradePresenter.PRODUCT_NAMES[selectedProductIndex]);
                        //设置数量和价格为0,清除持仓List的选择状态
                        newTradePrice.setValue(0.0f);
                        // Price and quantity go to zero and the position selection is cleared, so
                        // values from the previous product cannot be sent for the new one.
                        newTradeNum.setValue(0.0f);
                        positionFragment.clearSelection();
                    }
                });


                break;
            case R.id.tv_trade_input_1: // 资金50%
                // validateAndFill fills the panel from half the funds. Only when it returns true
                // does this button light up and the other go dark, so the two stay mutually
                // exclusive.
                if (orderManager.validateAndFill(newTradePrice, newTradeNum, 0.5f)) {
                    tvTradeInput1.setSelected(true);
                    tvTradeInput2.setSelected(false);
                }
                break;
            case R.id.tv_trade_input_2: //资金100%
                if (orderManager.validateAndFill(newTradePrice, newTradeNum, 1.0f)) {
                    tvTradeInput1.setSelected(false);
                    tvTradeInput2.setSelected(true);
                }
                break;
            case R.id.ll_trade_operate_plus: // + 开仓
                // Opens a position at the editor price, passing the quantity widget itself. The
                // last argument, 0 here and 1 for the reduce row, is the only difference between
                // the two buttons.
                orderManager.buy((BaseActivity) getActivity(),
                        newTradePrice.getValue(), newTradeNum, selectedProductIndex, 0);
                break;
            case R.id.ll_trade_operate_reduce: // - 开仓
                orderManager.buy((BaseActivity) getActivity(),
                        newTradePrice.getValue(), newTradeNum, selectedProductIndex, 1);
                break;
            case R.id.ll_trade_operate_null: // 平仓

                // Closing checks, in order, for a selected position, a non-zero price and a
                // non-zero whole quantity; the first failure shows its toast and stops.
                TradePosition position = positionFragment.getSelectedPosition();
                if (position == null) {
                    ToastHelper.showWrong(getString(R.string.trade_tips_select_null));
                    break;
                }

                if (newTradePrice.getValue() == 0) {
                    ToastHelper.showWrong(getString(R.string.trade_tips_price_null));
                    break;
                }

                if (newTradeNum.getIntValue() == 0) {
                    ToastHelper.showWrong(getString(R.string.trade_tips_count_null));
                    break;
                }

                // Closes with the panel's price and quantity, not the position's own, so edits
                // made after selecting a position apply.
                closePosition(position, newTradeNum.getIntValue(), newTradePrice.getValue());
                break;
            default:
                break;
        }
    }

    /**
     * Scroll to the top into selected page.
     */
    private void scrollCurrentToTop() {
        // A RecyclerView jumps to item 0, and a ScrollView or WebView scrolls to offset 0,0. Any
        // other view type, or null, is left as it is.
        View view = getScrollableView();
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(0);
        } else if (view instanceof ScrollView) {
            view.scrollTo(0, 0);
        } else if (view instanceof WebView) {
            view.scrollTo(0, 0);
        }
    }

    /**
     * 从市场报价中获取价格并填充到价格编辑框的Value
     */
    public void fillPriceFromText(String priceText) {
        // Text that StringUtils.isDouble rejects is ignored; text such as 1234.56 is parsed to a
        // float and applied to the price editor.
        if (StringUtils.isDouble(priceText)) {
            float price = Float.parseFloat(priceText);
            newTradePrice.applyValue(price);
        }
    }

    /**
     * 调用orderManager进行平仓
     */
    public void closePosition(TradePosition position, int amount, float price) {
        // A long average price above zero closes as a long with code 2. Otherwise a short open
        // average price above zero closes with code 3, and a position with neither sends nothing.
        // When both are positive, the position counts as long.
        if (position.getLong_posi_avg_price() > 0) {
            //多单，要出单
            orderManager.sell((BaseActivity) getActivity(),
                    price, amount, selectedProductIndex, 2);
        } else if (position.getShort_open_avg_price() > 0) {
            //空单，要出单
            orderManager.sell((BaseActivity) getActivity(),
                    price, amount, selectedProductIndex, 3);
        }
    }

    /**
     * 重新加载账户资金信息(Top)
     */
    public void reloadTopValues() {
        orderManager.refreshAccount(tvTradeTopValue1, tvTradeTopValue2, tvTradeTopValue3, true); //true,重新加载账户资金信息
        // refreshFragments also clears the position selection.
        refreshFragments();
    }

    /**
     * 刷新持仓、委托、成交列表，并清除持仓列表的选中状态
     */
    public void refreshFragments() {
        // The lists reload before the position selection is cleared.
        positionFragment.loadPositions();
        entrustFragment.loadEntrustList();
        dealFragment.loadDeals();
        positionFragment.clearSelection();
    }

    public void showPopupMenu(TitleBar titleBar) {
        // The popup is built once, focusable and sized to wrap its content, then reused.
        if (popupWindow == null) {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.view_trade_popup, null);
            popupWindow = new PopupWindow(popupView
                    , ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        if (!popupWindow.isShowing()) {
            // Dropped below the title bar and shifted right by the first entry of
            // DisplayUtil.getScreenSize().
            popupWindow.showAsDropDown(titleBar, DisplayUtil.getScreenSize()[0], 0);
            // These setters run after the popup is shown; a showing PopupWindow applies such
            // changes only on its next show or update call.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);

            // The three entries get popupClickListener again on each show, replacing the same
            // listener.
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_1).setOnClickListener(popupClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_2).setOnClickListener(popupClickListener);
            popupWindow.getContentView().findViewById(R.id.tv_trade_pupup_3).setOnClickListener(popupClickListener);
            popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A finger lifted anywhere on the popup content dismisses it and consumes the
                    // event; other actions return false and pass through.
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
     * Each entry dismisses the popup before starting its screen; the first passes
     * orderManager.getCanGetAmount to CapitalActivity.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_trade_pupup_1:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    CapitalActivity.start(getActivity(), orderManager.getCanGetAmount());
                    break;
                case R.id.tv_trade_pupup_2:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    MyAssetsActivity.start(getActivity());
                    break;
                case R.id.tv_trade_pupup_3:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    TradeSettingActivity.start(getActivity());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Creates the fragment with no arguments bundle; all setup happens in initView and initData.
     */
    public static TradeFragment newInstance() {
        return new TradeFragment();
    }

    /**
     * 当持仓列表选中商品时，填充交易面板的交易品种，开仓价格和开仓数量
     * 1、根据position的商品代码(name)找到对应的序号(selectedProductIndex)
     * 2、修改tvTradeSpinner为PRODUCT_NAMES[selectedProductIndex]
     * 3、修改newTradePrice为价格
     * 4、修改newTradeNum为数量整数编辑数值
     *
     * @return 是否支持该品种
     */
    @Override
    public boolean onItemSelected(TradePosition position) { //从positionFragment回调此方法
        // For direction 1 the long average price and long amount fill the panel; any other
        // direction uses the short ones.
        String productCode = position.getProd_code();
        //方向1-做多
        float price = position.getDirection() == 1
                ? (float) position.getLong_posi_avg_price() : (float) position.getShort_posi_avg_price();
        int amount = position.getDirection() == 1
                ? position.getCurr_long_amt() : position.getCurr_short_amt();

        // A linear search of QuotePresenter.PRODUCT_NAMES for the product code, where the first
        // match sets selectedProductIndex; a code equal to the third name gives 2. No match leaves
        // the index unchanged.
        boolean selected = false;
        int index = 0;
        for (String name : QuotePresenter.PRODUCT_NAMES) {
            if (name.equals(productCode)) {
                selectedProductIndex = index;
                selected = true;
                break;
            }
            index++;
        }

        if (selected) {
            tvTradeSpinner.setText(QuotePresenter.PRODUCT_NAMES[selectedProductIndex]);
            marketHelper.selectInstrument(QuotePresenter.PRODUCT_NAMES[selectedProductIndex]);
            newTradePrice.setValue(price);
            newTradeNum.setValue(amount);
        } else {
            // An unsupported product only shows a toast; the panel keeps its previous contents and
            // false goes back to the list.
            ToastHelper.showWrong(getString(R.string.trade_tips_not_support));
        }
        return selected;
    }

    @Override
    public boolean onCloseClicked(TradePosition position) {
        // Closes the whole current amount at QuotePresenter's last price for the product, and
        // returns false whatever closePosition does.
        float lastPrice = (float) QuotePresenter.getLastPrice(position.getProd_code());
        if (position.getDirection() == 1) { // 多头代表卖出
            closePosition(position, position.getCurr_long_amt(), lastPrice);
        } else {
            closePosition(position, position.getCurr_short_amt(), lastPrice);
        }
        return false;
    }

    @Override
    public boolean onModifyClicked(TradePosition position) {
        float lastPrice = (float) QuotePresenter.getLastPrice(position.getProd_code());
        if (position.getDirection() == 1) { // 多头代表卖出
            // Closes half the current amount, rounded up: 5 lots give ceil(2.5) = 3, 1 lot gives
            // 1, and 0 gives 0.
            closePosition(position, (int) Math.ceil(position.getCurr_long_amt() / 2D), lastPrice);
        } else {
            closePosition(position, (int) Math.ceil(position.getCurr_short_amt() / 2D), lastPrice);
        }
        return false;
    }

    @Override
    public boolean onCancelClicked(final String orderId) {
        // The cancel request runs only inside the Runnable given to the confirmation dialog, not
        // at once; true is returned right after the dialog is shown.
        DialogUtil.showDialog(getActivity(), "撤单确认", "您确认撤单吗？", new Runnable() {
            @Override
            public void run() {
                orderManager.cancelOrder(orderId);
            }
        });
        return true;
    }
}
