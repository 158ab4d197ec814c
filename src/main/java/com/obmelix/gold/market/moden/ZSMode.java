/*
 * Pairs a parsed ZS_RES response from NetDll with a list of MIN_ZS intraday points, so both travel
 * as one object.
 */
package com.obmelix.gold.market.moden;

import com.obmelix.gold.market.netSocket.interfaces.NetDll;

import java.util.List;

public class ZSMode {
    /**
     * zs解析对象
     */
    NetDll.NetInterface.ZS_RES zsRes;
    /**
     * 分时数据
     */
    List<NetDll.NetInterface.MIN_ZS> minZses;

    public NetDll.NetInterface.ZS_RES getZsRes() {
        return zsRes;
    }

    public void setZsRes(NetDll.NetInterface.ZS_RES zsRes) {
        this.zsRes = zsRes;
    }

    public List<NetDll.NetInterface.MIN_ZS> getMinZses() {
        return minZses;
    }

    public void setMinZses(List<NetDll.NetInterface.MIN_ZS> minZses) {
        this.minZses = minZses;
    }
}
