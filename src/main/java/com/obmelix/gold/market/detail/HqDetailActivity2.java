/*
 * Shows the quote detail screen for one security taken from a DynaDataRes list passed in the
 * intent, with prev/next switching, a time-share chart, a k-line chart, trade records and depth
 * data. initViews reads the intent, loads the current entry and creates the DllCallInterface that
 * delivers replies to the activity handler. initData then posts refreshAll, which re-requests dyna
 * data and, for some k-line cycles, k-lines. Replies arrive in onHandleMessage by msg.what;
 * conversion runs on TaskExecutor2 workers, and results are posted back through handler to
 * StockDetailsView. kLineList is shared by workers, the handler and dyna updates and is guarded by
 * synchronizing on the list itself.
 */
package com.obmelix.gold.market.detail;

import com.zenratra.library.util.ViewUtils;
import com.zenratra.library.util.DensityUtil;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenratra.library.listener.OnItemClickListener;
import com.zenratra.library.util.DateUtil;
import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.StockColorFormatter;
import com.zenratra.library.util.DeviceInfo;
import com.obmelix.helper.ToastUtil;
import com.zenratra.library.widget.PullToRefreshLayout;
import com.zenratra.library.widget.PullableListView;
import com.zenratra.library.widget.TabBar;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.activity.ProductIntroActivity;
import com.obmelix.gold.market.activity.BaseActivity;
import com.obmelix.gold.market.adapter.StockAdapter;
import com.obmelix.gold.market.dll.DllCallFactory;
import com.obmelix.gold.market.moden.CJMXModel;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.moden.DynaDataRes;
import com.obmelix.gold.market.moden.KLineMode;
import com.obmelix.gold.market.moden.ZSMode;
import com.obmelix.gold.market.netSocket.DllCall;
import com.obmelix.gold.market.netSocket.FormatTransfer;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.gold.market.netSocket.interfaces.NetDll.NetInterface;
import com.obmelix.gold.market.netSocket.interfaces.NetDll.NetInterface.SEC_DYNA;
import com.obmelix.gold.market.netSocket.interfaces.NetDll.NetInterface.SEC_STATIC;
import com.obmelix.gold.market.netSocket.interfaces.NetDll.NetInterface.SEC_TRADETIME;
import com.obmelix.gold.market.netSocket.interfaces.NetDll.NetInterface.SERVMARKETBASE;
import com.obmelix.gold.market.push.MarketPushManager;
import com.obmelix.gold.market.util.KLineComparator;
import com.obmelix.gold.market.data.RefreshTimer;
import com.obmelix.gold.market.view.KLineDetailsView;
import com.obmelix.gold.market.view.KLineDetailsViewH;
import com.obmelix.gold.market.view.ShareBroadView;
import com.obmelix.gold.market.view.TimeDetailsView;
import com.obmelix.gold.market.view.TimeDetailsViewH;
import com.obmelix.gold.openaccount.EntrustTabs;
import com.obmelix.util.DateUtils;
import com.obmelix.util.Logger;
import com.obmelix.util.PriceUtil;
import com.obmelix.util.TaskExecutor2;
import com.talranix.kedelllibrary.listener.OrientationListener;
import com.talranix.kedelllibrary.stock.KLineChartView;
import com.talranix.kedelllibrary.stock.StockSnapshot;
import com.talranix.kedelllibrary.stock.Tick;
import com.talranix.kedelllibrary.stock.TickBlock;
import com.talranix.kedelllibrary.stock.TimePoint;
import com.talranix.kedelllibrary.stock.TradeSession;
import com.talranix.kedelllibrary.stock.depth.DepthBook;
import com.talranix.kedelllibrary.stock.widget.StockDetailsView;
import com.talranix.kedelllibrary.util.LifecycleManager;
import com.talranix.kedelllibrary.util.StockPeriod;
import com.talranix.kedelllibrary.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Vector;

import org.apache.http.message.BasicNameValuePair;

/**
 * 行情 新闻 ，财务 三合一界面
 */
public class HqDetailActivity2 extends BaseActivity implements OrientationListener {

    @Bind(R.id.mainTabParent)
    ViewGroup mainTabParent;
    @Bind(R.id.shareView)
    TextView shareView;
    @Bind(R.id.notifyView)
    TextView notifyView;
    @Bind(R.id.tradeView)
    TextView tradeView;
    @Bind(R.id.addView)
    TextView addView;
    @Bind(R.id.low_bar)
    View lowBar;
    @Bind(R.id.prev)
    View prev;
    @Bind(R.id.next)
    View next;
    /**
     * These views are looked up in findViews instead of being bound; headView is the exception,
     * created by setupHeadView for each security type.
     */
    TextView stockNameView;
    TextView stockIdView;
    TextView changeView;
    TextView openView;
    View headerView, infoHView;
    RelativeLayout tabParent;
    TabBar tabBar;
    HqDetailHeadView headView;
    LinearLayout infoVLayout;
    StockDetailsView stockDetailsView;
    @Bind(R.id.progressBar2)
    View progress;
    @Bind(R.id.contain)
    ViewGroup mContain;

    @Bind(R.id.titlebar)
    TextView titlebar;
    @Bind(R.id.stockId_v)
    TextView stockIdV;


    @Bind(R.id.titleBar)
    RelativeLayout titleBar;

    @Bind(R.id.tradeLayout)
    LinearLayout tradeLayout;

    @Bind(R.id.marketTradeBtn)
    Button marketTradeBtn;
    @Bind(R.id.marketOptionBtn)
    Button marketOptionBtn;

    @Bind(R.id.rightTitleBtn)
    ImageView rightTitleBtn;

    private Button backButton;
    /**
     * Index into dynaDataRes.getObjects() of the shown security. readIntent makes it relative to
     * dynaDataRes.getPos(), and prev/next wrap it within getNum().
     */
    int position;
    LifecycleManager appManager;
    /**
     * Request channel whose replies come back through handler. It is made in initViews, made on
     * demand by each request method, reattached in onResume and detached in onPause.
     */
    DllCallInterface dllCall;
    DynaDataRes dynaDataRes;
    HqDetailPage detailPage;
    /**
     * -1 means no tab has been chosen. switchStock resets it, so the first tab tap after a switch
     * always counts as a change in TabSelectListener.
     */
    int selectedTab = -1;

    /**
     * markets and labels are one-element arrays for the current security, rebuilt in
     * loadCurrentStock. requestInterest sends them as they are, and the option and trade lookups
     * read index 0.
     */
    protected short[] markets;
    protected String[] labels;
    /**
     * Type code from DllCallFactory.getType. The low 7 bits choose the list mode, head view,
     * display type and which requests are sent, and the high bit selects the power-data path in
     * reloadKLine.
     */
    protected byte secType;
    /**
     * Start argument for every time-share request; nothing shown here changes it from 0.
     */
    short zsStart = 0;
    DynaData dynaData;
    RefreshTimer refreshTimer;

    /**
     * Power ticks built from reply 33017. They are passed along with every k-line data set, and
     * loadCurrentStock drops them when the security changes.
     */
    TickBlock stockPower;
    /**
     * -1 means the time-share page is shown; otherwise it holds the cycle from toKLineType. When
     * the live dyna bar is merged, cycle 7 merges by day and cycles 8 and 9 merge by minute and
     * hour.
     */
    int klineType = -1;
    /**
     * Start passed on first k-line requests. It stays -1 here, while load-more passes the first
     * held bar's time instead.
     */
    int klineStart = -1;
    /**
     * Count argument, -50, sent on every k-line request, both on first load and on load-more.
     */
    final int defaultCount = -50;
    /**
     * All k-line bars of the current cycle for the current security. It is read and written under
     * synchronized(kLineList) on workers and on the main thread, and the chart only ever receives
     * copies of it.
     */
    Vector<StockSnapshot> kLineList = new Vector<StockSnapshot>();

    /**
     * Filled by handleZsMinutes on a worker and cleared before each time-share request.
     * handleZsTrend copies it and writes average prices into the copied points.
     */
    Vector<TimePoint> timeList = new Vector<TimePoint>();//（分时）

    int resultType = -1;

