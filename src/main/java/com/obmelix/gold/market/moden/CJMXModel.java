/*
 * Pairs one CJMX_RES value with a list of CJMX values, both NetDll.NetInterface types. The setter
 * is named setCJMXRes while the getter is getpRes; both use the pRes field.
 */
package com.obmelix.gold.market.moden;

import com.obmelix.gold.market.netSocket.interfaces.NetDll;

import java.util.List;

public class CJMXModel {
    NetDll.NetInterface.CJMX_RES pRes;
    List<NetDll.NetInterface.CJMX> cjmxList;

    public NetDll.NetInterface.CJMX_RES getpRes() {
        return pRes;
    }

    public void setCJMXRes(NetDll.NetInterface.CJMX_RES pRes) {
        this.pRes = pRes;
    }

    public List<NetDll.NetInterface.CJMX> getCjmxList() {
        return cjmxList;
    }

    public void setCjmxList(List<NetDll.NetInterface.CJMX> cjmxList) {
        this.cjmxList = cjmxList;
    }
}
