/*
 * Handles account refresh, lot estimation and buy, sell and cancel orders for a trade screen. The
 * C703 account reply fills three TextViews and caches the withdrawable amount. calcLots turns
 * money and price into a lot count, which updateIntroduction stores and validateAndFill later
 * scales into the count editor, so updateIntroduction must run first. Buy and sell open a
 * DialogUtil confirmation and build and send the order inside the Runnable passed to it. Each
 * successful order or cancel notifies the OrderListener, and all requests use protocol id 50
 * through the base queue.
 */
package com.obmelix.gold.trade.presenter;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvaro.LoginManager;
import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.TradeLoginActivity;
import com.obmelix.helper.ToastHelper;
import com.obmelix.util.DialogUtil;
import com.obmelix.util.LoginUtils;
import com.obmelix.view.NumEditerWidget;
import com.obmelix.view.popup.LoadingPopup;

public class TradeOrderPresenter extends BaseTradePresenter {
    /**
     * Last calcLots result from updateIntroduction; it stays 0 until that method runs.
     */
    private int estimatedLots = 0;
    /**
     * curr_can_get from the last account reply whose value parsed; it is 0 before any such reply.
     */
    private double canGetAmount = 0;
    private OrderListener listener;
    /**
     * Used for resources, the login launch and refreshAccount's loading dialog. buy and sell take
     * their own activity argument for their dialogs.
     */
    private BaseActivity activity;

