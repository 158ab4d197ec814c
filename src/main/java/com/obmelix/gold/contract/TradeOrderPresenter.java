/*
 * Handles the order side of the trading screen: refreshing account balances, sizing the largest
 * order the funds allow, and sending buy, sell and cancel requests through the base class's
 * sendRequest. Successful orders and cancellations report through the optional OrderListener so
 * the screen can reload. updateIntroduction stores the computed maximum lot count in introCount,
 * which applyIntroduction later scales into the count input, so the former must run before the
 * latter gives a useful result. refreshAccount also records the withdrawable amount returned by
 * getCanGetAmount.
 */
package com.obmelix.gold.contract;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.AppSession;
import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.TradeLoginActivity;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.LoginUtils;
import com.obmelix.view.NumEditerWidget;
import com.obmelix.view.popup.LoadingPopup;

/**
 * 交易下单相关的Presenter
 */
public class TradeOrderPresenter extends BaseTradePresenter {

    private OrderListener listener;
    /**
     * Maximum lot count from the last updateIntroduction call; stays 0 until that runs.
     */
    private int introCount = 0;
    private BaseActivity activity;
    /**
     * The activity supplies string resources and is the host for the login screen and the loading
     * dialog.
     */
    public TradeOrderPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 刷新用户账户信息
     *
     * @param showLoading 是否显示进度条
     */
    public void refreshAccount(final TextView tvUsable, final TextView tvInvestment, final TextView tvFloatAmount, boolean showLoading) {
        AppSession session = AppSession.getInstance();
        // When logged out, the login screen opens only for a user-initiated refresh; a silent
        // refresh returns without doing anything.
        if (!session.isLoggedIn()) {
            if (showLoading)
                TradeLoginActivity.launch(activity);
            return;
        }

        LoadingPopup dialog = null;
        if (showLoading) {
            dialog = LoginUtils.showLoadingDialog(activity.getString(R.string.trade_loading), activity);
        }
        // The loading dialog, or null, is passed as custom data and comes back as the callback's
        // dialog argument, so toasts appear only for a refresh that showed a dialog.
        sendRequest(50, "C703", new ResponseCallback<LoadingPopup>() {
            @Override
            public void onResponse(JSONObject obj, LoadingPopup dialog, String retCode, String retMsg, boolean success) {
                // 只在请求成功的情况下才处理数据
                if (success) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    try {
                        String canGet = getStringOrEmpty(obj, "curr_can_get");
                        // Updates the withdrawable amount before the views; a value that does not
                        // parse lands in the catch and leaves the labels unchanged.
                        canGetAmount = Double.parseDouble(canGet);
                        String canUse = getStringOrEmpty(obj, "curr_can_use");
                        String money = getStringOrEmpty(obj, "curr_bal");
                        String floatAmount = getStringOrEmpty(obj, "float_surplus");
                        tvUsable.setText(canUse);
                        // 总净值=结余+浮动盈亏
                        String totalAmount = PRICE_FORMAT.format(Double.parseDouble(money) + Double.parseDouble(floatAmount));
                        tvInvestment.setText(totalAmount);
                        tvFloatAmount.setText(floatAmount);
                        if (dialog != null) {
                            ToastUtil.showDownToast("数据已刷新");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (dialog != null) {
                            ToastUtil.showWrongToast("数据刷新失败");
                        }
                    }
                } else if (dialog != null) {
                    dialog.dismiss();
                    ToastUtil.showWrongToast(retMsg);
                }
            }
        }, dialog);
    }

    //===================================================================
    // Begin下单
    //===================================================================

    // 最大可提取金额
    private double canGetAmount = 0d;

    public double getCanGetAmount() {
        return canGetAmount;
    }

    /**
     * 计算最大手数
     */
    public int calcMaxVolume(float available, float price, String productName) {
        // The per-lot cost is a multiplier times the price times a rate: 1000 × price × 0.11 for
        // PRODUCT_NAMES[0], 100 × price × 0.11 for PRODUCT_NAMES[1] and price × 0.17 for
        // PRODUCT_NAMES[2]. Example: 50000 available at price 400 gives a cost of 44000 and 1 lot
        // for the first, 4400 and 11 lots for the second; an unknown name or zero price gives 0.
        int maxVol = 0;
        float totalPrice = 0;
        if (productName.equals(PRODUCT_NAMES[0])) {
            totalPrice = 1000 * price * 0.11f;
        } else if (productName.equals(PRODUCT_NAMES[1])) {
            totalPrice = 100 * price * 0.11f;
        } else if (productName.equals(PRODUCT_NAMES[2])) {
            totalPrice = price * 0.17f;
        }
        if (totalPrice != 0) {
            try {
                maxVol = (int) Math.floor(available / totalPrice);
            } catch (Exception e) {

            }
        }
        return maxVol;
    }

    /**
     * 更新委托提示
     */
    public void updateIntroduction(Context context, int productNameIndex,
                                   TextView currentPriceView,
                                   NumEditerWidget priceInput,
                                   NumEditerWidget countInput,
                                   TextView tvIntroView) {
        // The text of currentPriceView is parsed as the available funds and must be numeric, or
        // parseFloat throws before introCount is changed.
        float buyAccoutProp = Float.parseFloat(currentPriceView.getText()
                .toString());
        introCount = calcMaxVolume(buyAccoutProp, priceInput.getValue(), PRODUCT_NAMES[productNameIndex]);
        tvIntroView.setText(String.format(context.getResources().getString(R.string.trade_introduction), introCount));
    }

