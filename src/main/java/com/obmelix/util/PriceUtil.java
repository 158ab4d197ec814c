/*
 * A thin static front for price scaling and the user's saved stock list, where every method
 * forwards to StockListManager. All price getters, whatever their name, return the same value from
 * getScaledPrice for a given SEC_STATIC and multiple. The option-named methods are aliases of the
 * stock-named ones. The list methods take a Context and go through StockListManager, so any stored
 * list they share lives there.
 */
package com.obmelix.util;

import android.app.Activity;
import android.content.Context;

import com.obmelix.gold.market.moden.AddStocks;
import com.obmelix.gold.market.moden.DynaDataRes;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;

/**
 * 行情价格计算与自选股操作(委托 StockListManager)
 * 协议价格为整数，multiple = 10^价格小数位
 */
public class PriceUtil {

    /**
     * 基准价(昨收)：昨收 / multiple，cType 为 7、8、16 时按 StockListManager.getScaledPrice 取总发行量
     */
    public static double toPrice(NetDll.NetInterface.SEC_STATIC secStatic, double multiple) {
        // All scaling is done by StockListManager.getScaledPrice. The seven price methods below
        // only call this one, so changing it changes all of them.
        return StockListManager.getScaledPrice(secStatic, multiple);
    }

    public static double calcPrice(NetDll.NetInterface.SEC_STATIC secStatic, double multiple) {
        return toPrice(secStatic, multiple);
    }

    public static double calcPreClose(NetDll.NetInterface.SEC_STATIC secStatic, double multiple) {
        return toPrice(secStatic, multiple);
    }

    /**
     * Returns exactly the toPrice value; no averaging happens here.
     */
    public static double calcAvgPrice(NetDll.NetInterface.SEC_STATIC secStatic, double multiple) {
        return toPrice(secStatic, multiple);
    }

    public static double calcStandard(NetDll.NetInterface.SEC_STATIC secStatic, double multiple) {
        return toPrice(secStatic, multiple);
    }

    public static double getBasePrice(NetDll.NetInterface.SEC_STATIC secStatic, double multiple) {
        return toPrice(secStatic, multiple);
    }

    public static double getPreClose(NetDll.NetInterface.SEC_STATIC secStatic, double multiple) {
        return toPrice(secStatic, multiple);
    }

    public static double getLastClose(NetDll.NetInterface.SEC_STATIC secStatic, double multiple) {
        return toPrice(secStatic, multiple);
    }

    public static String formatName(String name) {
        return StockListManager.normalizeIndexName(name);
    }

    /**
     * 有自选股时才可编辑
     */
    public static boolean canEditOptional(Context context) {
        return StockListManager.hasStocks(context);
    }

    public static AddStocks loadStocks(Context context) {
        return StockListManager.getStocks(context);
    }

    /**
     * @return -1 没找到
     */
    public static int findStockIndex(Context context, short market, String label) {
        return StockListManager.findStockIndex(context, market, label);
    }

    /**
     * Alias of findStockIndex, including its -1 result when nothing matches.
     */
    public static int findOptionIndex(Context context, short market, String label) {
        return findStockIndex(context, market, label);
    }

    public static void addStock(Context context, String name, short market, String label) {
        StockListManager.addStock(context, name, market, label);
    }

    public static void addOption(Context context, String name, short market, String label) {
        addStock(context, name, market, label);
    }

    /**
     * The index is a position in the list StockListManager keeps, as returned by findStockIndex or
     * findOptionIndex.
     */
    public static void removeOption(Context context, int idx) {
        StockListManager.removeStock(context, idx);
    }

    /**
     * Both detail openers call the same StockListManager.openDetailActivity name; this one passes
     * an Activity, while showDetail passes a plain Context.
     */
    public static void openStockDetail(Activity activity, DynaDataRes data, int position, byte attrType) {
        StockListManager.openDetailActivity(activity, data, position, attrType);
    }

    public static void showDetail(Context context, DynaDataRes data, int position, byte attrType) {
        StockListManager.openDetailActivity(context, data, position, attrType);
    }
}
