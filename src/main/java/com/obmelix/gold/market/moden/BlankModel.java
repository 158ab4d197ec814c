/*
 * Plain holder for a list of STKOFBLANK values from NetDll.NetInterface; the setter stores the
 * given list reference and the getter returns that same reference.
 */
package com.obmelix.gold.market.moden;

import com.obmelix.gold.market.netSocket.interfaces.NetDll;

import java.util.List;

public class BlankModel {

    List<NetDll.NetInterface.STKOFBLANK> stkofblanks;

    public List<NetDll.NetInterface.STKOFBLANK> getStkofblanks() {
        return stkofblanks;
    }

    public void setStkofblanks(List<NetDll.NetInterface.STKOFBLANK> stkofblanks) {
        this.stkofblanks = stkofblanks;
    }
}
