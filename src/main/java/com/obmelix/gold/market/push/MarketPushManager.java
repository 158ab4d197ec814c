/*
 * A lazily created singleton that forwards register, unregister and post calls to MainThreadBus,
 * so listeners receive events only through that bus. refreshOption boxes its flag and posts it
 * through push like any other event.
 */
package com.obmelix.gold.market.push;

import com.obmelix.gold.market.event.MainThreadBus;

/**
 * 行情推送：经 MainThreadBus 把事件投递给已注册的页面(主线程)
 * push(String) 打开自选管理，refreshOption(Boolean) 标记自选列表有变更
 */
public class MarketPushManager {
    private static MarketPushManager instance;

    public static synchronized MarketPushManager getInstance() {
        if (instance == null) {
            instance = new MarketPushManager();
        }
        return instance;
    }

    public void addListener(Object listener) {
        MainThreadBus.getInstance().register(listener);
    }

    public void removeListener(Object listener) {
        MainThreadBus.getInstance().unregister(listener);
    }

    public void push(Object event) {
        MainThreadBus.getInstance().post(event);
    }

    /**
     * 自选列表已变更
     */
    public void refreshOption(boolean changed) {
        push(Boolean.valueOf(changed));
    }
}
