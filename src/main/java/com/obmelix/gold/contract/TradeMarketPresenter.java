/*
 * Keeps a trading screen's quote grid and its total floating profit-and-loss label in step with
 * live market data. Quotes arrive either as key/value maps through onResult, which the handler
 * hands to updateQuoteViews, or as DynaData lists through onDataChanged, which fills the grid
 * directly. Both paths pass each instrument's last price to onPriceUpdate, which tracks three
 * instrument prices and, once all three are positive, has updateTotalFloat recompute the total
 * from the holdings stored by setHoldData. The static price map lets other code read the latest
 * prices through getLatestPrice, and unregister detaches the listener and drops the views.
 */
package com.obmelix.gold.contract;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.library.util.StringUtils;
import com.zenratra.library.util.StockColorFormatter;
import com.obmelix.gold.R;
import com.obmelix.gold.widget.ResultCallback;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.gold.model.SpotQueryGoldHoldModel;
import com.obmelix.gold.quote.DynaDataListener;
import com.obmelix.gold.quote.DynamicQuotePresenter;
import com.obmelix.model.BaseEvent;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;
import com.obmelix.util.PriceUtil;
import com.obmelix.view.NumEditerWidget;
import com.talranix.kedelllibrary.util.NumberFormatter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易行情相关的Presenter
 */
public class TradeMarketPresenter extends BaseTradePresenter implements ResultCallback, DynaDataListener {
    /**
     * Label for the summed floating profit; it stays null until setHoldData supplies it, and
     * updateTotalFloat writes nothing before then.
     */
    private TextView totalFloatView;
    /**
     * Optional input that is pre-filled once with the latest price while it is empty and its
     * auto-change flag is set.
     */
    private NumEditerWidget amountInput;

    /**
     * Two-decimal price format used by formatValue and for the change-rate percentage, e.g. 401.2
     * becomes "401.20".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Whole-number format used by formatValue for lot counts.
     */
    private DecimalFormat intFormat = new DecimalFormat("0");

    // 浮动盈亏
    private static List<SpotQueryGoldHoldModel.LoopResult> loopResults = new ArrayList<>();
    // 当前选中的合约
    private String instId = PRODUCT_NAMES[0];
    // 当前金价数据
    private float auPrice = 0;
    /**
     * Each of these three prices stays 0 until its first tick, and the total floating profit is
     * recomputed only after all of them are above zero.
     */
    private float agPrice = 0;
    private float mAuPrice = 0;
    // 当前行情数据
    private static HashMap<String, ConcurrentHashMap<String, String>> quoteCache = new HashMap<>();
    // 当前最新价格
    private static HashMap<String, Double> latestPrices = new HashMap<>();

    // 行情界面视图
    // 所有单元格的视图, 格式为二维数组
    private View[][] cellViews;

    /**
     * The grid is rows of [left, right] cells: row 0 holds the last price and an arrow image, row
     * 1 the change and change rate, row 2 the lower and upper limit, rows 3 to 5 the first three
     * ask levels and rows 6 to 8 the first three bid levels, each as price and volume.
     */
    public TradeMarketPresenter(View[][] quoteCellViews) {
        cellViews = quoteCellViews;

        // The quote subscriber is obtained with this presenter as its argument, and subscription
        // starts at once, so ticks can arrive before setAmountInput or setHoldData have run.
        quoteSubscriber = DynamicQuotePresenter.getInstance(this);
        quoteSubscriber.subscribe();
    }

    /**
     * May be called after quotes have started; the first quote that finds the input empty and
     * auto-changing fills it.
     */
    public void setAmountInput(NumEditerWidget amountInput) {
        this.amountInput = amountInput;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        super.onEventMainThread(baseEvent);

        switch (baseEvent.getEvent()) {

        }
    }