    /**
     * Header and footer rows of listView, made in initHeader. headerView moves between
     * headingLayout and mContain depending on the mode, and the selected detail page's view is
     * placed in footingLayout.
     */
    FrameLayout headingLayout;
    FrameLayout footingLayout;
    private int pageHeight;// Stock detail page height.
    private int savedFirstPos;// Saved stock list's scroll position.
    private int savedTop;// Stock list's scroll position.
    private boolean loadingKLine = false;
    /**
     * Set from the isNotify extra. When true, both the back button and the back key start
     * MainActivity before finishing.
     */
    private boolean fromNotify = false;
    /**
     * Labels compared with the current label in updateTradeButton; a match sets optionIndex and
     * switches the trade button to its active look.
     */
    private String[] tabNames = {"", "", ""};
    /**
     * -1 unless the current label matched an entry of tabNames; doTradeClicked does nothing while
     * it is negative.
     */
    private int optionIndex = -1;
    /**
     * hasMoreData keeps the isMore flag of the previous k-line reply and lets the next reply merge
     * even when kLineList already holds bars. hasMoreKLine, once set by any reply, makes merges
     * sort by time. reloadKLine clears both flags.
     */
    private boolean hasMoreData = false;
    private boolean hasMoreKLine = false;
    /**
     * klineNotifier fires after each handled dyna reply. TabSelectListener removes all observers
     * of both notifiers when it drops the detail page.
     */
    ChangeNotifier klineNotifier = new ChangeNotifier();
    ChangeNotifier timeNotifier = new ChangeNotifier();
    private ScrollListener scrollListener = new ScrollListener();

    /**
     * Trading sessions of the current market. They are rebuilt on each dyna reply whose market is
     * found, and handed to the time chart on every redraw.
     */
    List<TradeSession> tradeSessions = new ArrayList<TradeSession>();

    @Override
    protected void initData() {
        // refreshAll is posted rather than called, so it runs after the current main-thread task
        // finishes; the loading state is switched on right away.
        TaskExecutor2.postToMain(new Runnable() {
            @Override
            public void run() {
                refreshAll();
            }
        });
        showLoading(true);
    }


    @OnClick(R.id.notifyView)
    void addNotify(View view) {
    }