    public boolean applyIntroduction(NumEditerWidget priceInput, NumEditerWidget countInput, float percent) {
        boolean result = false;
        // A count is filled only when a non-zero price is present, e.g. introCount 11 and percent
        // 0.5 apply 5.5 to the count input.
        if (!priceInput.isValueEmpty() && priceInput.getValue() != 0) {
            countInput.applyValue(introCount * percent);
            result = true;
        } else {
            ToastUtil.showWrongToast(activity.getResources().getString(R.string.trade_tips_price_null));
        }

        return result;
    }


    /**
     * 确认买入
     *
     * @param buyPrice    买入价格
     * @param countInput  手输数量
     * @param checkIndex  选中的位置
     * @param currentItem 切换的item
     */
    public void confirmBuy(final BaseActivity context, final float buyPrice, final NumEditerWidget countInput, final int checkIndex, final int currentItem) {
        // The count is read once here, before the confirmation, so later edits to the input do not
        // change the request.
        final int count = countInput.getIntValue();
        if (buyPrice == 0) {
            ToastUtil.showWrongToast(activity.getResources().getString(R.string.trade_tips_price_null));
            return;
        }
        if (count == 0) {
            ToastUtil.showWrongToast(activity.getResources().getString(R.string.trade_tips_count_null));
            return;
        }
        LoginUtils.showConfirm(context, "买入确认", activity.getResources().getString(R.string.trade_tips_confirm_buy), new Runnable() {
            @Override
            public void run() {
                String productName = PRODUCT_NAMES[checkIndex];
                String methodName = "";
                JSONObject reqParams = new JSONObject();
                // The tab index picks the request code, 0 for "C405" and 1 for "C406"; any other
                // index returns without sending, even after the user confirmed.
                if (currentItem == 0) {
                    methodName = "C405";
                } else if (currentItem == 1) {
                    methodName = "C406";
                } else {
                    return;
                }
                reqParams.put("oper_flag", "1");
                reqParams.put("prod_code", productName);
                reqParams.put("order_type", "0");
                reqParams.put("price", String.valueOf(buyPrice));
                reqParams.put("volume", String.valueOf(count));
                reqParams.put("acct_no", AppSession.getInstance().getAcctNo());
                final LoadingPopup dialog = LoginUtils.showLoadingDialog(context.getString(R.string.trade_loading), context);
                sendRequest(50, reqParams, methodName, new ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject obj, Object customData, String retCode, String retMsg, boolean success) {
                        // The dialog is dismissed first so it closes on both success and failure.
                        dialog.dismiss();
                        if (success) {
                            ToastUtil.showDownToast(retMsg);
                            if (listener != null) {
                                listener.onOrderDone();
                            }
                        } else {
                            ToastUtil.showWrongToast(retMsg);
                        }
                    }
                }, null);
            }
        });
    }

    /**
     * 确认卖出
     *
     * @param sellPrice   卖出价格
     * @param count       手数
     * @param checkIndex  选中的位置
     * @param currentItem 切换的item
     */
    public void confirmSell(final BaseActivity context, final float sellPrice, final int count, final int checkIndex, final int currentItem) {
        // Unlike confirmBuy, price and count are not checked for zero here; the confirmation is
        // shown for any values.
        LoginUtils.showConfirm(context, "卖出确认", activity.getResources().getString(R.string.trade_tips_confirm_sell), new Runnable() {
            @Override
            public void run() {
                String productName = PRODUCT_NAMES[checkIndex];
                String methodName = "";
                JSONObject reqParams = new JSONObject();
                // Tab index 2 sends "C407" and 3 sends "C408"; any other index sends nothing.
                if (currentItem == 2) {
                    methodName = "C407";
                } else if (currentItem == 3) {
                    methodName = "C408";
                } else {
                    return;
                }
                reqParams.put("oper_flag", "1");
                reqParams.put("prod_code", productName);
                reqParams.put("order_type", "0");
                reqParams.put("price", String.valueOf(sellPrice));
                reqParams.put("volume", String.valueOf(count));
                reqParams.put("acct_no", AppSession.getInstance().getAcctNo());
                // Only sell requests carry cov_type "1"; the other fields match the buy request.
                reqParams.put("cov_type", "1");
                final LoadingPopup dialog = LoginUtils.showLoadingDialog(context.getString(R.string.trade_loading), context);
                sendRequest(50, reqParams, methodName, new ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject obj, Object customData, String retCode, String retMsg, boolean success) {
                        dialog.dismiss();
                        if (success) {
                            ToastUtil.showDownToast(retMsg);
                            if (listener != null) {
                                listener.onOrderDone();
                            }
                        } else {
                            ToastUtil.showWrongToast(retMsg);
                        }
                    }
                }, null);
            }
        });
    }

    /**
     * 撤单
     *
     * @param orderNo 流水号
     */
    public void cancelOrder(String orderNo) {
        // Cancellation shows no loading dialog and asks for no confirmation; the result is
        // reported only as a toast and, on success, to the listener.
        JSONObject reqParams = new JSONObject();
        reqParams.put("oper_flag", "1");
        reqParams.put("order_no", orderNo);
        sendRequest(50, reqParams, "C413", new ResponseCallback() {
            @Override
            public void onResponse(JSONObject obj, Object customData, String retCode, String retMsg, boolean success) {
                if (success) {
                    ToastUtil.showDownToast(retMsg);
                    if (listener != null) {
                        listener.onOrderDone();
                    }
                } else {
                    ToastUtil.showWrongToast(retMsg);
                }
            }
        }, null);
    }

    /**
     * 下单监听器
     */
    public interface OrderListener {
        /**
         * 委托已完成
         */
        void onOrderDone();
    }

    /**
     * 设置下单监听器
     */
    public void setListener(OrderListener listener) {
        // Pass null to stop order-completion notifications; every callback checks the listener
        // before calling it.
        this.listener = listener;
    }
}
