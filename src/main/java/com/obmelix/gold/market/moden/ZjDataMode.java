/*
 * Bundles dynamic quote data, a daily fund-flow record and a sector fund-flow record from NetDll.
 * It carries the same first two pieces as PowerDataMode, but has the sector entry in place of a
 * main-force figure.
 */
package com.obmelix.gold.market.moden;

import com.obmelix.gold.market.netSocket.interfaces.NetDll;

public class ZjDataMode {
    /**
     * 动态数据
     */
    private DynaData dynaData;
    /**
     * 资金流向
     */
    private NetDll.NetInterface.STK_DAYSTAT zjlr;
    /**
     * 板块资金流
     */
    private NetDll.NetInterface.BKLZLDSTK bklzldstk;

    public DynaData getDynaData() {
        return dynaData;
    }

    public void setDynaData(DynaData dynaData) {
        this.dynaData = dynaData;
    }

    public NetDll.NetInterface.STK_DAYSTAT getZjlr() {
        return zjlr;
    }

    public void setZjlr(NetDll.NetInterface.STK_DAYSTAT zjlr) {
        this.zjlr = zjlr;
    }

    public NetDll.NetInterface.BKLZLDSTK getBklzldstk() {
        return bklzldstk;
    }

    public void setBklzldstk(NetDll.NetInterface.BKLZLDSTK bklzldstk) {
        this.bklzldstk = bklzldstk;
    }
}