    @OnClick(R.id.tradeView)
    void tradeView(View view) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 256 with RESULT_OK is handled. It builds a bundle with the market and
        // label of the current security, left empty when none is loaded, and then resets
        // resultType to -1.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle;
            switch (requestCode) {
                case 256:
                    bundle = new Bundle();
                    short market = 0;
                    String label = "";
                    if (dynaData != null) {
                        market = dynaData.getMarket();
                        label = dynaData.getSec_static().mLabel;
                        bundle.putShort("market", market);
                        bundle.putString("label", label);
                    }
                    if (resultType == 0 || resultType != 1) {
                    }
                    resultType = -1;
                    break;

                default:
                    break;
            }
        }
    }

    // '<-' back button listener.
    @OnClick(R.id.leftBtn)
    void doBack(View v) {

        // When the screen was opened from a notification, back starts MainActivity first and then
        // finishes this activity.
        if (fromNotify) {
            startActivityWithExtras(MainActivity.class);
        }
        finish();
    }

    // 上一只
    @OnClick(R.id.prev)
    void doPrevClicked(View v) {
        // Wraps from the first entry to the last: with getNum() 5 and position 0, position becomes
        // 4.
        position--;
        if (position < 0) {
            position = dynaDataRes.getNum() - 1;
        }
        switchStock();
    }

    // 下一只
    @OnClick(R.id.next)
    void doNextClicked(View v) {
        // Wraps past the last entry back to 0: with getNum() 5 and position 4, position becomes 0.
        position++;
        if (position >= dynaDataRes.getNum()) {
            position = 0;
        }
        switchStock();
    }

    /**
     * 切换股票
     */
    private void switchStock() {
        // The order matters. selectedTab is reset before setupList uses it, and loadCurrentStock
        // sets dynaData, markets, labels and secType, which reloadKLine and refreshAll then read.
        // reloadKLine clears kLineList on a worker before refreshAll re-requests data.
        selectedTab = -1;
        loadCurrentStock();
        reloadKLine();
        refreshAll();
    }

    // Show dyna data for current stock.
    private void loadCurrentStock() {


        try {
            // A position outside the list, or missing static data, throws here and is caught
            // below. Any fields assigned before the failing line keep their new values.
            dynaData = (DynaData) dynaDataRes.getObjects().get(position);
            titlebar.setText(PriceUtil.formatName(dynaData.getSec_static().utf8Name));
            stockIdV.setText(dynaData.getSec_static().mLabel);
            markets = new short[]{dynaData.getMarket()};
            labels = new String[]{dynaData.getSec_static().mLabel};
            // secType is derived from the market and label, so it must be set before setupList and
            // setupHeadView, which both branch on it.
            secType = DllCallFactory.getType(markets[0], labels[0]);
            // Power data belongs to the previous security, so it is dropped until a new 33017
            // reply rebuilds it.
            stockPower = null;
            Logger.debug(tag, "market:" + markets[0] + " labels:" + labels[0]);
            setupList();
            setupHeadView();

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Share the current stock's quote.
     */
    @OnClick(R.id.shareView)
    void doShareViewCliked(View view) {
        // Builds the share title from the name and label, and the content from the last price, the
        // signed change and the percent change against the last close, one per line. These are
        // opened in ShareBroadView as url, content and title pairs.
        BasicNameValuePair url = new BasicNameValuePair("url", "http://app.example/app/download.html");
        StringBuilder sb = new StringBuilder();
        sb.append(dynaData.getSec_static().utf8Name).append(" ").append(dynaData.getSec_static().mLabel);
        BasicNameValuePair title = new BasicNameValuePair("title", sb.toString());

        StringBuilder sb1 = new StringBuilder();
        // Raw prices are integers scaled by 10 to the power m_nPriceDigit. With 2 digits, a
        // m_dwNew of 1234 reads as 12.34.
        double priceWS = Math.pow(10, dynaData.getSec_static().m_nPriceDigit);

        sb1.append("").append(dynaData.getSec_dyna().m_dwNew / priceWS).append("\n")
                .append("").append(StockColorFormatter.formatSignedDiff(getApplication(),
                dynaData.getSec_dyna().m_dwNew / priceWS,
                dynaData.getSec_static().m_dwLastClose / priceWS,
                dynaData.getSec_static().m_nPriceDigit))
                .append("\n").append("").append(StockColorFormatter.formatPercentChange(getApplication(),
                dynaData.getSec_dyna().m_dwNew / priceWS,
                dynaData.getSec_static().m_dwLastClose / priceWS,
                dynaData.getSec_static().m_nPriceDigit));
        BasicNameValuePair content = new BasicNameValuePair("content", sb1.toString());
        startActivityWithExtras(ShareBroadView.class, url, content, title);

    }


    @OnClick(R.id.marketOptionBtn)
    void doAddStockClicked(View view) {
        String name = "";
        short market;
        String label;
        try {
            market = markets[0];
            // m_strUtf8Name holds its length in byte 0, followed by that many UTF-8 bytes. A
            // length of 6 decodes bytes 1 through 6.
            name = new String(dynaData.getSec_static().m_strUtf8Name, 1,
                    dynaData.getSec_static().m_strUtf8Name[0], "utf-8");
            label = labels[0];

            int idx = PriceUtil.findOptionIndex(getApplication(), market, label);
            if (idx != -1) {
                PriceUtil.removeOption(getApplication(), idx);
                MarketPushManager.getInstance().refreshOption(true);
                marketOptionBtn.setText("");
                ToastUtil.showToast(R.string.market_trade_suboption_success);
                MobclickAgent.onEvent(this, "");

            } else {
                PriceUtil.addOption(getApplication(), name, market, label);
                MarketPushManager.getInstance().refreshOption(true);
                marketOptionBtn.setText("");
                ToastUtil.showToast(R.string.market_trade_addoption_success);
                MobclickAgent.onEvent(this, "");
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.marketTradeBtn)
    void doTradeClicked(View view) {
        // Only a security matched in updateTradeButton opens trading. EntrustTabs.selectedTab is
        // forced to 5 unless it is already 1, and then MainActivity is started with selection 2.
        if (optionIndex >= 0) {
            if (EntrustTabs.selectedTab != 1) {
                EntrustTabs.selectedTab = 5;
            }
            MainActivity.startWithSelect(this, 2);
        }
    }


    @Override
    protected void onHandleMessage(Message msg) {
        // Every reply first hides the progress view. Replies are then routed by msg.what to the
        // handler for their kind: -126 to handleZsTrend, 2 to handleZsMinutes, 33006 to
        // handleKLine, 33007 to handleCjmx, 33017 to power data and 36867 to handleDynaData.
        super.onHandleMessage(msg);
        ViewUtils.setVisible(progress, false);
        switch (msg.what) {

            case -126:
                handleZsTrend(msg.obj);
                break;

            case 2:
                handleZsMinutes(msg.obj);
                break;

            case 33006:
                handleKLine(msg.obj);
                break;

            case 33007:
                handleCjmx(msg.obj);
                break;

            case 33017: {
                // Power data is converted into a TickBlock before k-lines are requested, so the
                // k-line reply always finds stockPower already set. A null reply clears stockPower
                // but still requests the k-lines.
                NetDll.NetInterface.STK_POWER sp = (NetDll.NetInterface.STK_POWER) msg.obj;
                if (sp == null) {
                    stockPower = null;
                } else {
                    stockPower = new TickBlock();
                    stockPower.count = sp.m_nNum;
                    stockPower.ticks = new Tick[stockPower.count];
                    for (int i = 0; i < stockPower.count; i++) {
                        // Tick fields serve as slots for the power values in this fixed mapping;
                        // anything reading stockPower has to use the same mapping.
                        Tick item = new Tick();
                        item.price = sp.m_data[i].m_fGive;
                        item.high = sp.m_data[i].m_fPei;
                        item.low = sp.m_data[i].m_fPeiPrice;
                        item.change = sp.m_data[i].m_fProfit;
                        item.volume = sp.m_data[i].m_time;
                        stockPower.ticks[i] = item;
                    }
                }
                requestKLine((byte) klineType, klineStart, defaultCount);
            }
            break;

            case 36867: {
                handleDynaData(msg.obj);

                // On the time-share page, each dyna reply clears timeList and restarts the
                // time-share and trade-record requests. Without the clear, handleZsMinutes would
                // append to the old points.
                if (klineType == -1) {// Hq page
                    timeList.clear();
                    requestZsAndCjmx();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Converts trade records on a worker into maps holding the time, the price and a direction
     * bit. On the main thread it passes them to the time chart and gives the last record's volume
     * to a futures head view.
     */
    private void handleCjmx(final Object object) {
        // 处理成交明细
        if (object != null) {
            final CJMXModel model = (CJMXModel) object;
            TaskExecutor2.postTask(0, new Runnable() {
                @Override
                public void run() {
                    List<NetInterface.CJMX> cjmxList = model.getCjmxList();
                    final ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                    // Falls back to a divisor of 10 when no security is loaded.
                    double priceWS = dynaData != null ? Math.pow(10, dynaData.getSec_static().m_nPriceDigit) : 10;
                    int volume = 0;
                    for (NetInterface.CJMX cjmx : cjmxList) {
                        Map<String, Object> itemMap = new ArrayMap<String, Object>();
                        // m_time is in seconds, so it is multiplied by 1000 for the millisecond
                        // formatter; the long literal keeps the product from overflowing int.
                        itemMap.put("time", DateUtil.formatTime(cjmx.m_time * 1000L));
                        // The top bit of m_dwPrice is a flag kept apart from the price, and the
                        // low 31 bits are the scaled price. For example 0x800004D2 gives a price
                        // of 1234 divided by priceWS and a flag of 1.
                        itemMap.put("price", (cjmx.m_dwPrice & 0x7fFFffFF) / priceWS);
                        itemMap.put("", (cjmx.m_dwPrice & 0x80000000) >>> 31);
                        itemMap.put("", cjmx.m_mVolume);
                        list.add(itemMap);
                        // Overwritten on each pass, so only the last record's volume reaches
                        // setVol.
                        volume = cjmx.m_mVolume;
                    }

                    final double finalPriceWS = priceWS;
                    final int finalVolume = volume;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dynaData != null) {
                                double lastClose = PriceUtil.toPrice(dynaData.getSec_static(), finalPriceWS);
                                stockDetailsView.setTimeChartExtra(list, lastClose, dynaData.getSec_static().m_nPriceDigit);
                            }
                            if (headView != null && headView instanceof HqDetailHeadQHView) {
                                ((HqDetailHeadQHView) headView).setVol(finalVolume);
                            }
                        }
                    });
                }
            });
        }
    }


    private void handleKLine(final Object object) {
        // A null reply clears the chart but keeps the power data. Otherwise a worker converts the
        // bars with the price divisor, merges the live dyna bar at the end and drops a last bar
        // that has any zero price. It then prepends the batch to kLineList and redraws from a
        // copy.
        if (object == null) {
            if (dynaData != null) {
                stockDetailsView.setKLineData(null, stockPower, dynaData.getSec_static().m_nPriceDigit);
            }
        } else {
            final KLineMode model = (KLineMode) object;
            TaskExecutor2.postTask(0, new Runnable() {
                @Override
                public void run() {
                    Logger.d(tag, "displayKLineData ThreadManager.post..........................");
                    final List<NetInterface.KLINE> klineData = model.getKlines();
                    final List<StockSnapshot> list = new ArrayList<StockSnapshot>();

                    // Falls back to a divisor of 10 and market 0 when no security is loaded.
                    float priceWS = 10.0f;
                    short mkt = 0;
                    if (dynaData != null) {
                        priceWS = (float) Math.pow(10, dynaData.getSec_static().m_nPriceDigit);
                        mkt = dynaData.getMarket();
                    }

                    for (NetInterface.KLINE kline : klineData) {
                        StockSnapshot item = new StockSnapshot();
                        item.setMarket(mkt);
                        item.setTime(kline.m_time);
                        item.setOpen(kline.m_dwOpen / priceWS);
                        item.setClose(kline.m_dwClose / priceWS);
                        item.setHigh(kline.m_dwHigh / priceWS);
                        item.setLow(kline.m_dwLow / priceWS);
                        item.setAmount(kline.lAmount);
                        item.setVolume(kline.lVolume);
                        list.add(item);
                    }
                    synchronized (kLineList) {
                        Logger.d(tag, "More data kLineAllDatas size=" + kLineList.size() + "   kLineMode.isMore()=" + model.isMore());
                        if (model.isMore()) {
                            hasMoreKLine = true;
                        }
                        // A reply merges only when kLineList is empty or the previous reply said
                        // more data follows. The early returns below skip both the merge and the
                        // hasMoreData update.
                        if (CollectionUtil.isEmpty(kLineList) || hasMoreData) {
                            if (dynaData == null) {
                                return;
                            }
                            SEC_DYNA dyna = dynaData.getSec_dyna();
                            if (dyna == null) {
                                return;
                            }
                            // A m_time of 0 means there is no live bar, so nothing is merged.
                            if (dyna.m_time > 0) {
                                StockSnapshot item = new StockSnapshot();
                                item.setMarket(mkt);
                                item.setTime(dyna.m_time);
                                item.setOpen(dyna.m_dwOpen / priceWS);
                                item.setClose(dyna.m_dwNew / priceWS);
                                item.setHigh(dyna.m_dwHigh / priceWS);
                                item.setLow(dyna.m_dwLow / priceWS);
                                item.setAmount(dyna.lAmount);
                                item.setVolume(dyna.lVolume);
                                // An empty batch simply takes the live bar. Otherwise cycle 7
                                // replaces the last bar when both fall on the same day and appends
                                // when they do not. Cycles 8 and 9 fold the live bar into the last
                                // bar when minute and hour match, taking its close and time,
                                // widening high and low, and adding amount and volume. Other
                                // cycles leave the live bar out.
                                if (CollectionUtil.size(list) == 0) {
                                    list.add(item);
                                } else {
                                    StockSnapshot input = list.get(list.size() - 1);
                                    if (klineType == 7) {
                                        int flag = DateUtil.compareDay(input.getTime() * 1000L, item.getTime() * 1000L);
                                        if (flag == 0) {
                                            list.set(list.size() - 1, item);
                                        } else {
                                            list.add(item);
                                        }
                                    } else if (klineType == 9 || klineType == 8) {
                                        long inputMillis = input.getTime() * 1000L;
                                        long itemMillis = item.getTime() * 1000L;
                                        int flag = DateUtil.compareMinute(inputMillis, itemMillis);
                                        int flagHour = DateUtil.compareHour(inputMillis, itemMillis);
                                        if (flag == 0 && flagHour == 0) {
                                            input.setClose(item.getClose());
                                            input.setTime(item.getTime());
                                            if (input.getHigh() < item.getHigh()) {
                                                input.setHigh(item.getHigh());
                                            }
                                            if (input.getLow() > item.getLow()) {
                                                input.setLow(item.getLow());
                                            }
                                            input.setAmount(input.getAmount() + item.getAmount());
                                            input.setVolume(input.getVolume() + item.getVolume());
                                        } else {
                                            list.add(item);
                                        }
                                    }
                                }
                            }
                            if (CollectionUtil.size(list) > 0) {
                                int index = list.size() - 1;
                                StockSnapshot item = list.get(index);
                                // The product of the four prices is zero as soon as any one of
                                // them is zero, so such a last bar is removed.
                                if (item != null && (item.getOpen() * item.getClose() * item.getHigh() * item.getLow()) == 0) {
                                    list.remove(index);
                                }
                            }
                            // Prepending puts this batch before the bars already held, which
                            // matches load-more requests that start from the first bar's time.
                            // Once a reply reports more data, sorting by time restores the order.
                            kLineList.addAll(0, list);
                            if (hasMoreKLine) {
                                Collections.sort(kLineList, KLineComparator.BY_TIME);
                            }
                            // loadingKLine is cleared here, inside the lock and before the redraw
                            // is posted.
                            loadingKLine = false;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // setOffset gets the size of this batch. The chart receives a
                                    // copy of kLineList so later merges on workers do not change
                                    // the list it draws, and the redraw is skipped when the
                                    // batch's last bar has an open of 0.
                                    stockDetailsView.getKLineChartLayout().setOffset(CollectionUtil.size(list));
                                    if (CollectionUtil.size(list) > 0 && list.get(list.size() - 1).getOpen() != 0) {
                                        stockDetailsView.setKLineData(new Vector<StockSnapshot>(kLineList), stockPower, dynaData.getSec_static().m_nPriceDigit);
                                    }

                                }
                            });
                        }
                        // This runs even when the reply was not merged, so the flag always
                        // reflects the latest reply that got this far.
                        hasMoreData = model.isMore();
                    }
                }
            });
        }
    }

    private void handleZsTrend(final Object object) {
        // Copies the current timeList and clears it, then sets each copied point's average from
        // the reply entry at the same index and redraws the time chart with the copy. The reply
        // must have at least as many entries as the copy.
        if (object != null) {
            final ZSMode zsMode = (ZSMode) object;
            TaskExecutor2.postTask(0, new Runnable() {
                @Override
                public void run() {
                    List<NetInterface.MIN_ZS> zssRes = zsMode.getMinZses();
                    float priceWS = 10.0f;
                    if (dynaData != null) {
                        priceWS = (float) Math.pow(10, dynaData.getSec_static().m_nPriceDigit);
                    }

                    // The copy keeps the points that handleZsMinutes built, while timeList is
                    // emptied for the next round.
                    final Vector<TimePoint> vecTimes = new Vector<TimePoint>(timeList);
                    timeList.clear();
                    int size = CollectionUtil.size(vecTimes);
                    for (int i = 0; i < size; i++) {
                        NetInterface.MIN_ZS zs = zssRes.get(i);
                        float standPrice = zs.m_dwPrice;
                        TimePoint tpoint = vecTimes.get(i);
                        tpoint.setAvgPrice(standPrice / priceWS);
                    }

                    if (CollectionUtil.isNotEmpty(vecTimes)) {
                        final float finalPriceWS = priceWS;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (dynaData != null) {
                                    // The time chart is given the day high and low and the last
                                    // close, all scaled by the same divisor.
                                    stockDetailsView.setTimeData(vecTimes,
                                            tradeSessions,
                                            dynaData.getSec_dyna().m_dwHigh / finalPriceWS,
                                            dynaData.getSec_dyna().m_dwLow / finalPriceWS,
                                            0.0f,
                                            dynaData.getSec_static().m_dwLastClose / finalPriceWS,
                                            dynaData.getSec_static().m_nPriceDigit, false);
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    private void handleZsMinutes(final Object object) {
        // Builds timeList on a worker from the minute entries: price, per-minute volume and amount
        // from the running totals, and a running average. Then it posts a copy to the chart and
        // the last point to headView. When secType is -126 it sends a further request instead of
        // drawing.
        if (object != null) {
            if (dynaData == null) {
                return;
            }
            final ZSMode zsMode = (ZSMode) object;
            TaskExecutor2.postTask(0, new Runnable() {
                @Override
                public void run() {
                    try {
                        zsMode.getZsRes();
                        List<NetInterface.MIN_ZS> zssRes = zsMode.getMinZses();
                        final double priceWS = Math.pow(10, dynaData.getSec_static().m_nPriceDigit);
                        // The base price from PriceUtil.toPrice fills minutes before the first
                        // trade, replaces a first point below the day low, and is the reference
                        // line given to the chart.
                        final float openPrice = (float) PriceUtil.toPrice(dynaData.getSec_static(), priceWS);
                        double sumamount = 0;
                        double lastPrice = 0;
                        double lastVolume = 0;
                        boolean hasZero = false;
                        int validSize = 0;
                        for (int i = 0; i < zssRes.size(); i++) {
                            NetInterface.MIN_ZS zs = zssRes.get(i);
                            TimePoint tpoint = new TimePoint();
                            double fPrice = zs.m_dwPrice / priceWS;
                            // A zero price marks a minute without a trade. For the listed type
                            // codes it is filled with the last traded price, or with the base
                            // price before any trade; other types keep 0. In both cases hasZero is
                            // set and validSize does not count the point.
                            if (fPrice == 0.0) {
                                if ((secType & 0x7f) == 5
                                        || (secType & 0x7f) == 4
                                        || (secType & 0x7f) == 32
                                        || (secType & 0x7f) == 64
                                        || (secType & 0x7f) == 12
                                        || (secType & 0x7f) == 2) {
                                    if (lastPrice == 0.0) {
                                        fPrice = openPrice;
                                    } else {
                                        fPrice = lastPrice;
                                    }
                                }
                                hasZero = true;
                            } else {
                                validSize++;
                                lastPrice = fPrice;
                            }
                            tpoint.setPrice(fPrice);
                            tpoint.setTotalVolume(zs.lVolume);
                            tpoint.setTotalAmount(zs.lAmount);
                            // lVolume and lAmount are running totals, so the minute value is the
                            // difference from earlier: totals 100 then 160 give 60. A zero volume
                            // total gives 0 and keeps lastVolume, so the next nonzero total is
                            // compared with the last nonzero one. The amount always uses the
                            // previous entry.
                            if (i > 0) {
                                if (zs.lVolume == 0) {
                                    tpoint.setVolume(0);
                                } else {
                                    tpoint.setVolume((zs.lVolume - lastVolume));
                                    lastVolume = zs.lVolume;
                                }
                                tpoint.setAmount(zs.lAmount - zssRes.get(i - 1).lAmount);
                            } else {
                                tpoint.setAmount(zs.lAmount);
                                tpoint.setVolume(zs.lVolume);
                                lastVolume = zs.lVolume;
                            }

                            // Prices below the day low are replaced by the previous point's price,
                            // or by the base price for the first point. timeList.get(i - 1) is
                            // that previous point only because timeList is cleared before each
                            // request.
                            if (tpoint.getPrice() < (dynaData.getSec_dyna().m_dwLow / priceWS)) {
                                if (i > 0) {
                                    tpoint.setPrice(timeList.get(i - 1).getPrice());
                                } else {
                                    tpoint.setPrice((float) openPrice);
                                }
                            }
                            double highStand = (float) (dynaData.getSec_dyna().m_dwHigh / priceWS);
                            double lowStand = dynaData.getSec_dyna().m_dwLow / priceWS;
                            //  average price
                            if (secType != -126) {

                                // Once a zero minute has been seen, the sum restarts at the first
                                // valid point and is divided by validSize. Otherwise it is the sum
                                // over all points divided by i + 1: prices 10, 12 and 14 give
                                // averages 10, 11 and 12.
                                if (hasZero && validSize > 0) {
                                    if (validSize == 1) {
                                        sumamount = tpoint.getPrice();
                                    } else {
                                        sumamount += tpoint.getPrice();
                                    }
                                    tpoint.setAvgPrice(sumamount / (double) validSize);
                                } else {
                                    sumamount += tpoint.getPrice();
                                    tpoint.setAvgPrice(sumamount / (double) (i + 1));
                                }
                            }
                            timeList.add(tpoint);
                        }
                        if (secType != -126) {
                            if (CollectionUtil.isNotEmpty(timeList)) {
                                // The view gets a copy: the next reply clears and refills timeList
                                // on this worker while the view may still walk the list.
                                final Vector<TimePoint> points = new Vector<TimePoint>(timeList);
                                final double finalPriceWS = priceWS;
                                final float finalOpenPrice = openPrice;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        double highStand = (float) (dynaData.getSec_dyna().m_dwHigh / finalPriceWS);
                                        double lowStand = dynaData.getSec_dyna().m_dwLow / finalPriceWS;
                                        boolean maxMin = true;
                                        // When the day high and low are both 0 there is no range
                                        // yet, so the chart is told not to use them as its maximum
                                        // and minimum.
                                        if (highStand == 0.0 && lowStand == 0.0) {
                                            maxMin = false;
                                        }
                                        stockDetailsView.setTimeData(points, tradeSessions,
                                                (float) (dynaData.getSec_dyna().m_dwHigh / finalPriceWS),
                                                (float) (dynaData.getSec_dyna().m_dwLow / finalPriceWS),
                                                0.0f,
                                                finalOpenPrice, dynaData.getSec_static().m_nPriceDigit, maxMin);
                                        // The last point carries the latest price, totals and
                                        // average for the head view.
                                        if (points.size() > 0) {
                                            TimePoint point = points.get(points.size() - 1);
                                            headView.setHJData(point);
                                        }

                                    }
                                });
                            }
                        } else if (secType == -126) {
                            Logger.trace("");
                            // Instead of drawing, asks for zs data with secType as the type
                            // argument; handleZsTrend handles what.what -126 by filling averages
                            // into a copy of timeList.
                            dllCall.typeZsAsk((byte) 0, zsStart, dynaData.getMarket(), null, (short) secType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 行情处理
     */
    private void handleDynaData(Object object) {

        // Takes entry 0 of the reply as the current dynaData. On a k-line page it folds the live
        // quote into the last bar of kLineList under the list's lock. It then rebuilds
        // tradeSessions, updates the header texts, the depth data and the head view, and notifies
        // klineNotifier.
        if (object != null) {
            // First, cache data.
            final SparseArray<DynaData> array = (SparseArray<DynaData>) object;
            if (array != null && array.size() > 0) {
                Object obj = array.get(0);
                if (obj instanceof DynaData) {
                    dynaData = (DynaData) obj;
                    float priceWS = (float) Math.pow(10, dynaData.getSec_static().m_nPriceDigit);

                    // Only k-line pages merge live quotes; the time-share page is refreshed
                    // through new requests from onHandleMessage instead.
                    if (klineType != -1) {
                        synchronized (kLineList) {
                            if (CollectionUtil.isNotEmpty(kLineList)) {
                                SEC_DYNA dyna = dynaData.getSec_dyna();
                                if (dyna.m_time > 0) {
                                    StockSnapshot item = new StockSnapshot();
                                    item.setTime(dyna.m_time);
                                    item.setOpen(dyna.m_dwOpen / priceWS);
                                    item.setClose(dyna.m_dwNew / priceWS);
                                    item.setHigh(dyna.m_dwHigh / priceWS);
                                    item.setLow(dyna.m_dwLow / priceWS);
                                    item.setAmount(dyna.lAmount);
                                    item.setVolume(dyna.lVolume);
                                    // The list was checked as non-empty above, so the last bar
                                    // exists.
                                    StockSnapshot input = kLineList.get(kLineList.size() - 1);
                                    if (klineType == 7) {
                                        // For this one market, a new day bar starts when
                                        // getTradeDayFlag returns 1 for the live time, and
                                        // otherwise the last bar is replaced. Other markets
                                        // compare calendar days.
                                        if (dynaData.getMarket() == (short) 0x4753) {
                                            int flag = TimeUtils.getTradeDayFlag(DateUtils
                                                    .formatMillis(item.getTime() * 1000L, "yyyy/MM/dd HH:mm:ss"));
                                            if (flag == 1) {
                                                kLineList.add(item);
                                            } else {
                                                kLineList.set(kLineList.size() - 1, item);
                                            }
                                        } else {
                                            int flags = DateUtil.compareDay(input.getTime() * 1000L, item.getTime() * 1000L);
                                            if (flags == 0) {
                                                kLineList.set(kLineList.size() - 1, item);
                                            } else {
                                                kLineList.add(item);
                                            }
                                        }
                                    } else if (klineType == 9 || klineType == 8) {
                                        long inputMillis = input.getTime() * 1000L;
                                        long itemMillis = item.getTime() * 1000L;
                                        int flag = DateUtil.compareMinute(inputMillis, itemMillis);
                                        int flagHour = DateUtil.compareHour(inputMillis, itemMillis);
                                        // Same minute-and-hour fold as in handleKLine: the last
                                        // bar takes the live close and time, widens its high and
                                        // low, and adds the amount and volume.
                                        if (flag == 0 && flagHour == 0) {
                                            input.setClose(item.getClose());
                                            input.setTime(item.getTime());
                                            if (input.getHigh() < item.getHigh()) {
                                                input.setHigh(item.getHigh());
                                            }
                                            if (input.getLow() > item.getLow()) {
                                                input.setLow(item.getLow());
                                            }
                                            input.setAmount(input.getAmount() + item.getAmount());
                                            input.setVolume(item.getVolume() + input.getVolume());
                                        } else {
                                            kLineList.add(item);
                                        }
                                    }
                                    // Drops a last bar that has any zero price, using the same
                                    // product test as handleKLine.
                                    if (CollectionUtil.size(kLineList) > 0) {
                                        int index = kLineList.size() - 1;
                                        StockSnapshot item2 = kLineList.get(index);
                                        if ((item2.getOpen() * item2.getClose() * item2.getHigh() * item2.getLow()) == 0) {
                                            kLineList.remove(index);
                                        }
                                    }
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The posted runnable runs later on the main thread
                                            // while workers may be changing the list, so it locks
                                            // again and hands the chart a copy.
                                            synchronized (kLineList) {
                                                if (CollectionUtil.size(kLineList) > 0 && kLineList.get(kLineList.size() - 1).getOpen() != 0) {
                                                    stockDetailsView.setKLineData(new Vector<StockSnapshot>(kLineList), stockPower, dynaData.getSec_static().m_nPriceDigit);
                                                }
                                            }
                                        }

                                    });
                                }
                            }
                        }
                    }
                    // The market is reset from markets[0], whatever the reply carried, so the
                    // lookups below compare against the selected market.
                    dynaData.setMarket(markets[0]);

                    // m_nTradeTime indexes the market's m_SecTradeTime table, which holds m_nNum
                    // open/end pairs.
                    final byte timeId = dynaData.getSec_static().m_nTradeTime;

                    if (DllCall.getInstance().getMarketBaseInfos() != null) {
                        for (SERVMARKETBASE baseInfo : DllCall.getInstance().getMarketBaseInfos()) {
                            // Sessions are replaced only for the first market that matches after
                            // FormatTransfer.reverseShort. When no market matches, the previous
                            // sessions stay.
                            if (FormatTransfer.reverseShort(baseInfo.m_wMarket) == dynaData.getMarket()) {
                                tradeSessions.clear();
                                SEC_TRADETIME secTradeTime = baseInfo.m_SecTradeTime[timeId];
                                for (int i = 0; i < secTradeTime.m_nNum; i++) {
                                    TradeSession session = new TradeSession();
                                    session.setEnd(secTradeTime.m_TradeTime[i].m_wEnd);
                                    session.setOpen(secTradeTime.m_TradeTime[i].m_wOpen);
                                    tradeSessions.add(session);
                                }
                                break;
                            }
                        }
                    }

                    SEC_STATIC staticData = dynaData.getSec_static();
                    SEC_DYNA dyna = dynaData.getSec_dyna();
                    // priceStand is the reference price that the change, the percent and the depth
                    // level are measured against.
                    double priceStand = PriceUtil.toPrice(staticData, priceWS);
                    SpannableString openStr = StockColorFormatter.buildColoredDiff(dyna.m_dwNew / priceWS, priceStand,
                            staticData.m_nPriceDigit, false);

                    openView.setText(openStr);
                    StockColorFormatter.setDiffAndPercent(getApplication(), dyna.m_dwNew / priceWS, priceStand, false,
                            staticData.m_nPriceDigit, false, changeView);
                    stockNameView.setText(staticData.utf8Name);
                    stockIdView.setText(staticData.mLabel);
                    // Depth data is set only for types with bit 0x02 clear.
                    if ((secType & 0x02) != 0x02) {

                        DepthBook wdData = new DepthBook();
                        // The level gets the reference price back in raw units: a priceStand of
                        // 12.5 with 2 digits gives 1250.
                        wdData.setLevel((int) (priceStand * priceWS));
                        wdData.setBidPrices(dyna.m_dwBuyPrice);
                        wdData.setBidVolumes(dyna.m_dwBuyVol);
                        wdData.setAskPrices(dyna.m_dwSellPrice);
                        wdData.setAskVolumes(dyna.m_dwSellVol);
                        wdData.setLastPrice(priceWS);
                        stockDetailsView.setWdData(wdData);
                    }
                    if (headView != null) {
                        headView.updateData(dynaData, secType);
                    }
                    // Observers run on this same thread before handleDynaData returns.
                    klineNotifier.notifyChanged();
                }
            }
        }
    }


    protected void requestInterest() {
        // Asks for dyna data of markets and labels. The 36867 passed here is the same code that
        // onHandleMessage routes to handleDynaData.
        if (dllCall == null) {
            dllCall = DllCallFactory.create(handler);
        }
        Logger.trace("");
        dllCall.typeInterestAsk(false, markets, labels, 36867);
    }

    // 请求走势数据
    protected void requestZsAndCjmx() {
        // Each request method makes dllCall on demand, in case it runs before initViews has made
        // one.
        if (dllCall == null) {
            dllCall = DllCallFactory.create(handler);
        }

        if (dynaData != null) {
            Logger.trace("");
            // The final argument 2 matches the case that onHandleMessage routes to
            // handleZsMinutes.
            dllCall.typeZsAsk((byte) 0, zsStart, dynaData.getMarket(), dynaData.getSec_static().m_strLabel, (short) 2);
            // 不是指数或者板块
            if ((secType & 0x7f) != 2 && (secType & 0x7f) != 8) {
                dllCall.typeCjmxAsk(-1, -10, dynaData.getMarket(), dynaData.getSec_static().m_strLabel);
            }
        }
    }

    private void requestKLine(byte type, int start, int count) {
        // Creates dllCall on demand, and silently skips the request when no security is loaded.
        if (dllCall == null) {
            dllCall = DllCallFactory.create(handler);
        }
        if (dynaData != null) {
            dllCall.typeKLineAsk(type, start, count, dynaData.getMarket(), dynaData.getSec_static().m_strLabel);
        }
    }

    protected void refreshKLine() {
        // Called by the timer and by refreshAll. It always re-requests dyna data, but reloads
        // k-lines only for cycles 0 to 6; cycles 7 to 9 are kept current by merging live dyna
        // bars.
        requestInterest();
        if (klineType > -1 && klineType < 7) {
            Logger.d(tag, "getKLine............mType=" + klineType);
            reloadKLine();
        }
    }

    // Clears the cached k-lines and requests them again.
    private void reloadKLine() {
        // Runs on a worker under the kLineList lock, so clearing cannot interleave with a merge.
        // It does nothing on the time-share page, where klineType is -1.
        TaskExecutor2.postTask(0, new Runnable() {
            @Override
            public void run() {
                if (klineType != -1) {
                    synchronized (kLineList) {
                        kLineList.clear();
                        hasMoreKLine = false;
                        hasMoreData = false;
                        // Securities flagged in the high bit request power data before the k-line.
                        if ((secType & ~0x7f) == -128) {
                            dllCall.typeSTKPOWER(dynaData.getMarket(), dynaData.getSec_static().mLabel);
                        } else {
                            requestKLine((byte) klineType, klineStart, defaultCount);
                        }
                    }
                }
            }
        });
    }


    private void findViews() {

        headerView = findViewById(R.id.headView);

        stockNameView = (TextView) findViewById(R.id.stockName);
        stockIdView = (TextView) findViewById(R.id.stockId);
        changeView = (TextView) findViewById(R.id.zdzf_hTxt);
        openView = (TextView) findViewById(R.id.openTxt);
        infoHView = findViewById(R.id.infoView_H);
        infoVLayout = (LinearLayout) findViewById(R.id.infoView_V);
        stockDetailsView = (StockDetailsView) findViewById(R.id.stockDetail);
        tabBar = (TabBar) findViewById(R.id.tabBar);
        tabParent = (RelativeLayout) findViewById(R.id.tabParent);
        backButton = (Button) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDetail();
            }
        });
        findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDetail();
            }
        });
    }

    private void closeDetail() {
        // The lifecycle manager is fetched on first use, since onResume may not have run yet.
        if (appManager == null) {
            appManager = LifecycleManager.getInstance();
        }
        appManager.toggleOrientation(this);
    }

    /**
     * 初始化头部
     */
    protected void initHeader() {

        // Header and footer use AbsListView params because they become list rows. Passing false to
        // addHeaderView and addFooterView keeps them unselectable. On older platforms headers must
        // be added before setAdapter, which is why initViews calls this before loadCurrentStock
        // installs the adapter.
        headingLayout = new FrameLayout(this);
        headingLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        headingLayout.setId(R.id.heading_polymer);

        footingLayout = new FrameLayout(this);
        footingLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footingLayout.setId(R.id.footing_polymer);
        // For addHeaderView(View)
        listView.addHeaderView(headingLayout, null, false);
        // For addFooterView(View)
        listView.addFooterView(footingLayout, null, false);


    }


    @Override
    protected void initViews() {
        // Order: views first, then the intent data and position, then the page height, the list
        // header and the current stock. secType is still 0 when calcPageHeight runs on first load,
        // so getDisplayType returns 6 and the height is always computed.
        listView = (ListView) findViewById(android.R.id.list);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refreshLayout);
        findViews();
        readIntent();
        calcPageHeight();//计算详情页高度
        initHeader();//初始化头部

        loadCurrentStock();//加载数据
        updateOptionButton();
        updateTradeButton();
        listView.setDivider(getResources().getDrawable(R.drawable.drawable_hq_line));
        ((PullableListView) listView).setBlocked(true);
        ((PullableListView) listView).setCanPullUp(false);
        // Replaces any dllCall made earlier, so bindEvents finds it non-null and only sets the
        // handler.
        dllCall = DllCallFactory.create(handler);
        refreshTimer = new RefreshTimer();
        bindEvents();
    }


    // Read ui state from intent.
    private void readIntent() {
        // The list of securities comes from the intent as a Serializable. Without it, position
        // stays 0 and prev/next throw on dynaDataRes.
        dynaDataRes = (DynaDataRes) getIntent().getSerializableExtra("data");
        if (dynaDataRes != null) {
            if (dynaDataRes.getTotal() == 1) {
                ViewUtils.setVisible(prev, true);
                ViewUtils.setVisible(next, true);
            }
            position = getIntent().getIntExtra("position", 0);
            // position is made relative to the list: an intent position of 12 with getPos() 10
            // gives index 2.
            position = position - dynaDataRes.getPos();

            if (dynaDataRes.getNum() == 1) {
                ViewUtils.setVisible(prev, true);
                ViewUtils.setVisible(next, true);
            }
        }

        fromNotify = getIntent().getBooleanExtra("isNotify", false);

    }


    @Override
    protected ArrayAdapter createAdapter() {
        // No adapter is made here; setupList installs a new StockAdapter for each security.
        return null;
    }

    protected void bindEvents() {
        // Timer ticks call refreshKLine. The chart's load-stock callback drives cycle changes, and
        // its load-more callback drives paging back through older bars.
        refreshLayout.setOnRefreshListener(this);
        refreshTimer.setRefreshListener(new RefreshTimer.RefreshListener() {
            @Override
            public void onRefresh() {
                refreshKLine();
            }
        });
        stockDetailsView.setOnLoadStockDataListener(new DetailsListener());
        stockDetailsView.setOnLoadMoreListener(new LoadMoreListener());
        stockDetailsView.setTimeDetailView(new TimeDetailsView(getApplication()));
        stockDetailsView.setTimeDetailViewH(new TimeDetailsViewH(getApplicationContext()));
        stockDetailsView.setKDetailView(new KLineDetailsView(getApplication()));
        stockDetailsView.setKDetailViewH(new KLineDetailsViewH(getApplicationContext()));

        if (dllCall == null) {
            dllCall = DllCallFactory.create(handler);
        } else {
            dllCall.setHandler(handler);
        }
    }

    /**
     * Get display type
     *
     * @return type
     */
    protected int getDisplayType() {
        // Maps the low 7 bits of secType: 2 gives 2, 4 and 64 give 1, 8 gives 4, 16 and 32 give 0,
        // and anything else gives 6. For example, secType 0x84 masks to 4 and gives 1.
        int type = 6;
        switch (secType & 0x7f) {
            case 2:
                type = 2;
                break;

            case 4:
            case 64:
                type = 1;
                break;

            case 8:
                type = 4;
                break;

            case 16:
            case 32:
                type = 0;
                break;

            default:
                break;
        }

        return type;
    }


    private void calcPageHeight() {
        // Only display types above 0 get a height; types 16 and 32 keep the previous value. The
        // height is the screen height minus the status bar, twice the title bar height and 40dp,
        // so 1920 - 72 - 2*144 - 120 gives 1440 px.
        if (getDisplayType() > 0) {

            DensityUtil.dip2px(getApplication(), 400);
            int status = DeviceInfo.getStatusBarHeight(getApplication());
            int bar_heigth = (int) getResources().getDimension(R.dimen.title_bar_height);
            pageHeight = DensityUtil.getScreenHeight(this)
                    - bar_heigth
                    - status
                    - bar_heigth
                    - DensityUtil.dip2px(getApplication(), 40);
        }
    }

    /**
     * 切换股票信息，刷新
     */
    private void refreshAll() {
        // Refreshes both buttons for the new security, then requests its data.
        updateOptionButton();
        updateTradeButton();
        refreshKLine();
    }


    /**
     * 控制更新自选button状态
     */
    private void updateOptionButton() {

        // Returns before loadCurrentStock has set markets and labels. Otherwise it looks the
        // security up in the saved options, where -1 means not saved.
        if (markets == null || labels == null)
            return;
        int idx = PriceUtil.findOptionIndex(getApplication(), markets[0], labels[0]);
        if (idx == -1) {
            marketOptionBtn.setText("");
        } else {
            marketOptionBtn.setText("");
        }
    }


    /**
     * 控制更新交易button状态
     */
    private void updateTradeButton() {
        // Scans tabNames for the current label. A match sets optionIndex, the red background and a
        // product-intro click handler on rightTitleBtn, then returns. No match leaves optionIndex
        // at -1 with the gray background. Nothing happens before labels exist.
        if (labels != null && labels.length > 0) {
            for (int i = 0; i < tabNames.length; i++) {
                if (tabNames[i].equals(labels[0])) {
                    optionIndex = i;
                    // setBackground exists only from API 16; older versions use the deprecated
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= 16) {
                        marketTradeBtn.setBackground(getResources().getDrawable(R.drawable.skin_button_red_white));
                    } else {
                        marketTradeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.skin_button_red_white));
                    }
                    rightTitleBtn.setVisibility(View.GONE);
                    rightTitleBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProductIntroActivity.start(HqDetailActivity2.this, labels[0]);
                        }
                    });
                    return;
                } else {
                    rightTitleBtn.setVisibility(View.GONE);
                }
            }
            optionIndex = -1;

            if (Build.VERSION.SDK_INT >= 16) {
                marketTradeBtn.setBackground(getResources().getDrawable(R.drawable.skin_button_gray_white));
            } else {
                marketTradeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.skin_button_gray_white));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hq_layout2;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // In landscape, back toggles the orientation and is consumed. In portrait it finishes,
        // starting MainActivity first when opened from a notification, and reports the key as not
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (appManager == null) {
                    appManager = LifecycleManager.getInstance();
                }
                appManager.toggleOrientation(this);
                handled = true;
            } else {
                if (fromNotify) {
                    startActivityWithExtras(MainActivity.class);
                }
                finish();
                handled = false;
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Releases the chart and the current detail page, and unregisters from the lifecycle
        // manager before the activity goes away.
        stockDetailsView.release();
        if (appManager != null) {
            appManager.unregister(this);
            appManager = null;
        }
        if (detailPage != null) {
            detailPage.release();
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        // Registers for push updates and lifecycle callbacks, reattaches the handler to dllCall
        // and starts the refresh timer; onPause undoes each of these steps.
        MarketPushManager.getInstance().addListener(this);
        appManager = LifecycleManager.getInstance();
        appManager.register(this);
        // Set refresh handler.
        if (dllCall != null) {
            dllCall.setHandler(handler);
        }
        if (refreshTimer != null) {
            refreshTimer.start(3000, 3000);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Detaching the handler and stopping the timer here stops ticks from calling refreshKLine
        // while the screen is paused.
        super.onPause();
        // Clear refresh handler.
        if (dllCall != null) {
            dllCall.removeHandler(handler);
        }

        if (refreshTimer != null) {
            refreshTimer.stop();
        }
        MarketPushManager.getInstance().removeListener(this);
    }


    /**
     * Set up the list and the tab mode for the current security type.
     */
    protected void setupList() {

        // A fresh StockAdapter is installed for each security.
        adapter = new StockAdapter(getApplicationContext());
        listView.setAdapter(adapter);

        // The low 7 bits choose the mode. 8 hides depth and uses the BlankMenu tabs in news mode,
        // 12 shows depth in news mode, and 32 uses news mode for one market and quote mode for
        // others. 5 chooses by comparing the market code decoded from FormatTransfer.toLH, and
        // every other type shows depth in quote mode.
        switch (secType & 0x7f) {
            case 5:
                String code = "";
                try {
                    byte buffer[] = FormatTransfer.toLH(dynaData.getMarket());
                    code = new String(buffer, 0, buffer.length, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("".equalsIgnoreCase(code)) {
                    stockDetailsView.getKTimeChartView().showDepth();
                    showNewsMode();
                    tabBar.setTabsFromResource(R.array.NewsF10Menu, selectedTab)
                            .setTextColorRes(R.color.gtab_text_selector);
                    tabBar.setItemSelection(selectedTab);
                } else {
                    stockDetailsView.getKTimeChartView().showDepth();
                    showHqMode();
                }
                break;

            case 8:
                stockDetailsView.getKTimeChartView().hideDepth();
                showNewsMode();
                tabBar.setTabsFromResource(R.array.BlankMenu, selectedTab)
                        .setTextColorRes(R.color.gtab_text_selector);
                tabBar.setItemSelection(selectedTab);
                break;

            case 12:
                stockDetailsView.getKTimeChartView().showDepth();
                showNewsMode();
                tabBar.setItemSelection(selectedTab);
                break;

            case 32:
                if (dynaData.getMarket() == (short) 0x4D50) {
                    stockDetailsView.getKTimeChartView().showDepth();
                    showNewsMode();
                    tabBar.setItemSelection(selectedTab);
                } else {
                    stockDetailsView.getKTimeChartView().showDepth();
                    showHqMode();
                }
                break;
            default:
                stockDetailsView.getKTimeChartView().showDepth();
                showHqMode();
                break;
        }
    }


    /**
     * Set head-view(child of parent-view)
     */
    protected void setupHeadView() {
        // Type 16 creates no head view, so headView keeps its earlier value, or stays null on
        // first load, in which case nothing is added. Every other type makes a new head view that
        // replaces the content of infoVLayout.
        switch (secType & 0x7f) {
            case 1:
                headView = new HqDetailHeadGGView(getApplicationContext());
                break;

            case 2:
                headView = new HqDetailHeadZSView(getApplicationContext());
                break;

            case 5:
                headView = new HqDetailHeadHJView(getApplicationContext());
                break;
            case 8:
                headView = new HqDetailHeadBKView(getApplicationContext());
                break;
            case 12:
                headView = new HqDetailHeadHJView(getApplicationContext());
                break;
            case 13:
                headView = new HqDetailHeadGGView(getApplicationContext());
                break;
            case 16:
                break;
            case 32:
                if (dynaData.getMarket() == (short) 0x4D50) {
                    headView = new HqDetailHeadHJView(getApplicationContext());
                } else {
                    headView = new HqDetailHeadQHView(getApplicationContext());
                }
                break;
            case 64:
                headView = new HqDetailHeadQHView(getApplicationContext());
                break;
            default:
                headView = new HqDetailHeadNormalView(getApplicationContext());
                break;
        }

        // Add head-view to parent-view
        if (headView != null) {
            // Clears infoVLayout first so that only the current head view is shown.
            infoVLayout.removeAllViews();
            infoVLayout.addView(headView);
        }
    }

    // Enter quotations only mode.
    private void showHqMode() {
        // Quote mode shows the list and puts headerView into mContain. It is removed from the list
        // header first because a view can have only one parent.
        ViewUtils.setVisible(tabBar, true);
        ViewUtils.setVisible(tabParent, true);
        ViewUtils.setVisible(listView, true);
        if (headingLayout.indexOfChild(headerView) != -1) {
            headingLayout.removeView(headerView);
        }

        if (mContain.indexOfChild(headerView) == -1) {
            mContain.addView(headerView);
        }
    }

    // Enter quotations and news mode.
    private void showNewsMode() {
        // News mode hides tabParent and the list and moves headerView into the list header. The
        // tab listener is set only once and kept across security switches.
        ViewUtils.setVisible(tabBar, true);
        ViewUtils.setVisible(tabParent, false);
        if (mContain.indexOfChild(headerView) != -1) {
            mContain.removeView(headerView);
        }

        if (headingLayout.indexOfChild(headerView) == -1) {
            headingLayout.addView(headerView);
        }

        ViewUtils.setVisible(listView, false);

        if (tabBar.getOnSelectionListener() == null) {
            TabSelectListener tabSelectListener = new TabSelectListener();
            tabBar.setOnSelectionListener(tabSelectListener);

        }
    }

    /**
     * TabSelectListener adds a page only when detailPage is set after this call; here the method
     * is empty.
     */
    protected void onTabSelected(int tab) {
    }


    /**
     * Requests the next batch starting at the first held bar's time, and handleKLine prepends the
     * reply. Nothing is requested while kLineList is empty.
     */
    private class LoadMoreListener implements KLineChartView.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            if (CollectionUtil.size(kLineList) > 0) {
                requestKLine((byte) klineType, (int) kLineList.get(0).getTime(), defaultCount);
            }
        }
    }


    /**
     * Saves the scroll position when scrolling stops, so that a tab switch can restore it. While
     * scrolling, it moves tabBar between tabParent in the header and mainTabParent above the list.
     */
    public class ScrollListener implements AbsListView.OnScrollListener {

        int scrollState;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.scrollState = scrollState;
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                savedFirstPos = listView.getFirstVisiblePosition();
                View firstView = listView.getChildAt(0);
                // With no visible child the saved offset is 0.
                savedTop = (firstView != null) ? firstView.getTop() : 0;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // tabBar is only moved while the list is moving.
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (firstVisibleItem == 0) {
                    View itemView = view.getChildAt(0);
                    if (itemView != null) {
                        int top = Math.abs(itemView.getTop());
                        // The bar is pinned once the header has scrolled past its own height minus
                        // the bar's height: with a 600 px header and a 100 px bar, it is pinned
                        // after more than 500 px.
                        if (top > headerView.getMeasuredHeight() - tabBar.getMeasuredHeight()) {
                            if (tabParent.indexOfChild(tabBar) != -1) {
                                tabParent.removeView(tabBar);
                            }
                            if (mainTabParent.indexOfChild(tabBar) == -1) {
                                mainTabParent.addView(tabBar);
                            }
                            ViewUtils.setVisible(mainTabParent, true);
                        } else {
                            if (mainTabParent.indexOfChild(tabBar) != -1) {
                                mainTabParent.removeView(tabBar);
                            }
                            if (tabParent.indexOfChild(tabBar) == -1) {
                                tabParent.addView(tabBar);
                            }
                            ViewUtils.setVisible(mainTabParent, true);
                        }
                    }
                } else {
                    // Past the first row the header is out of view, so the bar always stays
                    // pinned.
                    if (tabParent.indexOfChild(tabBar) != -1) {
                        tabParent.removeView(tabBar);
                    }
                    if (mainTabParent.indexOfChild(tabBar) == -1) {
                        mainTabParent.addView(tabBar);
                    }
                    ViewUtils.setVisible(mainTabParent, true);
                }
            }
        }

    }

    // Switches the detail page shown under the tab bar.
    private class TabSelectListener implements OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // Repeat taps on the selected tab do nothing. Otherwise the old page's view, its
            // observers and its resources are dropped before onTabSelected runs. Any new page is
            // then added to the footer, the adapter is cleared, and the page gets pageHeight and
            // refreshes.
            if (position != selectedTab) {
                selectedTab = position;

                if (detailPage != null) {
                    if (detailPage.getView() != null) {
                        footingLayout.removeView(detailPage.getView());
                    }
                    // Drop the previous detail page.
                    timeNotifier.deleteObservers();
                    klineNotifier.deleteObservers();
                    detailPage.release();
                    detailPage = null;
                }
                onTabSelected(position);
                // Show choose detail page's view.
                if (detailPage != null && detailPage.getView() != null) {
                    footingLayout.addView(detailPage.getView());
                    adapter.clear();
                    detailPage.setIndex(HqDetailActivity2.this.pageHeight);
                    detailPage.refresh();
                }

                // Restores the scroll position that ScrollListener saved, so the switch does not
                // jump the list.
                listView.setSelectionFromTop(savedFirstPos, savedTop);
            }
        }

    }


    /**
     * Chart callbacks: a period change sets klineType and reloads k-lines, and tapping the same
     * tab again returns to the time-share page.
     */
    private class DetailsListener implements StockDetailsView.StockLoadListener {
        @Override
        public void onPrepareLoad() {
        }

        @Override
        public void onBackToTimeChart() {
        }

        @Override
        public void onLoadStock(StockPeriod period, boolean auth) {
            Logger.debug(tag, "PeriodType==" + period.name());
            // Nothing is requested when auth is true, and klineType keeps its previous value.
            if (!auth) {
                klineType = toKLineType(period);
                reloadKLine();
            }
        }

        @Override
        public void onSameTabSelected() {
            Logger.debug(tag, "");
            // Setting klineType to -1 also makes later dyna replies restart the time-share
            // requests and skip the k-line merges.
            klineType = -1;
            timeList.clear();
            requestZsAndCjmx();
        }

        /**
         * Maps a chart period to the k-line cycle requested from the server.
         *
         * @param periodType
         * @return k-line cycle, or -1 if the period has none
         */
        private int toKLineType(StockPeriod periodType) {
            // Period ids 1 to 5 map to cycles 0 to 4, ids 8 and 9 to 7, id 10 to 8 and id 11 to 9.
            // Any other id gives -1, and reloadKLine does nothing for -1.
            int type;
            switch (periodType.getId()) {
                case 1:
                    type = 0;
                    break;
                case 2:
                    type = 1;
                    break;
                case 3:
                    type = 2;
                    break;
                case 4:
                    type = 3;
                    break;
                case 5:
                    type = 4;
                    break;
                case 8:
                case 9:
                    type = 7;
                    break;
                case 10:
                    type = 8;
                    break;
                case 11:
                    type = 9;
                    break;
                default:
                    type = -1;
                    break;
            }
            return type;
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the orientation from resources after super has applied newConfig.
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            setViewPortrait(HqDetailActivity2.this);
        else
            setViewLandscape(HqDetailActivity2.this);
    }

    @Override
    public void setViewPortrait(Activity activity) {
        // Portrait hides the title bar, the trade bar, the list and the vertical info, and shows
        // the horizontal info. headerView goes into the list header when a detail page exists, and
        // into mContain otherwise.
        Logger.info(tag, "HqDetailActivity setViewPortrait------------------");
        stockDetailsView.setViewPortrait(activity);

        ViewUtils.setVisible(infoHView, true);
        ViewUtils.setVisible(infoVLayout, false);
        ViewUtils.setVisible(tradeLayout, false);
        // Compares the whole secType with 16 and 32, not its low 7 bits.
        if (secType != 16 && secType != 32) {
            ViewUtils.setVisible(tabBar, true);
            ViewUtils.setVisible(tabParent, false);
        }
        ViewUtils.setVisible(titleBar, false);
        ViewUtils.setVisible(listView, false);
        if (detailPage != null) {
            if (mContain.indexOfChild(headerView) != -1) {
                mContain.removeView(headerView);
            }
            if (headingLayout.indexOfChild(headerView) == -1) {
                headingLayout.addView(headerView);
            }
        } else {
            if (headingLayout.indexOfChild(headerView) != -1) {
                headingLayout.removeAllViews();
            }
            if (mContain.indexOfChild(headerView) == -1) {
                mContain.addView(headerView);
            }
        }
    }

    @Override
    public void setViewLandscape(Activity activity) {
        // Landscape shows the vertical info, the tabs, the title bar and the trade bar. With a
        // detail page, headerView moves back to mContain and the list is shown; without one, the
        // list and headerView are left as they are.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Logger.info(tag, "HqDetailActivity setViewLandscape-----------dm.widthPixels=" + dm.widthPixels + "  dm.heightPixels=" + dm.heightPixels);
        stockDetailsView.setViewLandscape(activity);

        ViewUtils.setVisible(infoHView, false);
        ViewUtils.setVisible(infoVLayout, true);
        ViewUtils.setVisible(tabParent, true);
        ViewUtils.setVisible(tabBar, true);
        ViewUtils.setVisible(titleBar, true);
        ViewUtils.setVisible(tradeLayout, true);
        if (detailPage != null) {
            if (headingLayout.indexOfChild(headerView) != -1) {
                headingLayout.removeView(headerView);
            }

            ViewUtils.setVisible(listView, true);
            if (mContain.indexOfChild(headerView) == -1) {
                mContain.addView(headerView);
            }
        }
    }

    /**
     * Observable only notifies after setChanged, so notifyChanged sets it each time. Observers are
     * called on the caller's thread, which for klineNotifier is the thread running
     * onHandleMessage.
     */
    class ChangeNotifier extends Observable {
        public void notifyChanged() {
            setChanged();
            notifyObservers();
        }
    }
}
