/*
 * Receives quote maps through LoginManager's market listener. It caches the latest map for each
 * instrument in a static map shared by all instances, and renders the selected instrument into a
 * fixed grid of views. onResult does no UI work itself: it posts the map to the Handler, which
 * updates the cache and redraws only if the map belongs to the selected instrument.
 * selectInstrument switches the shown product and redraws from the cache. unregister detaches from
 * both EventBus and the market listener and drops the view references.
 */
package com.obmelix.gold.trade.presenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.widget.ResultCallback;
import com.obmelix.helper.AppEvents;
import com.obmelix.model.BaseEvent;
import com.obmelix.view.NumEditerWidget;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuotePresenter extends BaseTradePresenter implements ResultCallback {
    /**
     * Static, so every QuotePresenter and getLastPrice see the same latest quote for each
     * instrument. Keys are the map's "instID" value.
     */
    private static HashMap<String, ConcurrentHashMap<String, String>> quoteCaches = new HashMap<>();
    /**
     * Two decimals: for example, 3.14159 becomes "3.14".
     */
    private DecimalFormat priceFormat2 = new DecimalFormat("0.00");
    private DecimalFormat volumeFormat = new DecimalFormat("0");
    /**
     * Starts on the first product, PRODUCT_NAMES[0].
     */
    private String selectedPtodName = PRODUCT_NAMES[0];

    /**
     * Grid rows: row 0 holds the last price and its arrow icon, row 1 the change and change rate,
     * row 2 the low and high limit. Rows 3 to 5 hold ask price and lots for levels 1 to 3, and
     * rows 6 to 8 the same for bids.
     */
    private View[][] views;
    /**
     * Optional price editor; refreshQuote fills it with the last price while it is empty.
     */
    private NumEditerWidget numEditor;

    /**
     * Created without a Looper argument, so messages are handled on the thread that constructed
     * the presenter. Only what == 0 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ConcurrentHashMap result = (ConcurrentHashMap) msg.obj;
                    String instID = (String) result.get("instID");
                    ConcurrentHashMap prevResult = quoteCaches.get(instID);
                    if (prevResult != null) quoteCaches.remove(prevResult);
                    quoteCaches.put(instID, result);
                    // Other instruments only update the cache, so selecting one later shows its
                    // latest quote at once.
                    if (selectedPtodName.equals(instID)) refreshQuote(result);
                    break;
            }
        }
    };

    public QuotePresenter(View[][] views) {
        this.views = views;
        // The superclass constructor has already registered with EventBus; this line adds the
        // market-data subscription.
        LoginManager.getInstance().addMarketListener(this);
    }

    public void setNumEditor(NumEditerWidget editor) {
        numEditor = editor;
    }

    @Override
    public void onResult(ConcurrentHashMap<String, String> result) {
        // Packs the map into a what = 0 message for the Handler.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        // Calling super keeps trade responses flowing to the pending callbacks of the base class.
        super.onEventMainThread(event);
        if (event.getEvent() == AppEvents.EVENT_LOGON_DONE) {
        }
    }

    @Override
    public void unregister() {
        super.unregister();
        LoginManager.getInstance().removeMarketListener(this);
        views = null;
        numEditor = null;
    }

    /**
     * viewID 0 parses the value as an integer lot count, so "12.5" throws. Any other id parses it
     * as a float with two decimals: for example, "5123.456" becomes "5123.46". A null or
     * non-numeric value throws, and refreshQuote's catch absorbs it.
     */
    private String formatValue(String value, int viewID) {
        String text;
        switch (viewID) {
            case 0:
                text = volumeFormat.format(Integer.parseInt(value));
                break;
            case 1:
                text = priceFormat2.format(Float.parseFloat(value));
                break;
            default:
                text = priceFormat2.format(Float.parseFloat(value));
                break;
        }
        return text;
    }

    public void selectInstrument(String productName) {
        // This compares references, so an equal but distinct String still triggers a redraw. A
        // product with no cached map shows "--" placeholders.
        if (selectedPtodName != productName) {
            selectedPtodName = productName;
            refreshQuote(quoteCaches.get(selectedPtodName));
        }
    }

    /**
     * Returns 0.0 when no quote is cached for the product or its last value is not numeric. The
     * value is parsed as a float and widened to double.
     */
    public static double getLastPrice(String productName) {
        ConcurrentHashMap<String, String> quote = quoteCaches.get(productName);
        if (quote != null) {
            try {
                return Float.parseFloat(quote.get("last"));
            } catch (NumberFormatException e) {}
        }
        return 0.0;
    }

    /**
     * A non-null map with views fills every field. Otherwise every field shows "--" and the arrow
     * icon is cleared. If any step throws (a missing key, a bad number or a wrong view type),
     * fields set before the failure keep their new values and the rest keep their old ones.
     */
    public void refreshQuote(ConcurrentHashMap<String, String> paramMap) {
        try {
            int defaultColor, colorRed, colorGreen, colorCurrent;
            if (paramMap != null && views != null && views.length > 0) {
                // Filled only while the editor is empty, so a price the user typed is not
                // overwritten.
                if (numEditor != null && numEditor.isValueEmpty()) numEditor.setValue(Float.parseFloat(paramMap.get("last")));
                defaultColor = views[0][0].getContext().getResources().getColor(R.color.text_black);
                colorRed = views[0][0].getContext().getResources().getColor(R.color.text_fd4);
                colorGreen = views[0][0].getContext().getResources().getColor(R.color.text_58);
                // The sign of upDown picks the colour for the last price, change and rate:
                // positive uses text_fd4, negative text_58 and zero text_black. The up icon
                // appears only when the change is strictly positive.
                float floatDrop = Float.parseFloat(paramMap.get("upDown"));
                if (floatDrop > 0) {
                    colorCurrent = colorRed;
                } else if (floatDrop < 0) {
                    colorCurrent = colorGreen;
                } else {
                    colorCurrent = defaultColor;
                }

                // 最新价
                ((TextView) views[0][0]).setText(formatValue(paramMap.get("last"), 1));
                ((TextView) views[0][0]).setTextColor(colorCurrent);

                ((ImageView) views[0][1]).setImageResource(floatDrop > 0 ? R.drawable.trade_plus_n : R.drawable.trade_drop);

                // 涨跌
                ((TextView) views[1][0]).setText(formatValue(String.valueOf(floatDrop), 1));
                ((TextView) views[1][0]).setTextColor(colorCurrent);
                // 涨跌幅
                float upDownRate = Float.parseFloat(paramMap.get("upDownRate"));
                // upDownRate is scaled by 100 before display: for example, 0.0123 is shown as
                // "1.23%".
                float percent = upDownRate * 100.0f;
                ((TextView) views[1][1]).setText(priceFormat2.format(percent) + "%");
                ((TextView) views[1][1]).setTextColor(colorCurrent);

                // 跌停 / 涨停
                ((TextView) views[2][0]).setText(formatValue(paramMap.get("lowLimit"), 1) + "");
                ((TextView) views[2][1]).setText(formatValue(paramMap.get("highLimit"), 1) + "");
                // 卖1-3
                ((TextView) views[3][0]).setText(formatValue(paramMap.get("ask1"), 1) + "");
                ((TextView) views[3][1]).setText(formatValue(paramMap.get("askLot1"), 0));
                ((TextView) views[4][0]).setText(formatValue(paramMap.get("ask2"), 1) + "");
                ((TextView) views[4][1]).setText(formatValue(paramMap.get("askLot2"), 0));
                ((TextView) views[5][0]).setText(formatValue(paramMap.get("ask3"), 1) + "");
                ((TextView) views[5][1]).setText(formatValue(paramMap.get("askLot3"), 0));

                // 买1-3
                ((TextView) views[6][0]).setText(formatValue(paramMap.get("bid1"), 1) + "");
                ((TextView) views[6][1]).setText(formatValue(paramMap.get("bidLot1"), 0));
                ((TextView) views[7][0]).setText(formatValue(paramMap.get("bid2"), 1) + "");
                ((TextView) views[7][1]).setText(formatValue(paramMap.get("bidLot2"), 0));
                ((TextView) views[8][0]).setText(formatValue(paramMap.get("bid3"), 1) + "");
                ((TextView) views[8][1]).setText(formatValue(paramMap.get("bidLot3"), 0));
            } else {
                ((TextView) views[0][0]).setText("--");
                ((ImageView) views[0][1]).setImageResource(0);

                ((TextView) views[1][0]).setText("--");
                ((TextView) views[1][1]).setText("--");

                ((TextView) views[2][0]).setText("--");
                ((TextView) views[2][1]).setText("--");

                ((TextView) views[3][0]).setText("--");
                ((TextView) views[3][1]).setText("--");
                ((TextView) views[4][0]).setText("--");
                ((TextView) views[4][1]).setText("--");
                ((TextView) views[5][0]).setText("--");
                ((TextView) views[5][1]).setText("--");

                ((TextView) views[6][0]).setText("--");
                ((TextView) views[6][1]).setText("--");
                ((TextView) views[7][0]).setText("--");
                ((TextView) views[7][1]).setText("--");
                ((TextView) views[8][0]).setText("--");
                ((TextView) views[8][1]).setText("--");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
