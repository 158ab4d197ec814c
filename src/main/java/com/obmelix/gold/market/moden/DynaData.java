/*
 * Serializable pairing of a short market value with one SEC_STATIC and one SEC_DYNA value from
 * NetDll.NetInterface. The setters are named setSecSatic and setSecDyna. Serializing this object
 * also serializes those two values, which fails if their types are not Serializable.
 */
package com.obmelix.gold.market.moden;

import com.obmelix.gold.market.netSocket.interfaces.NetDll;

import java.io.Serializable;

public class DynaData  implements Serializable {
    short market;
    NetDll.NetInterface.SEC_STATIC sec_static;
    NetDll.NetInterface.SEC_DYNA sec_dyna;
    public NetDll.NetInterface.SEC_STATIC getSec_static() {
        return sec_static;
    }
    public NetDll.NetInterface.SEC_DYNA getSec_dyna() {
        return sec_dyna;
    }
    public short getMarket() {

        return market;
    }
    public void setMarket(short market) {
        this.market = market;
    }
    public void setSecSatic(NetDll.NetInterface.SEC_STATIC sec_static) {
        this.sec_static = sec_static;
    }
    public void setSecDyna(NetDll.NetInterface.SEC_DYNA sec_dyna) {
        this.sec_dyna = sec_dyna;
    }
}