    public TradeOrderPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Without a trade session, nothing is sent, and needLogin decides whether the login screen
     * opens. With a session, needLogin true shows a loading popup and toasts the result. needLogin
     * false updates silently and ignores failures.
     */
    public void refreshAccount(TextView tvCanUse, TextView tvTotal, TextView tvPl, boolean needLogin) {
        if (!LoginManager.getInstance().hasTradeSession()) { // 未登录
            if (needLogin) TradeLoginActivity.launch(activity);
        } else {
            LoadingPopup popup = needLogin ? LoginUtils.showLoadingDialog(activity.getString(R.string.trade_loading), activity) : null;
            // The popup travels as the request's extra and comes back as the callback's popup
            // parameter.
            sendAccountRequest(50, "C703", new ResponseCallback<LoadingPopup>() {
                @Override
                public void onResponse(JSONObject response, LoadingPopup popup, String rspCode, String rspMsg, boolean success) {
                    if (success) {
                        if (popup != null) {
                            popup.dismiss();
                        }
                        try {
                            // Parsed first, so an empty or non-numeric curr_can_get throws and
                            // none of the TextViews are updated.
                            canGetAmount = Double.parseDouble(getStringOrEmpty(response, "curr_can_get"));
                            String strCurrCanUse = getStringOrEmpty(response, "curr_can_use");
                            String strCurrBal = getStringOrEmpty(response, "curr_bal");
                            String strFloatSurplus = getStringOrEmpty(response, "float_surplus");
                            tvCanUse.setText(strCurrCanUse);
                            // curr_bal plus float_surplus, formatted to two decimals: for example,
                            // "10000" and "-250.5" give "9749.50".
                            tvTotal.setText(priceFormat.format(Double.parseDouble(strCurrBal)
                                    + Double.parseDouble(strFloatSurplus)));
                            tvPl.setText(strFloatSurplus);
                            if (popup != null) {
                                ToastHelper.showDown("数据已刷新");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (popup != null) {
                                ToastHelper.showWrong("数据刷新失败");
                            }
                        }
                    } else if (popup != null) {
                        popup.dismiss();
                        ToastHelper.showWrong(rspMsg);
                    }
                }
            }, popup);
        }
    }

    public double getCanGetAmount() {
        return canGetAmount;
    }

    /**
     * lots = floor(money / divisor). The divisor is price*1000*0.11 for PRODUCT_NAMES[0],
     * price*100*0.11 for [1] and price*0.17 for [2]. For example, money 100000 at price 400 on [0]
     * gives a divisor of 44000 and 2.27, so 2 lots. An unknown product or a zero price returns 0.
     */
    public int calcLots(float moneyValue, float price, String product) {
        int lots = 0;
        float divisor = 0;
        if (product.equals(PRODUCT_NAMES[0])) {
            divisor = price * 1000 * 0.11f;
        } else if (product.equals(PRODUCT_NAMES[1])) {
            divisor = price * 100 * 0.11f;
        } else if (product.equals(PRODUCT_NAMES[2])) {
            divisor = price * 0.17f;
        } else {
            return lots;
        }

        if (divisor != 0) {
            try {
                lots = (int) Math.floor(moneyValue / divisor);
            } catch (Exception e) {}
        }
        return lots;
    }

    public void updateIntroduction(Context context, int currentCodeIndex, TextView tvTotal, NumEditerWidget priceEditor, NumEditerWidget countEditor, TextView tvIntroduce) {
        // The tvTotal text must parse as a float, or this throws. currentCodeIndex must be 0 to 2.
        estimatedLots = calcLots(Float.parseFloat(tvTotal.getText().toString()), priceEditor.getValue(), PRODUCT_NAMES[currentCodeIndex]);
        tvIntroduce.setText(String.format(context.getResources().getString(R.string.trade_introduction), estimatedLots));
    }

    public boolean validateAndFill(NumEditerWidget priceEditor, NumEditerWidget countEditer, float percent) {
        if (priceEditor.isValueEmpty() || priceEditor.getValue() == 0) {
            ToastHelper.showWrong(activity.getResources().getString(R.string.trade_tips_price_null));
            return false;
        } else {
            // Scales the estimated lots: for example, 10 lots at 0.5 sets the count to 5.
            countEditer.setValue(estimatedLots * percent);
            return true;
        }
    }

    /**
     * The price is checked before the count, and the first failing check shows a toast and sends
     * nothing. The count is read once before the dialog, so later edits do not change the order.
     * buyType 0 sends C405 and 1 sends C406; any other type returns inside the Runnable without
     * sending.
     */
    public void buy(BaseActivity activity, final float price, NumEditerWidget countEditor, final int currentCodeIndex, final int buyType) {
        final int count = countEditor.getIntValue();
        if (price == 0) {
            ToastHelper.showWrong(this.activity.getResources().getString(R.string.trade_tips_price_null));
        } else if (count == 0) {
            ToastHelper.showWrong(this.activity.getResources().getString(R.string.trade_tips_count_null));
        } else {
            DialogUtil.showDialog(activity, "买入确认",
                    this.activity.getResources().getString(R.string.trade_tips_confirm_buy),
                    new Runnable() {
                        @Override
                        public void run() {
                            String prodCode = PRODUCT_NAMES[currentCodeIndex];
                            JSONObject request = new JSONObject();
                            String sendType;
                            switch (buyType) {
                                case 0:
                                    sendType = "C405";
                                    break;
                                case 1:
                                    sendType = "C406";
                                    break;
                                default:
                                    return;
                            }
                            request.put("oper_flag", "1");
                            request.put("prod_code", prodCode);
                            request.put("order_type", "0");
                            request.put("price", String.valueOf(price));
                            request.put("volume", String.valueOf(count));
                            request.put("acct_no", LoginManager.getInstance().getTradeAcctNo());
                            // The popup is shown only once a valid type is chosen. sendRequest
                            // then fills ExchCode and UserID, because acct_no is already set.
                            final LoadingPopup popup = LoginUtils.showLoadingDialog(activity.getString(R.string.trade_loading), activity);
                            sendRequest(50, request, sendType, new ResponseCallback() {
                                @Override
                                public void onResponse(JSONObject response, Object extra, String rspCode, String rspMsg, boolean success) {
                                    // Dismissed on every reply, whether it succeeded or not.
                                    popup.dismiss();
                                    if (success) {
                                        ToastHelper.showDown(rspMsg);
                                        if (listener != null) {
                                            listener.onOrderChanged();
                                        }
                                    } else {
                                        ToastHelper.showWrong(rspMsg);
                                    }
                                }
                            }, null);
                        }
                    });
        }
    }

    /**
     * Works like buy but without the up-front price and count checks. sellType 2 sends C407 and 3
     * sends C408, and other types send nothing. It adds cov_type "1".
     */
    public void sell(BaseActivity activity, final float price, final int count, final int currentCodeIndex, final int sellType) {
        DialogUtil.showDialog(activity, "卖出确认",
                this.activity.getResources().getString(R.string.trade_tips_confirm_sell),
                new Runnable() {
            @Override
            public void run() {
                String prodCode = PRODUCT_NAMES[currentCodeIndex];
                JSONObject request = new JSONObject();
                String sendType;
                switch (sellType) {
                    case 2:
                        sendType = "C407";
                        break;
                    case 3:
                        sendType = "C408";
                        break;
                    default:
                        return;
                }
                request.put("oper_flag", "1");
                request.put("prod_code", prodCode);
                request.put("order_type", "0");
                request.put("price", String.valueOf(price));
                request.put("volume", String.valueOf(count));
                request.put("acct_no", LoginManager.getInstance().getTradeAcctNo());
                request.put("cov_type", "1");
                final LoadingPopup popup = LoginUtils.showLoadingDialog(activity.getString(R.string.trade_loading), activity);
                sendRequest(50, request, sendType, new ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject response, Object extra, String rspCode, String rspMsg, boolean success) {
                        popup.dismiss();
                        if (success) {
                            ToastHelper.showDown(rspMsg);
                            if (listener != null) {
                                listener.onOrderChanged();
                            }
                        } else {
                            ToastHelper.showWrong(rspMsg);
                        }
                    }
                }, null);
            }
        });
    }

    /**
     * Cancels by order number under C413 without a loading popup. sendRequest fills UserID and
     * acct_no from the trade account.
     */
    public void cancelOrder(String orderNo) {
        JSONObject jsonData = new JSONObject();
        jsonData.put("oper_flag", "1");
        jsonData.put("order_no", orderNo);
        sendRequest(50, jsonData, "C413", new ResponseCallback() {
            @Override
            public void onResponse(JSONObject response, Object extra, String rspCode, String rspMsg, boolean success) {
                if (success) {
                    ToastHelper.showDown(rspMsg);
                    if (listener != null) {
                        listener.onOrderChanged();
                    }
                } else {
                    ToastHelper.showWrong(rspMsg);
                }
            }
        }, null);
    }

    /**
     * There is a single listener, replaced on each call; null turns notifications off.
     */
    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    public interface OrderListener {
        void onOrderChanged();
    }
}
