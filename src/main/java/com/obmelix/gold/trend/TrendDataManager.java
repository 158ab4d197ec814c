/*
 * Drives a minute chart for one of four fixed instruments over a native market-data interface.
 * requestInterest asks for quotes on all four, and each quote reply (message 36867) reaches the
 * handler. The handler stores the entry for pageIndex, rebuilds the trading sessions, notifies
 * listeners and then requests that instrument's minute data. The minute reply (message 3) is
 * turned into bars on a worker thread and posted back through the handler to the listeners. A
 * quote reply must set dynaData before minute data can be requested, and every listener registered
 * through getInstance shares one instance.
 */
package com.obmelix.gold.trend;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.StockColorFormatter;
import com.obmelix.gold.market.dll.DllCallFactory;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.moden.ZSMode;
import com.obmelix.gold.market.netSocket.DllCall;
import com.obmelix.gold.market.netSocket.FormatTransfer;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.Logger;
import com.obmelix.util.PriceUtil;
import com.obmelix.util.TaskExecutor2;
import com.talranix.kedelllibrary.stock.TimePoint;
import com.talranix.kedelllibrary.stock.TradeSession;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class TrendDataManager {
    /**
     * Created by the first getInstance call and then reused by every later call.
     */
    private static TrendDataManager instance;
    public static final String[] productNames={"黄金T+D","白银T+D","迷你黄金T+D","伦敦黄金"};
    DllCallInterface dllInterface;
    DynaData dynaData;
    /**
     * Parallel arrays indexed by pageIndex: marketTypes[i] pairs with marketCodes[i].
     */
    protected short[] marketTypes;
    protected String[]  marketCodes;
    /**
     * Compared against several values in displayZsData, but nothing in this class assigns it. At
     * its default of 0 the zero-price fill is skipped and averages are computed.
     */
    protected byte  tradeFlags;
    /**
     * Rebuilt from scratch on every minute reply and filled while holding its own monitor.
     */
    Vector<TimePoint> minuteBars=new Vector<TimePoint>();
    /**
     * Session open and end times for the current instrument, replaced on each quote reply whose
     * market is found.
     */
    List<TradeSession> tradeTimes=new ArrayList<>();
    /**
     * Stays -1 in this class, so every quote reply also triggers a new minute-data request.
     */
    int requestState=-1;
    /**
     * Sent unchanged with each minute-data request.
     */
    short zsType=0;
    /**
     * Selects which quote entry and which marketTypes slot are used; set by switchPage.
     */
    private int pageIndex=0;
    private final String logTag=this.getClass().getSimpleName();
    /**
     * Static and shared. getInstance appends and removeListener takes out, so registering twice
     * gives duplicate callbacks.
     */
    private static LinkedList<TrendListener> listeners=new LinkedList<>();
    TrendListener listener;

    public TrendDataManager(@NonNull TrendListener listener){
        this.listener=listener;
        initMarketCodes();
    }

    /**
     * The listener is added on every call, but only the first caller's listener is passed to the
     * constructor; later listeners are reached only through the shared list. Synchronizing on the
     * class stops two threads from both building an instance.
     */
    public static synchronized TrendDataManager getInstance(@NonNull TrendListener listener){
        synchronized (TrendDataManager.listeners){
            listeners.add(listener);
        }
        if(instance==null){
            instance=new TrendDataManager(listener);
        }
        return instance;
    }

    /**
     * Removes a single occurrence, so a listener added twice must be removed twice.
     */
    public static void removeListener(TrendListener listener){
        synchronized (TrendDataManager.listeners){
            listeners.remove(listener);
        }
    }

    /**
     * The four slots line up with the four names in productNames, so valid page indexes run from 0
     * to 3.
     */
    public void initMarketCodes(){
        marketTypes = new short[4];
        marketCodes=new String[4];
        //设置默认类型
        marketTypes[0] = 18259;
        marketCodes[0] = "AuT+D";

        //设置默认类型
        marketTypes[1] = 18259;
        marketCodes[1] = "AgT+D";

        //设置默认类型
        marketTypes[2] = 18259;
        marketCodes[2] = "mAuT+D";

        //设置默认类型
        marketTypes[3] = 19792;
        marketCodes[3] = "AU";
    }

    /**
     * The last argument is the message code the reply arrives with, which the handler dispatches
     * on. The interface is created lazily with this handler so its replies land there.
     */
    public void requestInterest(){
        if(dllInterface==null) {
            dllInterface =  DllCallFactory.create(handler);
        }
        Logger.log("请求动态");
        dllInterface.typeInterestAsk(false, marketTypes,marketCodes,36867);
    }

    //请求分时图数据
    protected void requestZsData(){
        // Without a quote reply there is no market or label to ask for, so the call is dropped.
        if(dynaData==null){
            return;
        }
        if(dllInterface==null) {
            dllInterface =  DllCallFactory.create(handler);
        }
        Logger.log("请求分时图");
        // The trailing 3 is the message code that the handler routes to displayZsData.
        dllInterface.typeZsAsk((byte)0,zsType, dynaData.getMarket(), dynaData.getSec_static().m_strLabel, (short) 3);
    }

    /**
     * Parses minute data on a worker thread, rebuilds minuteBars and posts a copy of the bars to
     * the listeners on the handler thread.
     */
    private void displayZsData(Object obj) {
        if(obj==null){
            return;
        }
        final ZSMode zsMode=(ZSMode)obj;
        TaskExecutor2.postTask(0, new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.info(logTag,"displayZSData=====================");
                    zsMode.getZsRes();
                    List<NetDll.NetInterface.MIN_ZS> zs=zsMode.getMinZses();
                    double price=0;
                    //最近一个不为0的价格
                    double lastPrice=0;
                    double increaseVolume=0;
                    int shift=dynaData.getSec_static().m_nPriceDigit;
                    // Prices arrive as scaled integers: with m_nPriceDigit 2, multiple is 100, so
                    // an m_dwPrice of 123456 becomes 1234.56.
                    final double multiple=Math.pow(10, shift);
                    //开盘基准价
                    final float basePrice=(float)(PriceUtil.getBasePrice(dynaData.getSec_static(),multiple));
                    //总口径
                    double tempAmount = 0;
                    double average = 0;
                    synchronized (minuteBars) {
                    minuteBars.clear();
                    for (int i = 0; i < zs.size(); i++) {
                        NetDll.NetInterface.MIN_ZS min_zs = zs.get(i);
                        TimePoint bar=new TimePoint();
                        // 价格调整
                        price=min_zs.m_dwPrice/multiple;
                        // A zero price is filled only when the low seven bits of tradeFlags match
                        // one of the listed values. The fill uses the last nonzero price, or
                        // basePrice before any nonzero price has been seen; otherwise the bar
                        // keeps 0.
                        if(price==0){
                            if((tradeFlags & (byte)0x7f)==5
                                    || (tradeFlags&(byte)0x7f)==4
                                    || (tradeFlags&(byte)0x7f)==32
                                    || (tradeFlags&(byte)0x7f)==64
                                    || (tradeFlags&(byte)0x7f)==12
                                    || (tradeFlags&(byte)0x7f)==2
                                    ){
                                price = lastPrice==0?basePrice:lastPrice;
                            }
                        }else{
                            lastPrice=price;
                        }
                        bar.setPrice(price);
                        // 量调整
                        bar.setTotalVolume(min_zs.lVolume);
                        // 金额调整
                        bar.setTotalAmount(min_zs.lAmount);
                        // Cumulative volumes 100, 0, 150 give bar volumes 100, 0 and 50, because a
                        // zero bar does not reset increaseVolume. Amount always subtracts the
                        // previous entry's amount.
                        if (i>0) {
                            //量=本分钟bar-前一个交易分钟bar
                            //金额=本分钟bar（m_lAmount是累积值）-前一个交易分钟的m_lAmount
                            if(min_zs.lVolume==0){//当前bar成交量为0，直接置0
                                bar.setVolume(0);
                            }else{
                                //如果当期成交量为有效值，则将此成交量作为计算依据进行迭代计算
                                bar.setVolume(min_zs.lVolume-increaseVolume);
                                increaseVolume=min_zs.lVolume;
                            }
                            bar.setAmount(min_zs.lAmount-zs.get(i-1).lAmount);
                        } else {
                            bar.setAmount(min_zs.lAmount);
                            bar.setVolume(min_zs.lVolume);
                            increaseVolume=min_zs.lVolume;
                        }
                        // A price below the session low is replaced by the previous bar's price.
                        // minuteBars.get(i-1) matches zs index i only because the list is cleared
                        // before each reply's bars are added.
                        if(bar.getPrice()<dynaData.getSec_dyna().m_dwLow/multiple){
                            bar.setPrice(0 == i ? basePrice:minuteBars.get(i-1).getPrice());
                        }
                        // When tradeFlags equals 0x82, averages are skipped and listeners are not
                        // notified either.
                        if(tradeFlags != (byte)0x82) {
                            //均价，为到当前点的价格累计值／点数
                            tempAmount += bar.getPrice();
                            // A plain running mean of bar prices, not weighted by volume: prices
                            // 10, 12, 14 give averages 10, 11, 12.
                            average = tempAmount / (i+1);
                            bar.setAverage(average);
                        }

                        minuteBars.add(bar);
                    }
                    if(tradeFlags != (byte)0x82 && CollectionUtil.isNotEmpty(minuteBars)){
                        // The listeners get a copy: the next reply clears and refills minuteBars
                        // on this worker while they may still walk the list.
                        final Vector<TimePoint> bars = new Vector<TimePoint>(minuteBars);
                        handler.post(new Runnable() {
                            @Override public void run() {
                                // d is the high rounded to float precision; hasRange is true when
                                // either the high or the low is nonzero.
                                double d = dynaData.getSec_dyna().m_dwHigh /multiple;
                                d = (float) d;

                                if (!CollectionUtil.isEmpty(listeners)) {
                                    for (TrendListener l : listeners) {
                                        if (l != null) {
                                            // average is passed as 0, and the preClose slot
                                            // receives basePrice.
                                            l.onTrendUpdated(bars, tradeTimes,
                                                    (float) ((double) dynaData.getSec_dyna().m_dwHigh /multiple),
                                                    (float) ((double) dynaData.getSec_dyna().m_dwLow/multiple),
                                                    0,
                                                    basePrice,
                                                    dynaData.getSec_static().m_nPriceDigit,
                                                    (d != 0) || (((double) dynaData.getSec_dyna().m_dwLow/multiple) != 0));
                                            if (bars.size() > 0) {
                                                // The newest bar is also sent on its own after the
                                                // full list.
                                                l.onMinuteBar(bars.get(bars.size() - 1));
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses only the entry stored at key pageIndex, and only when pageIndex is below the array's
     * size. In any other case dynaData is unchanged and no callbacks are sent.
     */
    private void handleDynaData(Object obj) {
        if(obj!=null){
            SparseArray<DynaData> dynaDatas=(SparseArray)obj;
            if(dynaDatas!=null&&dynaDatas.size()>0&&pageIndex<dynaDatas.size()){
                Object dyObj=dynaDatas.get(pageIndex);
                if(dyObj instanceof DynaData){
                    dynaData=(DynaData)dyObj;
                    float multiple=(float)Math.pow(10.0, dynaData.getSec_static().m_nPriceDigit);
                    // The quote's market is overwritten with the configured type, so the session
                    // lookup and requestZsData use it.
                    dynaData.setMarket(marketTypes[pageIndex]);
                    //获取当前的市场交易时间
                    byte tradeType=dynaData.getSec_static().m_nTradeTime;
                    //根据市场来获取交易时间
                    if(DllCall.getInstance().getMarketBaseInfos()!=null){
                        for(NetDll.NetInterface.SERVMARKETBASE base:DllCall.getInstance().getMarketBaseInfos()){
                            // The first base info whose converted market equals the quote's market
                            // wins; if none matches, tradeTimes keeps the previous sessions.
                            if(FormatTransfer.reverseShort(base.m_wMarket)==dynaData.getMarket()){
                                tradeTimes.clear();
                                // m_nTradeTime selects which of the market's session tables
                                // applies, and m_nNum gives how many of its entries are read.
                                NetDll.NetInterface.SEC_TRADETIME time=base.m_SecTradeTime[tradeType];
                                for(int i=0;i<time.m_nNum;i++){
                                    TradeSession tt=new TradeSession();
                                    tt.setEnd(time.m_TradeTime[i].m_wEnd);
                                    tt.setOpen(time.m_TradeTime[i].m_wOpen);
                                    tradeTimes.add(tt);
                                }
                                break;
                            }
                        }
                    }
                    NetDll.NetInterface.SEC_STATIC secStatic=dynaData.getSec_static();
                    NetDll.NetInterface.SEC_DYNA secDyna=dynaData.getSec_dyna();
                    double base=PriceUtil.getBasePrice(secStatic,multiple);
                    StockColorFormatter.buildColoredDiff(secDyna.m_dwNew/multiple, base, secStatic.m_nPriceDigit, false);
                    if(!CollectionUtil.isEmpty(listeners)){
                        for(TrendListener l:listeners){
                            if(l!=null){
                                // Runs on the handler's thread, before handleMessage sends the
                                // minute-data request.
                                l.onDynaData(dynaData,tradeFlags);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handler() binds to the looper of the thread that builds the manager, so these cases and
     * every posted Runnable run on that thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 36867:
                    handleDynaData(msg.obj);
                    // minuteBars is emptied here and rebuilt when the minute reply arrives.
                    if(requestState == -1){
                        minuteBars.clear();
                        requestZsData();
                    }
                    break;

                case 3:
                    displayZsData(msg.obj);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * index must be 0 to 3, the range of marketTypes; the new page takes effect when the next
     * quote reply arrives.
     */
    public void switchPage(int index){
        pageIndex=index;
        requestInterest();
    }
}
