/*
 * Works out how many lots a balance can buy at a given price and keeps that count.
 * updateIntroduction stores the result of calcCount in tradeCount and shows it in a formatted
 * hint. fillAmount later writes that stored count, times a multiple, into the count widget, so
 * before updateIntroduction has run it writes zero.
 */
package com.obmelix.gold.openaccount.calc;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.helper.ToastUtil;
import com.obmelix.view.NumEditerWidget;

public class TradeCalculator extends BaseTradePresenter {
    private int tradeCount = 0;
    private double unitPrice = 0;
    private TradeListener listener;
    private FragmentActivity activity;

    public TradeCalculator(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The cost of one lot depends on which PRODUCT_NAMES entry matches, and an unknown product
     * returns 0. Example: buyprice 300 with the second product gives 300*100*0.10 = 3000 per lot,
     * so money 10000 yields floor(3.33) = 3.
     */
    public int calcCount(float money, float buyprice, String product) {
        float pricePerLot = 0;
        int count = 0;

        if (product.equals(PRODUCT_NAMES[0])) {
            pricePerLot =  buyprice * 1000 * 0.10f;
        } else if (product.equals(PRODUCT_NAMES[1])) {
            pricePerLot =  buyprice * 100 * 0.10f;
        } else if (product.equals(PRODUCT_NAMES[2])) {
            pricePerLot =  buyprice * 0.12f;
        } else {
            return count;
        }

        // A zero cost per lot would make the float division return Infinity or NaN, so the
        // division is skipped and the count stays 0.
        if (pricePerLot != 0) {
            try {
                count = (int) Math.floor(money / pricePerLot);
            } catch (Exception e) {

            }
        }

        return count;
    }

    /**
     * 更新手数
     * @param context   上下文
     * @param position  产品分类
     */
    public void updateIntroduction(Context context, int position, TextView balanceWidget, NumEditerWidget buyWidget, NumEditerWidget amountWidget, TextView introductionWidget) {
        // The balance text must parse as a float, and position must be a valid index into
        // PRODUCT_NAMES.
        float money = Float.parseFloat(balanceWidget.getText().toString());

        tradeCount = calcCount(money, buyWidget.getValue(), PRODUCT_NAMES[position]);

        introductionWidget.setText(String.format(context.getResources().getString(R.string.trade_introduction), tradeCount));
    }

    /**
     * 填充金额
     * @param priceWidget   买价
     * @param countWidget   手数
     * @param multiple      倍数
     */
    public boolean fillAmount(NumEditerWidget priceWidget, NumEditerWidget countWidget, float multiple) {
        if (priceWidget.isValueEmpty() || priceWidget.getValue() == 0) {
            ToastUtil.showWrongToast(activity.getResources().getString(R.string.trade_tips_price_null));

            return false;
        }

        countWidget.setValue(tradeCount * multiple);

        return true;
    }

    public int getTradeCount() {
        return tradeCount;
    }

    public void setListener(TradeListener listener) {
        this.listener = listener;
    }

    public interface TradeListener {

    }
}
