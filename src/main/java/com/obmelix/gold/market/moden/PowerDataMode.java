/*
 * Bundles a main-force figure, dynamic quote data and a daily fund-flow record from the NetDll
 * interface, so they can be passed around as one object.
 */
package com.obmelix.gold.market.moden;

import com.obmelix.gold.market.netSocket.interfaces.NetDll;

public class PowerDataMode {
    /**
     * 主力数据
     */
    private float powerFloatData;
    /**
     * Set separately from powerFloatData; nothing here converts between the string and float
     * forms, so callers must keep the two in step.
     */
    private String powerData;
    /**
     * 动态数据
     */
    private DynaData dynaData;
    /**
     * 资金流向
     */
    private NetDll.NetInterface.STK_DAYSTAT zjlr;

    public float getPowerFloatData() {
        return powerFloatData;
    }

    public void setPowerFloatData(float powerFloatData) {
        this.powerFloatData = powerFloatData;
    }

    public String getPowerData() {
        return powerData;
    }

    public void setPowerData(String powerData) {
        this.powerData = powerData;
    }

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
}
