/*
 * Keeps the logged-in user's stock watch list as JSON in preferences, keyed by user id, with a
 * per-user in-memory cache that every read and write goes through. Adding rejects an existing
 * market and label pair, puts the new stock first, and saves with a StockSyncManager release;
 * removal saves without it. Price scaling, index name shortening and opening the quote detail
 * screen sit alongside.
 */
package com.obmelix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;

import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.GsonHolder;
import com.zenratra.library.util.PrefsStorage;
import com.zenratra.library.util.StringUtils;
import com.dorvaro.LoginManager;
import com.obmelix.gold.market.data.StockSyncManager;
import com.obmelix.gold.market.detail.HqDetailActivity2;
import com.obmelix.gold.market.moden.AddIndexs;
import com.obmelix.gold.market.moden.AddStocks;
import com.obmelix.gold.market.moden.DynaDataRes;
import com.obmelix.gold.market.moden.Stock;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 价格缩放
 * 自选股票信息管理
 */
public class StockListManager {
    /**
     * 按照当前显示的价格计算出缩放比例
     * 缩放比例 = 昨收价/当前显示的价格
     * cType 为 7、8、16 且总发行量不为0时，缩放比例 = 总发行量/当前显示的价格
     */
    public static double getScaledPrice(NetDll.NetInterface.SEC_STATIC secStatic, double price) {
        // The base ratio is previous close over price, so 1000 / 10 = 100; a price of 0 gives
        // infinity or NaN rather than an exception.
        double scaledPrice = secStatic.m_dwLastClose / price;

        byte cType = secStatic.m_cType;
        if (cType == 7
                || cType == 8
                || cType == 16) {
            // For the three listed cType values, total issued replaces the previous close, but
            // only when it is non-zero.
            if (secStatic.lTotalIssued != 0) {
                scaledPrice = secStatic.lTotalIssued / price;
            }
        }
        return scaledPrice;
    }

