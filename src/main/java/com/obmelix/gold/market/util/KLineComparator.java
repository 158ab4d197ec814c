/*
 * Provides a comparator that sorts StockSnapshot by ascending time, and a helper that opens the
 * quote detail screen for one symbol. open builds a one-item DynaDataRes and fills the static
 * record with both plain strings and length-prefixed byte fields. It attaches an empty dynamic
 * record and hands the list to StockListManager at index 0.
 */
package com.obmelix.gold.market.util;

import android.content.Context;

import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.moden.DynaDataRes;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.StockListManager;
import com.talranix.kedelllibrary.stock.StockSnapshot;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * K线排序与行情详情入口
 */
public class KLineComparator {

    /**
     * 按时间升序
     */
    public static final Comparator<StockSnapshot> BY_TIME = new Comparator<StockSnapshot>() {
        @Override
        public int compare(StockSnapshot a, StockSnapshot b) {
            // Long.compare gives the sign directly, with no overflow from subtracting two longs.
            return Long.compare(a.getTime(), b.getTime());
        }
    };

    /**
     * 打开单个品种的行情详情(代码、名称、市场)
     */
    public static void open(Context context, String label, String name, short market) {
        NetDll.NetInterface.SEC_STATIC secStatic = new NetDll.NetInterface.SEC_STATIC();
        secStatic.mLabel = label;
        secStatic.utf8Name = name;
        // The label is encoded with the platform default charset, while the name on the next line
        // is encoded as UTF-8 explicitly.
        putLengthPrefixed(secStatic.m_strLabel, label.getBytes());
        putLengthPrefixed(secStatic.m_strUtf8Name, name.getBytes(Charset.forName("utf-8")));

        DynaData data = new DynaData();
        data.setMarket(market);
        data.setSecSatic(secStatic);
        data.setSecDyna(new NetDll.NetInterface.SEC_DYNA());

        List<DynaData> list = new ArrayList<>();
        list.add(data);
        DynaDataRes res = new DynaDataRes();
        // Total 1, position 0 and count 1 describe a list holding only this item, matching the
        // index 0 passed to openDetailActivity.
        res.setTotal(1);
        res.setPos(0);
        res.setNum(1);
        res.setObjects(list);
        StockListManager.openDetailActivity(context, res, 0, (byte) 1);
    }

    /**
     * 协议字串：首字节为长度
     */
    private static void putLengthPrefixed(byte[] target, byte[] value) {
        // Reserves one byte for the length and truncates what does not fit. For example, a 6-byte
        // label in a 10-byte field stores 6 followed by those bytes, while a 12-byte label stores
        // 9 and its first nine bytes. The target must hold at least one byte.
        int len = Math.min(value.length, target.length - 1);
        target[0] = (byte) len;
        System.arraycopy(value, 0, target, 1, len);
    }
}
