/*
 * Drives quotes for four fixed markets: it asks the socket layer for dynamic quotes, picks the
 * selected market, then requests that market's intraday timeline and builds it. requestDynamicData
 * lazily creates netCall bound to handler, so replies arrive as messages: 36867 runs
 * handleDynaData and then requestTimeline, and 2 runs handleTimelineData. handleDynaData stores
 * dynaData and rebuilds tradeTimes. handleTimelineData reads dynaData to scale prices and rebuilds
 * minuteData, so the dynamic reply must come first. Both paths report to the static listeners
 * list, which getInstance and removeListener maintain.
 */
package com.obmelix.gold.quote;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.StockColorFormatter;
import com.obmelix.gold.market.category.QuoteConfig;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.moden.ZSMode;
import com.obmelix.gold.market.netSocket.DllCall;
import com.obmelix.gold.market.netSocket.FormatTransfer;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.Logger;
import com.obmelix.util.StockListManager;
import com.obmelix.util.TaskExecutor2;
import com.talranix.kedelllibrary.stock.Candle;
import com.talranix.kedelllibrary.stock.TradeRecord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class MarketDataManager {

    private final String tag = getClass().getSimpleName();

    // 合约选择数据
    public static final String[] symbolNames = {"黄金T+D", "白银T+D", "迷你黄金T+D", "伦敦黄金"};
    /**
     * Parallel arrays of four entries filled by initMarkets; dataIndex picks the same slot in
     * both, and handleDynaData copies marketCodes[dataIndex] into dynaData.
     */
    protected short[] marketCodes;
    protected String[] marketSymbols;
    protected byte marketType;

    /**
     * Static and shared by every instance. getInstance adds each caller and removeListener takes it
     * out again, so a listener added twice gets every event twice.
     */
    private static LinkedList<MarketDataListener> listeners = new LinkedList<>();
    private static MarketDataManager instance;

    /**
     * Set only by the constructor; events go to the static listeners list, so a listener passed
     * straight to the public constructor hears nothing unless it is also added through
     * getInstance.
     */
    MarketDataListener listener;
    DynaData dynaData;

    // 分时线相关
    Vector<Candle> minuteData = new Vector<Candle>();
    /**
     * Session ranges for the current market, rebuilt in handleDynaData and passed unchanged with
     * every timeline event.
     */
    List<TradeRecord> tradeTimes = new ArrayList<>();
    /**
     * Only compared with -1 in handleMessage; while it is -1, each dynamic reply clears minuteData
     * and requests the timeline again.
     */
    int pendingRequestId = -1;
    short zsMarket = 0;

    /**
     * Slot in the market arrays and the key read from each dynamic reply; 0 at start, changed by
     * selectIndex.
     */
    private int dataIndex = 0;

    // 网络请求接口
    DllCallInterface netCall;

    public MarketDataManager(MarketDataListener listener) {
        this.listener = listener;
        initMarkets();
    }


    /**
     * Class-locked so two first callers can't both build an instance. Only the first caller's
     * listener goes to the constructor; every call, first or later, appends its listener to
     * listeners.
     */
    public static synchronized MarketDataManager getInstance(MarketDataListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        if (instance == null) {
            instance = new MarketDataManager(listener);
        }
        return instance;
    }

    public static void removeListener(MarketDataListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Slots 0 to 2 share one market code and differ only by symbol; slot 3 uses a second code.
     * These slot numbers are the positions selectIndex takes.
     */
    public void initMarkets() {
        // 用4个市场
        marketCodes = new short[4];
        marketSymbols = new String[4];

        // 黄金、白银、迷你黄金 0 1 2
        marketCodes[0] = 0x4753;
        marketSymbols[0] = ("AuT+D");
        marketCodes[1] = 0x4753;
        marketSymbols[1] = ("AgT+D");
        marketCodes[2] = 0x4753;
        marketSymbols[2] = ("mAuT+D");

        marketCodes[3] = 0x4D50;
        marketSymbols[3] = ("AU");
    }


    /**
     * 请求动态行情数据
     */
    public void requestDynamicData() {
        // netCall is created on first use in either request method, with handler as its reply
        // target, so replies reach handleMessage.
        if (netCall == null) netCall = QuoteConfig.initDllCall(handler);
        Logger.log("请求动态");
        // Requests all four code/symbol pairs at once; the same 36867 is the message code that
        // handleMessage routes to handleDynaData.
        netCall.typeInterestAsk(false, marketCodes, marketSymbols, 36867);
    }

    /**
     * 请求分时走势
     */
    protected void requestTimeline() {
        if (netCall == null) netCall = QuoteConfig.initDllCall(handler);
        Logger.log("请求分时图");
        // Needs dynaData from an earlier handleDynaData, which supplies the market and the label
        // the timeline is asked for.
        netCall.typeZsAsk((byte) 0, zsMarket, dynaData.getMarket(), dynaData.getSec_static().m_strLabel, (short) 2);
    }

    /**
     * Builds the candles inside TaskExecutor2.postToMain, then posts the listener calls on
     * handler. A null message object is ignored.
     */
    private void handleTimelineData(Object obj) {
        if (obj == null) return;
        final ZSMode zsMode = (ZSMode) obj;

        TaskExecutor2.postToMain(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.info(tag, "displayZSData=====================");
                    zsMode.getZsRes();
                    List<NetDll.NetInterface.MIN_ZS> zses = zsMode.getMinZses();
                    // 此处决定小数点后几位
                    double divisor = Math.pow(10, dynaData.getSec_static().m_nPriceDigit);
                    // With m_nPriceDigit 2 the divisor is 100, so a raw price of 52345 becomes
                    // 523.45; prevClose is scaled with the same divisor.
                    float prevClose = (float) StockListManager.getScaledPrice(dynaData.getSec_static(), divisor);

                    double maSum = 0;
                    double lastPrice = 0;
                    double lastOpenIntest = 0;
                    // Rebuilt from empty each time so that index i in minuteData matches index i
                    // in zses, which the day-low check below relies on.
                    minuteData.clear();
                    for (int i = 0; i < zses.size(); i++) {
                        NetDll.NetInterface.MIN_ZS min_zs = zses.get(i);
                        Candle d = new Candle();
                        // 有的时候价格是0x0000 不正常的数据
                        double open = min_zs.m_dwPrice / divisor;
                        // A zero price is filled only for the listed low-7-bit market types:
                        // leading zeros take prevClose, later ones the last nonzero price. With
                        // prevClose 500 and prices 0, 502, 0, the opens are 500, 502, 502; other
                        // types keep 0.
                        if (open == 0) {
                            if ((marketType & 0x7F) == 5 || (marketType & 0x7F) == 4 || (marketType & 0x7F) == 32
                                    || (marketType & 0x7F) == 64
                                    || (marketType & 0x7F) == 12 || (marketType & 0x7F) == 2) {
                                if (lastPrice == 0) open = prevClose;//第一个没数据的取昨收
                                else open = lastPrice;//其他取上一个成交价
                            }
                        } else {
                            lastPrice = open;
                        }
                        d.setOpen(open);
                        // Candle fields are reused: low holds the raw lVolume and volume the raw
                        // lAmount, while high and close below hold differences from earlier
                        // entries.
                        d.setLow(min_zs.lVolume);
                        d.setVolume(min_zs.lAmount);
                        // lastOpenIntest holds the last nonzero volume. Volumes 100, 150, 0, 180
                        // give highs 100, 50, 0, 30.
                        if (i > 0) {
                            if (min_zs.lVolume == 0) {
                                d.setHigh(0);
                            } else {
                                d.setHigh(min_zs.lVolume - lastOpenIntest);
                                lastOpenIntest = min_zs.lVolume;
                            }
                            // Unlike high, a zero lAmount gets no special case: amounts 10, 25, 0
                            // give closes 10, 15, -25.
                            d.setClose(min_zs.lAmount - zses.get(i - 1).lAmount);
                        } else {
                            d.setClose(min_zs.lAmount);
                            d.setHigh(min_zs.lVolume);
                            lastOpenIntest = min_zs.lVolume;
                        }

                        // 低于当日最低价时取上一个价格，首个取昨收
                        if (d.getOpen() < dynaData.getSec_dyna().m_dwLow / divisor) {
                            // An open below the scaled day low is replaced by the previous
                            // candle's open, or by prevClose for the first candle. This runs after
                            // the zero fill, so filled values are checked too.
                            if (i > 0) {
                                d.setOpen(minuteData.get(i - 1).getOpen());
                            } else {
                                d.setOpen(prevClose);
                            }
                        }

                        double yestclose = (float) (dynaData.getSec_dyna().m_dwHigh / divisor);
                        double goldToplimit = dynaData.getSec_dyna().m_dwLow / divisor;

                        // Amount holds the running mean of the opens so far: opens 5, 7, 6 give 5,
                        // 6, 6.
                        if (marketType != -126) {
                            double value = d.getOpen();
                            maSum += value;
                            d.setAmount(maSum / (i + 1));
                        }

                        minuteData.add(d);
                    }
                    // Listeners are called only when marketType isn't -126 and at least one candle
                    // was built, and the calls go through handler.post.
                    if (marketType != -126 && CollectionUtil.isNotEmpty(minuteData)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                double yestclose = (float) (dynaData.getSec_dyna().m_dwHigh / divisor);
                                double goldToplimit = dynaData.getSec_dyna().m_dwLow / divisor;

                                // The range line is drawn when either scaled bound is nonzero; the
                                // same bounds go out as the high and low arguments, with 0 as
                                // nBuy.
                                boolean drawRangeLine = (yestclose != 0 || goldToplimit != 0);
                                if (!CollectionUtil.isEmpty(listeners)) {
                                    for (MarketDataListener l : listeners) {
                                        if (l != null) {
                                            l.onTimelineData(minuteData,
                                                    tradeTimes,
                                                    // 上限
                                                    (float) (dynaData.getSec_dyna().m_dwHigh / divisor),
                                                    // 下限
                                                    (float) (dynaData.getSec_dyna().m_dwLow / divisor),
                                                    0,
                                                    prevClose,
                                                    dynaData.getSec_static().m_nPriceDigit,
                                                    drawRangeLine);
                                            // After the timeline, each listener also receives the
                                            // newest candle on its own.
                                            if (minuteData.size() > 0)
                                                l.onMinuteData(minuteData.get(minuteData.size() - 1));
                                        }
                                    }
                                }
                            }
                        });
                    }


                } catch (Exception ex) {
                    // Any exception, such as one from a null dynaData, ends this message with a
                    // stack trace and no listener calls; minuteData may be left partly built.
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the manager. Message codes other than the two below are ignored.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 动态
                case 36867:
                    // handleDynaData runs first so that dynaData is set before requestTimeline
                    // reads it.
                    handleDynaData(msg.obj);
                    // 第一次进来需要请求一次分时
                    if (pendingRequestId == -1) {
                        minuteData.clear();
                        requestTimeline();
                    }
                    break;
                //分时数据
                case 2:
                    handleTimelineData(msg.obj);
                    break;


            }
        }
    };

    /**
     * Takes the SparseArray entry keyed by dataIndex; anything other than a DynaData there is
     * ignored.
     */
    private void handleDynaData(Object obj) {
        if (obj == null) return;
        SparseArray<Object> data = (SparseArray<Object>) obj;
        // Returns when the array is empty or has no more entries than dataIndex; with three
        // entries and dataIndex 3, nothing happens.
        if (data == null || data.size() <= 0 || data.size() <= dataIndex)
            return;

        Object data1 = data.get(dataIndex);

        if (data1 instanceof DynaData) {
            dynaData = (DynaData) data1;
            final float divisor = (float) Math.pow(10, dynaData.getSec_static().m_nPriceDigit);
            // Market is set to the code of the selected index.
            dynaData.setMarket(marketCodes[dataIndex]);

            // 交易时间索引
            int dynaTradeTimeParamIndex = dynaData.getSec_static().m_nTradeTime;
            // Finds the first server market base whose m_wMarket, passed through
            // FormatTransfer.reverseShort, equals the market code. tradeTimes is rebuilt from its
            // m_nNum entries at slot m_nTradeTime; with no match, tradeTimes keeps its old
            // contents.
            if (DllCall.getInstance().getMarketBaseInfos() != null) {
                for (NetDll.NetInterface.SERVMARKETBASE baseTmp : DllCall.getInstance().getMarketBaseInfos()) {
                    if (FormatTransfer.reverseShort(baseTmp.m_wMarket) == dynaData.getMarket()) {
                        tradeTimes.clear();
                        NetDll.NetInterface.SEC_TRADETIME secTradeTime = baseTmp.m_SecTradeTime[dynaTradeTimeParamIndex];
                        for (int j = 0; j < secTradeTime.m_nNum; ++j) {
                            TradeRecord tradeRecord = new TradeRecord();
                            // Each TradeRecord stores m_wEnd through setSide and m_wOpen through
                            // setMarket.
                            tradeRecord.setSide(secTradeTime.m_TradeTime[j].m_wEnd);
                            tradeRecord.setMarket(secTradeTime.m_TradeTime[j].m_wOpen);
                            tradeTimes.add(tradeRecord);
                        }

                        break;
                    }
                }
            }

            NetDll.NetInterface.SEC_STATIC secSta = dynaData.getSec_static();
            NetDll.NetInterface.SEC_DYNA sec_dyna = dynaData.getSec_dyna();
            double preClose = StockListManager.getScaledPrice(secSta, divisor);

            StockColorFormatter.buildColoredDiff(sec_dyna.m_dwNew / divisor, preClose, secSta.m_nPriceDigit, false);

            // Every listener gets the same DynaData and the current marketType byte.
            if (!CollectionUtil.isEmpty(listeners)) {
                for (MarketDataListener l : listeners) {
                    if (l != null) l.onDynaData(dynaData, marketType);
                }
            }
        }

    }


    /**
     * position must be 0 to 3, the size of marketCodes; the next dynamic reply handled is read at
     * this index.
     */
    public void selectIndex(int position) {
        this.dataIndex = position;
        requestDynamicData();
    }


}