    public static void openDetailActivity(Context ctx, DynaDataRes data, int postion,byte attrType) {
        Intent intent = new Intent(ctx, HqDetailActivity2.class);
        intent.putExtra("data", data);
        intent.putExtra("position", postion);
        intent.putExtra("attrType", attrType);
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(ctx instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * Maps a fixed set of full index names to short display names; any other name is returned
     * unchanged.
     */
    public static String normalizeIndexName(String marketName){
        if (StringUtils.isEqual(marketName, "恒生中国企业指数")) {
            marketName = "国企指数";
        }else if (StringUtils.isEqual(marketName, "恒生香港中资企业指数")) {
            marketName = "红筹指数";
        } else if (StringUtils.isEqual(marketName, "道琼斯工业平均指")) {
            marketName = "道琼斯指";
        } else if (StringUtils.isEqual(marketName, "纳斯达克综合指数")) {
            marketName = "纳斯达克";
        } else if (StringUtils.isEqual(marketName, "标普500指数")) {
            marketName = "标普500";
        } else if (StringUtils.isEqual(marketName, "IF当月连续")) {
            marketName = "沪深当月";
        } else if (StringUtils.isEqual(marketName, "中500IC当月连续")){
            marketName = "中证当月";
        } else if (StringUtils.isEqual(marketName, "上50IH当月连续")){
            marketName = "上证当月";
        } else if (StringUtils.isEqual(marketName, "五年国债当季连续")){
            marketName = "国债当季";
        } else if (StringUtils.isEqual(marketName, "十年国债当季连续")){
            marketName = "十年当季";
        }
        return marketName;
    }

    /**
     * Both maps are keyed by the user id string, so each logged-in user has their own cached list
     * object.
     */
    private static Map<String, AddStocks> stockCache = new ArrayMap<>();
    private static Map<String, AddIndexs> indexCache = new ArrayMap<>();


    /**
     * 添加自选股
     *
     * @return true 添加成功，false 已存在
     */
    public static boolean addStock(Context context,String stockName, short market, String label) {
        String userName = String.valueOf(LoginManager.getInstance().getUserId());
        AddStocks addStocks = getStocks(context);
        // 第一次添加自选股
        if (addStocks == null) {
            // Null only arrives when loading threw, since empty storage yields a new empty
            // AddStocks; a fresh object is then filled and saved.
            AddStocks newAdd = new AddStocks();
            insertStock(context, stockName, market, label, userName, newAdd);
            return true;
        }

        // 先判断是不是已经添加了该股票了
        int idx = findStockIndex(context, market, label);
        // Duplicates are found by market plus label; the stock name is not compared.
        if (idx != -1) {// 已经添加
            return false;
        }
        insertStock(context, stockName, market, label, userName, addStocks);
        return true;
    }

    public static AddStocks getStocks(Context context) {
        String userName = String.valueOf(LoginManager.getInstance().getUserId());
        AddStocks addStocks = stockCache.get(userName);
        // On a cache miss, the JSON stored under the user id is parsed. An empty string makes Gson
        // return null, so an empty AddStocks is cached instead.
        if (addStocks == null) {
            try {
                String str = PrefsStorage.getString(userName, "", context, "stockSelected");
                addStocks = GsonHolder.getGson().fromJson(str,
                        AddStocks.class);
                if (addStocks == null) {
                    addStocks = new AddStocks();
                }
                stockCache.put(userName, addStocks);
            } catch (Exception e) {
                // A failure is only printed. Nothing is cached and null is returned, so the next
                // call reads storage again.
                e.printStackTrace();
            }
        }
        return addStocks;
    }

    public static boolean hasStocks(Context context) {
        String userName = String.valueOf(LoginManager.getInstance().getUserId());
        AddStocks addStocks = getStocks(context);
        return addStocks != null && CollectionUtil.isNotEmpty(addStocks.getStocks());
    }

    /**
     * 删除指定位置的自选股
     */
    public static void removeStock(Context context, int idx) {
        // -1, the not-found value of findStockIndex, is ignored; a real removal is saved without
        // the sync release.
        if (idx != -1){
            AddStocks addStocks = getStocks(context);
            if (addStocks != null) {
                addStocks.getStocks().remove(idx);
                save(context, addStocks);
            }
        }
    }

    /**
     * 查找股票
     *
     * @return -1 没找到
     */
    public static int findStockIndex(Context context, short market, String label) {
        AddStocks addStocks = getStocks(context);
        if (addStocks != null) {
            List<Stock> stockList = addStocks.getStocks();
            if (CollectionUtil.isNotEmpty(stockList)) {
                // Returns the first index whose market and label both match.
                for (int i = 0; i < stockList.size(); i++) {
                    Stock stock = addStocks.getStocks().get(i);
                    if (stock.getMarket() == market && StringUtils.isEqual(label, stock.getLabel())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    private static void insertStock(Context context,String stockName, short market, String label, String userName,AddStocks addStocks) {
        Stock item = new Stock();
        item.setLabel(label);
        item.setMarket(market);
        item.setStockName(stockName);
        item.setAddTime(System.currentTimeMillis());
        List<Stock> stocks = addStocks.getStocks();
        // A missing list is created, and the new stock goes to index 0 so the newest addition
        // comes first.
        if (stocks == null){
            stocks = new ArrayList<>();
        }
        stocks.add(0, item);
        addStocks.setStocks(stocks);
        saveAndRefresh(context, addStocks);
    }

    /**
     * 保存
     */
    public static void saveAndRefresh(Context context, AddStocks addStocks) {
        writeStocks(context, addStocks);
        // After writing, the StockSyncManager instance is released; save skips this step.
        StockSyncManager.getInstance().release();
    }

    /**
     * 保存
     */
    public static void save(Context context, AddStocks addStocks) {
        writeStocks(context, addStocks);
    }

    public static void writeStocks(Context context, AddStocks addStocks) {
        // The cache gets the same object that is serialised, so later reads return it without
        // parsing again.
        String userName = String.valueOf(LoginManager.getInstance().getUserId());
        // 写入磁盘的同时更新缓存
        stockCache.put(userName, addStocks);
        PrefsStorage.putString(userName, GsonHolder.getGson().toJson(addStocks),
                context ,
                "stockSelected");
    }


}
