/*
 * Wraps the inherited putObject and getObject as public static saveObject and readObject, which
 * store and read objects by string key.
 */
package com.obmelix.gold.market.data;

/**
 * 行情缓存：CRC、文件与市场信息(InvestNurseLog)，对象走 AppPrefs 的对象存储
 */
public class MarketCache extends InvestNurseLog {

    public static void saveObject(String key, Object obj) {
        putObject(key, obj);
    }

    public static Object readObject(String key) {
        return getObject(key);
    }

}
