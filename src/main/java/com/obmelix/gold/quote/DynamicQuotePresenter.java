/*
 * Subscribes to dynamic quotes for three fixed contracts through a native call object and sends
 * each decoded batch to every registered listener. getInstance hands out one shared instance.
 * Listeners live in a static list, so adding and removing them does not depend on the instance.
 * subscribe creates the call object bound to a Handler. Replies reach that Handler, are unpacked
 * from a SparseArray and are delivered to the listeners; unsubscribe detaches the Handler.
 */
package com.obmelix.gold.quote;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.StockColorFormatter;
import com.obmelix.gold.market.dll.DllCallFactory;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.Logger;
import com.obmelix.util.PriceUtil;
import com.talranix.kedelllibrary.stock.TradeSession;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DynamicQuotePresenter {
    private static DynamicQuotePresenter instance;

    private static LinkedList<DynaDataListener> listeners = new LinkedList<>();
    public static final String[] productNames = {"黄金T+D", "白银T+D", "迷你黄金T+D"};

    /**
     * Every call appends the listener, even one already in the list, so a listener added twice
     * gets each batch twice until it is removed twice; only the first caller's listener is kept in
     * the instance field.
     */
    public static synchronized DynamicQuotePresenter getInstance(@NonNull DynaDataListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        if (instance == null) {
            instance = new DynamicQuotePresenter(listener);
        }
        return instance;
    }

    public static void removeListener(DynaDataListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    DynaDataListener listener;
    private int requestCount = 0;

    private final String tag = getClass().getSimpleName();

    public DynamicQuotePresenter(@NonNull DynaDataListener listener) {
        this.listener = listener;
        init();
    }

    List<TradeSession> stocks = new ArrayList<>();

    /**
     * Three parallel entries: types[i] and codes[i] describe one contract and are passed together
     * to typeInterestAsk.
     */
    public void init() {
        types = new short[3];
        codes = new String[3];

        types[0] = 18259;
        codes[0] = "AuT+D";

        types[1] = 18259;
        codes[1] = "AgT+D";

        types[2] = 18259;
        codes[2] = "mAuT+D";
    }

    /**
     * The call object is created on subscribe when none exists and bound to this handler. The 36870 passed
     * here must match the message id the handler switches on, or responses are dropped.
     */
    public void subscribe() {
        if (dllCall == null) {
            dllCall = DllCallFactory.create(handler);
        }
        Logger.d(tag, "请求动态....");
        dllCall.typeInterestAsk(false, types, codes, 36870);

    }

    /**
     * A no-argument Handler binds to the Looper of the thread that creates the presenter, so
     * batches are handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 36870: {
                    onDataReceived(msg.obj);
                }
                break;
            }
        }
    };
    DynaData data;

    private void onDataReceived(Object object) {
        if (object == null) {
            return;
        }
        Logger.d(tag, "收到displayInterest....");


        @SuppressWarnings("unchecked") SparseArray<Object> array = (SparseArray<Object>) object;

        // An empty batch delivers nothing to listeners, not even an empty list.
        if (array == null || array.size() < 1) {
            return;
        }
        List<DynaData> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            Object o = array.get(i);
            // Entries of any other type are skipped.
            if (o instanceof DynaData) {
                // This field keeps the last record of the most recent batch.
                data = (DynaData) o;
                // Prices arrive as scaled integers: with m_nPriceDigit 2 the divisor is 100, so
                // m_dwNew 123456 means 1234.56.
                float price_digit = (float) Math.pow(10.0, data.getSec_static().m_nPriceDigit);
                NetDll.NetInterface.SEC_STATIC sec_static = data.getSec_static();
                NetDll.NetInterface.SEC_DYNA sec_dyna = data.getSec_dyna();
                double open_price = PriceUtil.calcPrice(sec_static, price_digit);
                StockColorFormatter.buildColoredDiff(sec_dyna.m_dwNew / price_digit, open_price, sec_static.m_nPriceDigit, false);
                // With no listeners, the whole batch is dropped at its first record.
                if (CollectionUtil.isEmpty(listeners)) {
                    return;
                }
                list.add(data);
            }
        }
        // All listeners receive the same list object, so if one changes it, the others see the
        // change.
        for (DynaDataListener listener : listeners) {
            if (listener != null) {
                listener.onDataChanged(list);
            }
        }
    }

    /**
     * Null until subscribe and again after unsubscribe; subscribe recreates it when needed.
     */
    DllCallInterface dllCall;
    protected short[] types;
    protected String[] codes;

    /**
     * Detaches the handler and drops the call object; listeners stay registered in the static list
     * until removeListener.
     */
    public void unsubscribe() {
        if (dllCall != null) {
            dllCall.removeHandler(handler);
            dllCall = null;
        }
    }
}
