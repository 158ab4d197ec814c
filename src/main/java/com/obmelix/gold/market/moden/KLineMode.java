package com.obmelix.gold.market.moden;

import com.obmelix.gold.market.netSocket.interfaces.NetDll;

import java.util.List;

/**
 * Pairs a parsed K-line response with its daily bars. The fields are package-private, so this
 * package can set them without the setters.
 */
public class KLineMode {
    /**
     * kline解析对象
     */
    NetDll.NetInterface.KLINE_RES klineRes;
    /**
     * 日线
     */
    List<NetDll.NetInterface.KLINE> klines;
    /**
     * true when this answers a request for the bars before a given time (loading more)
     */
    boolean more;

    public NetDll.NetInterface.KLINE_RES getKlineRes() {
        return klineRes;
    }

    public void setKlineRes(NetDll.NetInterface.KLINE_RES klineRes) {
        this.klineRes = klineRes;
    }

    public List<NetDll.NetInterface.KLINE> getKlines() {
        return klines;
    }

    public void setKlines(List<NetDll.NetInterface.KLINE> klines) {
        this.klines = klines;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