    //===================================================================
    // Begin行情相关代码
    //===================================================================
    private DynamicQuotePresenter quoteSubscriber;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the presenter, so
     * quotes posted by onResult are handled, and views touched, on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 0 is the only message type. It is sent by onResult.
            switch (msg.what) {
                case 0:
                    ConcurrentHashMap<String, String> quote = (ConcurrentHashMap<String, String>) msg.obj;
                    String instID = quote.get("instID");
                    String price = quote.get("last");
                    onPriceUpdate(instID, price);

                    // The newest map for each instrument id replaces the previous entry in the
                    // static cache, which all instances share.
                    ConcurrentHashMap<String, String> oldQuote = quoteCache.get(instID);
                    if (oldQuote != null)
                        quoteCache.remove(oldQuote);
                    quoteCache.put(instID, quote);

                    // Every quote updates the prices and the cache, but only the currently
                    // selected instrument redraws the grid.
                    if (instId.equals(instID)) {
                        updateQuoteViews(quote);
                    }
                    break;
            }
        }
    };

    @Override
    public void onResult(ConcurrentHashMap<String, String> quote) {
        // Wraps the map in a what-0 message so the view work runs on the handler's thread rather
        // than the caller's.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = quote;
        handler.sendMessage(msg);
    }

    @Override
    public void unregister() {
        // Clearing the views makes onDataChanged skip its work, and removing the listener stops
        // further quote callbacks.
        super.unregister();
        DynamicQuotePresenter.removeListener(this);

        cellViews = null;
        amountInput = null;
    }

    /**
     * 格式化数据
     */
    private String formatValue(String value, int type) {
        // Any value containing "--" is returned unchanged; otherwise type 0 parses an int and
        // formats it without decimals, and any other type parses a float and formats two decimals,
        // e.g. "1234.5" becomes "1234.50". A value that does not parse throws
        // NumberFormatException to the caller.
        if (!value.contains("--")) {
            switch (type) {
                case 0:
                    value = intFormat.format(Integer.parseInt(value));
                    break;
                case 1:
                    value = priceFormat.format(Float.parseFloat(value));
                    break;
                default:
                    value = priceFormat.format(Float.parseFloat(value));
                    break;
            }
        }
        return value;
    }

    /**
     * 设置合约ID
     */
    public void setInstId(String instId) {
        // A changed instrument id re-subscribes so the selected instrument's quotes keep flowing;
        // an unchanged id does nothing.
        if (this.instId != instId) {
            this.instId = instId;

            subscribe();
        }
    }

    /**
     * 获取最新价格
     */
    public static double getLatestPrice(String instID) {
        // Parentheses are removed because onDataChanged stores prices under labels without them,
        // e.g. "(AuT+D)" is looked up as "AuT+D".
        instID = instID.replaceAll("\\(|\\)", "");
        double price = 0;
        if (latestPrices != null) {
            try {
                // For an id with no stored price, get returns null and unboxing it throws; the
                // catch absorbs this and the method returns 0.
                price = latestPrices.get(instID);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return price;
    }

    private void onPriceUpdate(String instID, String price) {
        // Only the three instrument labels tested below change state; any other id, or a price
        // that does not parse (caught below), is ignored.
        if (StringUtils.isEmpty(instID)) {
            return;
        }
        try {
            float newPrice = Float.parseFloat(price);
            if ("AuT+D".equals(instID)) {
                // The stored price changes only when the new tick differs, and the total is
                // recomputed only when the other two prices are already positive, so all three
                // inputs of updateTotalFloat are known.
                if (auPrice != newPrice) {
                    auPrice = newPrice;
                    if (agPrice > 0 && mAuPrice > 0) {
                        Logger.d("floating", "mAuNewPrice=" + auPrice);
                        updateTotalFloat();
                    }
                }
            } else if ("mAuT+D".equals(instID)) {
                if (mAuPrice != newPrice) {
                    mAuPrice = newPrice;
                    if (agPrice > 0 && auPrice > 0) {
                        Logger.d("floating", "mmAuNewPrice=" + mAuPrice);
                        updateTotalFloat();
                    }
                }
            } else if ("AgT+D".equals(instID)) {
                if (agPrice != newPrice) {
                    agPrice = newPrice;
                    if (auPrice > 0 && mAuPrice > 0) {
                        Logger.d("floating", "mAgNewPrice=" + agPrice);
                        updateTotalFloat();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新行情界面
     */
    public void updateQuoteViews(ConcurrentHashMap<String, String> info) {
        try {
            // When a map, a view grid or a non-empty grid is missing, this branch writes the "--"
            // placeholder into every cell.
            if (info == null || cellViews == null || cellViews.length <= 0) {
                ((TextView) cellViews[0][0]).setText("--");
                ((ImageView) cellViews[0][1]).setImageResource(0);
                ((TextView) cellViews[1][0]).setText("--");
                ((TextView) cellViews[1][1]).setText("--");
                ((TextView) cellViews[2][0]).setText("--");
                ((TextView) cellViews[2][1]).setText("--");
                ((TextView) cellViews[3][0]).setText("--");
                ((TextView) cellViews[3][1]).setText("--");
                ((TextView) cellViews[4][0]).setText("--");
                ((TextView) cellViews[4][1]).setText("--");
                ((TextView) cellViews[5][0]).setText("--");
                ((TextView) cellViews[5][1]).setText("--");
                ((TextView) cellViews[6][0]).setText("--");
                ((TextView) cellViews[6][1]).setText("--");
                ((TextView) cellViews[7][0]).setText("--");
                ((TextView) cellViews[7][1]).setText("--");
                ((TextView) cellViews[8][0]).setText("--");
                ((TextView) cellViews[8][1]).setText("--");
                return;
            }

            // 如果输入框的值是空的，则根据最新价格设置
            if (amountInput != null && amountInput.isValueEmpty() && amountInput.isAutoChange()) {
                // After this first fill auto-change is switched off, so later ticks do not
                // overwrite what the user types.
                amountInput.applyValue(Float.parseFloat(info.get("last")));
                amountInput.setAutoChange(false);
            }

            // 用来做颜色切换
            int textcColorBlack = cellViews[0][0].getContext().getResources().getColor(R.color.text_black);
            int textcColorRed = cellViews[0][0].getContext().getResources().getColor(R.color.text_fd4);
            int textcColorGreen = cellViews[0][0].getContext().getResources().getColor(R.color.text_58);

            float upDown = Float.parseFloat(info.get("upDown"));
            // The variable named green is reused for the chosen colour: red when the change is
            // positive, green when it is negative and black when it is zero.
            textcColorGreen = upDown > 0 ? textcColorRed : (upDown < 0 ? textcColorGreen : textcColorBlack);
            ((TextView) cellViews[0][0]).setText(formatValue(info.get("last"), 1));
            ((TextView) cellViews[0][0]).setTextColor(textcColorGreen);
            ((ImageView) cellViews[0][1]).setImageResource(upDown > 0 ? R.drawable.trade_plus_n : R.drawable.trade_drop);

            ((TextView) cellViews[1][0]).setText(formatValue(String.valueOf(upDown), 1));
            ((TextView) cellViews[1][0]).setTextColor(textcColorGreen);
            // The rate arrives as a fraction, so 0.0123 is shown as "1.23%".
            float upDownRate = Float.parseFloat(info.get("upDownRate")) * 100;
            ((TextView) cellViews[1][1]).setText(priceFormat.format(upDownRate) + "%");
            ((TextView) cellViews[1][1]).setTextColor(textcColorGreen);

            ((TextView) cellViews[2][0]).setText("" + formatValue(info.get("lowLimit"), 1));
            ((TextView) cellViews[2][1]).setText("" + formatValue(info.get("highLimit"), 1));
            ((TextView) cellViews[3][0]).setText("" + formatValue(info.get("ask1"), 1));
            ((TextView) cellViews[3][1]).setText(formatValue(info.get("askLot1"), 0));
            ((TextView) cellViews[4][0]).setText("" + formatValue(info.get("ask2"), 1));
            ((TextView) cellViews[4][1]).setText(formatValue(info.get("askLot2"), 0));
            ((TextView) cellViews[5][0]).setText("" + formatValue(info.get("ask3"), 1));
            ((TextView) cellViews[5][1]).setText(formatValue(info.get("askLot3"), 0));
            ((TextView) cellViews[6][0]).setText("" + formatValue(info.get("bid1"), 1));
            ((TextView) cellViews[6][1]).setText(formatValue(info.get("bidLot1"), 0));
            ((TextView) cellViews[7][0]).setText("" + formatValue(info.get("bid2"), 1));
            ((TextView) cellViews[7][1]).setText(formatValue(info.get("bidLot2"), 0));
            ((TextView) cellViews[8][0]).setText("" + formatValue(info.get("bid3"), 1));
            ((TextView) cellViews[8][1]).setText(formatValue(info.get("bidLot3"), 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //===================================================================
    // Begin浮动盈亏计算
    //===================================================================

    public void setHoldData(List<SpotQueryGoldHoldModel.LoopResult> data, TextView totalFloatView) {
        try {
            // Null data keeps the previous holdings. If copyList throws, totalFloatView
            // is not replaced either.
            if (data != null) {
                // A deep copy is stored in the static list, so later changes to the caller's list
                // do not alter the holdings used for the total.
                loopResults = copyList(data);
            }
            this.totalFloatView = totalFloatView;

            // All three prices must have ticked above zero before a total is shown; until then the
            // label reads "--".
            if (auPrice > 0 && agPrice > 0 && mAuPrice > 0) {
                updateTotalFloat();
            } else {
                this.totalFloatView.setText("--");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises the whole list to bytes and reads it back, giving an independent copy; every
     * element must be Serializable, or the stream throws.
     */
    public static <T> List<T> copyList(List<T> src)
            throws Exception {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        out.close();
        byte[] bytes = byteOut.toByteArray();
        ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return (List<T>) in.readObject();
    }

    public void updateTotalFloat() {
        // Sums each holding's profit, buy side as volume times (current price minus buy average
        // price) and sell side as volume times (sell average price minus current price), scaled
        // per agreement number: "3" uses the first price times 1000, "7" the second price times 1,
        // "9" the third price times 100, and other numbers add nothing. Example for "3": buy
        // volume 2 at 400 with the price at 401 gives 2 × 1 × 1000 = 2000, sell volume 1 at 402
        // gives 1000, total "3000.00".
        if (loopResults != null && totalFloatView != null) {
            float mAuFloat, mkAuFloat;
            float totolFloat = 0;
            for (int i = 0; i < loopResults.size(); i++) {
                SpotQueryGoldHoldModel.LoopResult loopResult = loopResults.get(i);
                if ("3".equals(loopResult.getAgreementNo())) {
                    mAuFloat = (Float.parseFloat(loopResult.getBuyHoldVolume())) * (auPrice - Float.parseFloat(loopResult.getBuyEvenPrice()));
                    mAuFloat = mAuFloat * 1000;
                    mkAuFloat = (Float.parseFloat(loopResult.getSaleHoldVolume())) * (Float.parseFloat(loopResult.getSaleEvenPrice()) - auPrice);
                    mkAuFloat = mkAuFloat * 1000;
                    totolFloat += (mAuFloat + mkAuFloat);
                } else if ("7".equals(loopResult.getAgreementNo())) {
                    mAuFloat = (Float.parseFloat(loopResult.getBuyHoldVolume())) * (agPrice - Float.parseFloat(loopResult.getBuyEvenPrice()));
                    mkAuFloat = (Float.parseFloat(loopResult.getSaleHoldVolume())) * (Float.parseFloat(loopResult.getSaleEvenPrice()) - agPrice);
                    totolFloat += (mAuFloat + mkAuFloat);
                } else if ("9".equals(loopResult.getAgreementNo())) {
                    mAuFloat = (Float.parseFloat(loopResult.getBuyHoldVolume())) * (mAuPrice - Float.parseFloat(loopResult.getBuyEvenPrice()));
                    mAuFloat = mAuFloat * 100;
                    mkAuFloat = (Float.parseFloat(loopResult.getSaleHoldVolume())) * (Float.parseFloat(loopResult.getSaleEvenPrice()) - mAuPrice);
                    mkAuFloat = mkAuFloat * 100;
                    totolFloat += (mAuFloat + mkAuFloat);
                }
                Logger.d("totolFloat", "totolFloat=" + totolFloat);
            }
            totalFloatView.setText(String.valueOf(String.format("%.2f", totolFloat)));
        }
    }

    //===================================================================
    // Begin金价相关代码
    //===================================================================
    @Override
    public void onDataChanged(List<DynaData> dynaDatas) {
        // Nothing happens for an empty list or after unregister has cleared the views.
        if (!CollectionUtil.isEmpty(dynaDatas) && cellViews != null) {
            String name = instId.replaceAll("\\(|\\)", "");
            for (int i = 0; i < dynaDatas.size(); i++) {
                DynaData data = dynaDatas.get(i);
                NetDll.NetInterface.SEC_STATIC ecStatic = data.getSec_static();
                NetDll.NetInterface.SEC_DYNA ecDyna = data.getSec_dyna();

                // Only the item whose label matches the selected instrument, with parentheses
                // removed, refreshes the grid; every item still updates the stored prices below.
                if (name.equals(ecStatic.mLabel)) {
                    // Raw prices are integers scaled by 10^m_nPriceDigit, e.g. 2 digits and
                    // m_dwNew 40123 give 401.23.
                    float multiple = (float) Math.pow(10, data.getSec_static().m_nPriceDigit);
                    double standPrice = PriceUtil.calcStandard(ecStatic, multiple);
                    StockColorFormatter.buildColoredDiff(ecDyna.m_dwNew / multiple, standPrice, ecStatic.m_nPriceDigit, false);

                    // 如果输入框的值是空的，则根据最新价格设置
                    if (amountInput != null && amountInput.isValueEmpty() && amountInput.isAutoChange()) {
                        amountInput.applyValue(ecDyna.m_dwNew / multiple);
                        amountInput.setAutoChange(false);
                    }

                    // 用来做颜色切换
                    int textcColorBlack = cellViews[0][0].getContext().getResources().getColor(R.color.text_black);
                    int textcColorRed = cellViews[0][0].getContext().getResources().getColor(R.color.text_fd4);
                    int textcColorGreen = cellViews[0][0].getContext().getResources().getColor(R.color.text_58);

                    // The change is measured against the reference price from
                    // PriceUtil.calcStandard, and the rate below is change / reference × 100.
                    float upDown = (float) ((ecDyna.m_dwNew / multiple) - standPrice);
                    textcColorGreen = upDown > 0 ? textcColorRed : (upDown < 0 ? textcColorGreen : textcColorBlack);
                    ((TextView) cellViews[0][0]).setText(formatValue(String.valueOf(ecDyna.m_dwNew / multiple), 1));
                    ((TextView) cellViews[0][0]).setTextColor(textcColorGreen);
                    ((ImageView) cellViews[0][1]).setImageResource(upDown > 0 ? R.drawable.trade_plus_n : R.drawable.trade_drop);

                    ((TextView) cellViews[1][0]).setText(formatValue(String.valueOf(upDown), 1));
                    ((TextView) cellViews[1][0]).setTextColor(textcColorGreen);
                    ((TextView) cellViews[1][1]).setText(priceFormat.format(upDown / standPrice * 100) + "%");
                    ((TextView) cellViews[1][1]).setTextColor(textcColorGreen);
                    Logger.d("TradeMarketPresenter", "standPrice=" + standPrice + "...............");
                    // The upper limit is the reference price plus 8% for "AgT+D" and plus 6% for
                    // every other label.
                    double limitPice = 0;
                    if (ecStatic.mLabel.equals("AgT+D")) {
                        limitPice = standPrice * 0.08 + standPrice;
                    } else {
                        limitPice = standPrice * 0.06 + standPrice;
                    }

                    DecimalFormat decimalFormat = new DecimalFormat("#.00");
                    // Casting to int after multiplying by 100 truncates to two decimals, e.g. a
                    // reference of 401.23 gives 425.3038 and then 425.30; for "AgT+D" the value is
                    // further cut to a whole number, so a reference of 5000 gives 5400.
                    limitPice = (int) (limitPice * 100) / 100.00;
                    if (ecStatic.mLabel.equals("AgT+D")) {
                        limitPice = (int) limitPice;
                    }
                    SpannableString mStr = StockColorFormatter.buildColoredDiff(limitPice, standPrice, ecStatic.m_nPriceDigit, false);
                    ((TextView) cellViews[2][1]).setText(mStr);
                    // The lower limit mirrors the upper one with the same percentages and
                    // truncation; a reference of 401.23 gives about 377.156, shown as 377.15.
                    if (ecStatic.mLabel.equals("AgT+D")) {
                        limitPice = standPrice - standPrice * 0.08f;
                    } else {
                        limitPice = standPrice - standPrice * 0.06f;
                    }
                    limitPice = (int) (limitPice * 100) / 100.00;
                    if (ecStatic.mLabel.equals("AgT+D")) {
                        limitPice = (int) limitPice;
                    }
                    SpannableString mLowStr = StockColorFormatter.buildColoredDiff(limitPice, standPrice, ecStatic.m_nPriceDigit, false);
                    ((TextView) cellViews[2][0]).setText(mLowStr);
                    // Recovers the digit count from the multiplier, e.g. a multiplier of 100 gives
                    // 2 decimals for the depth prices.
                    int point = (int) Math.log10(multiple);

                    NumberFormatter numberFormatter = NumberFormatter.getInstance();
                    ((TextView) cellViews[3][0]).setText(numberFormatter.format(ecDyna.m_dwSellPrice[0] / multiple, point));
                    ((TextView) cellViews[3][1]).setText(numberFormatter.formatAmount(ecDyna.m_dwSellVol[0], 0, false));

                    ((TextView) cellViews[4][0]).setText(numberFormatter.format(ecDyna.m_dwSellPrice[1] / multiple, point));
                    ((TextView) cellViews[4][1]).setText(formatValue(numberFormatter.formatAmount(ecDyna.m_dwSellVol[1], 0, false), 0));

                    ((TextView) cellViews[5][0]).setText(numberFormatter.format(ecDyna.m_dwSellPrice[2] / multiple, point));
                    ((TextView) cellViews[5][1]).setText(numberFormatter.formatAmount(ecDyna.m_dwSellVol[2], 0, false));

                    ((TextView) cellViews[6][0]).setText(numberFormatter.format(ecDyna.m_dwBuyPrice[0] / multiple, point));
                    ((TextView) cellViews[6][1]).setText(numberFormatter.formatAmount(ecDyna.m_dwBuyVol[0], 0, false));

                    ((TextView) cellViews[7][0]).setText(numberFormatter.format(ecDyna.m_dwBuyPrice[1] / multiple, point));
                    ((TextView) cellViews[7][1]).setText(numberFormatter.formatAmount(ecDyna.m_dwBuyVol[1], 0, false));

                    ((TextView) cellViews[8][0]).setText(numberFormatter.format(ecDyna.m_dwBuyPrice[2] / multiple, point));
                    ((TextView) cellViews[8][1]).setText(numberFormatter.formatAmount(ecDyna.m_dwBuyVol[2], 0, false));
                }
                Logger.d("TradeMarketPresenter", "ecStatic.m_dwNew=" + ecDyna.m_dwNew + "...............");
                // Runs for every item. It divides by 10^m_nPriceDigit, and stores the result
                // under the raw mLabel.
                String newPrice = String.valueOf(ecDyna.m_dwNew / Math.pow(10, ecStatic.m_nPriceDigit));
                // Prices are stored under the label exactly as received, which is the form
                // getLatestPrice looks up after removing parentheses.
                latestPrices.put(ecStatic.mLabel, ecDyna.m_dwNew / Math.pow(10, ecStatic.m_nPriceDigit));
                onPriceUpdate(ecStatic.mLabel, newPrice);
            }
        }
    }

    /**
     * 订阅合约行情
     */
    public void subscribe() {
        // Safe to call before the constructor finishes only if the subscriber exists, hence the
        // null check.
        if (quoteSubscriber != null) {
            quoteSubscriber.subscribe();
        }
    }

    /**
     * 取消订阅合约行情
     */
    public void unsubscribe() {
        if (quoteSubscriber != null) {
            quoteSubscriber.unsubscribe();
        }
    }
}
