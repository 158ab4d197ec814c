/*
 * Top-up screen: start opens the shared web page screen on the pay URL of the signed-in user. The
 * page talks back through JavaScript prompts that the base class passes to handleJsEvent, which
 * starts Alipay or WeChat Pay or reports a result the web page itself produced. Alipay results are
 * parsed here by PayResult. WeChat outcomes arrive as a PAY_RESULT BaseEvent. Both routes end in
 * showSuccess or showErrorView, which switch between three panels; the two result buttons either
 * close the screen or go back to the pay panel.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obmelix.AppSession;
import com.obmelix.gold.R;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.EventBusHelper;
import com.obmelix.helper.ToastUtil;
import com.obmelix.model.BaseEvent;
import com.obmelix.util.Logger;
import com.obmelix.util.TaskExecutor2;
import com.obmelix.view.LoadStatusWidget;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * #RechargeActivity 充值界面#
 * 　
 */
public class RechargeActivity2 extends WebViewBaseActivity implements View.OnClickListener {
    private static final String TAG = RechargeActivity2.class.getSimpleName();
    /**
     * Three panels: showSuccess, showErrorView and setupRetryListener each leave exactly one of
     * them visible.
     */
    private View llRecharge, llSuccess, llError;
    private TextView tvSuccessTips, tvErrorTips;
    private Button btSuccess, btError;

    /**
     * Opens the pay page of the signed-in user; the page's messages start Alipay or WeChat Pay.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity2.class);
        intent.putExtra("title", context.getString(R.string.recharge));
        intent.putExtra("url", ApiUrls.getPayUrl(AppSession.getInstance().getUserId(), AppSession.getInstance().getCode()));
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        // Points the base class's protected webView, progressBar, contentView and loadStatusWidget
        // at this layout's ids, so the inherited loading, progress and error code works on this
        // layout instead of the default one.
        webView = (WebView) findViewById(R.id.pay_wv_webview);
        progressBar = (ProgressBar) findViewById(R.id.pay_pb_progress);
        llRecharge = findViewById(R.id.pay_ll_recharge);
        llSuccess = findViewById(R.id.pay_ll_success);
        llError = findViewById(R.id.pay_ll_error);
        tvSuccessTips = (TextView) findViewById(R.id.pay_tv_success_tips);
        tvErrorTips = (TextView) findViewById(R.id.pay_tv_error_tips);
        btSuccess = (Button) findViewById(R.id.pay_bt_success);
        btError = (Button) findViewById(R.id.pay_bt_error);
        contentView = findViewById(R.id.pay_ll_content);
        loadStatusWidget = (LoadStatusWidget) findViewById(R.id.pay_ls_load_status);
        btSuccess.setOnClickListener(this);
        btError.setOnClickListener(this);
    }

    /**
     * type is the prompt message and message the prompt's default value, as passed by the base
     * chrome client. Type matching ignores case, and an unknown type is ignored. Example:
     * prompt("Wxpay", json) parses json and starts WeChat Pay, and JSON that fails to parse is
     * only logged.
     */
    @Override
    protected void handleJsEvent(String type, final String message) {
        Logger.d(TAG, "message = " + message);
        if ("AlipayPay".equalsIgnoreCase(type)) {
            Logger.d(TAG, "aliPay = " + message);
            startAlipay(message);
        } else if ("Wxpay".equalsIgnoreCase(type)) {
            Logger.d(TAG, "wechatPay = " + message);
            try {
                startWechatPay(new JSONObject(message));
            } catch (JSONException e) {
                Logger.e(TAG, e.toString());
            }
        } else if ("Wap_Pay_Success".equalsIgnoreCase(type)) {
            showSuccess();
            Logger.d(TAG, type);
        } else if ("Wap_Pay_Fail".equalsIgnoreCase(type)) {
            Logger.d(TAG, type);
            showErrorView(0, null);
        }
    }

    /**
     * payInfo is the order string the page sent, handed unchanged to the Alipay SDK.
     */
    private void startAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(RechargeActivity2.this);
                // PayTask.pay blocks until the payment ends, which is why it runs inside a posted
                // task and not inline.
                String result = aliPay.pay(payInfo, true);
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                // Status "9000" shows success and "8000" shows the error view with a
                // pending-confirmation text. "6001" changes no view. Any other status shows the
                // error view with its number, or 0 when empty.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showSuccess();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    showErrorView(Integer.parseInt(resultStatus), "支付结果确认中");
                } else if (!TextUtils.equals(resultStatus, "6001")) {
                    if (TextUtils.equals(resultStatus, "6002")) {
                        showErrorView(Integer.parseInt(resultStatus), "网络连接异常");
                    } else if (TextUtils.equals(resultStatus, "4001")) {
                        showErrorView(Integer.parseInt(resultStatus), "参数错误");
                    } else {
                        showErrorView(TextUtils.isEmpty(resultStatus) ? 0 : Integer.parseInt(resultStatus), "支付失败");
                    }
                }
            }
        };
        // Only the task is queued here; the result is reported later through showSuccess or
        // showErrorView.
        TaskExecutor2.postTask(0, payRunnable);
    }

    /**
     * Reads the seven request fields from the page's JSON. A missing key throws, which is caught
     * and logged, so the user sees nothing. If WeChat is not installed only a toast appears;
     * otherwise the app id is registered and the request sent.
     */
    private void startWechatPay(JSONObject jsonObject) {
        PayReq request = new PayReq();
        try {
            request.appId = jsonObject.getString("appId");
            request.partnerId = jsonObject.getString("partnerId");
            request.prepayId = jsonObject.getString("prepayId");
            request.nonceStr = jsonObject.getString("nonceStr");
            request.timeStamp = jsonObject.getString("timeStamp");
            request.packageValue = jsonObject.getString("package");
            request.sign = jsonObject.getString("sign");
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, request.appId);
            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.showWarmToast(R.string.tip_not_install_weixin);
            } else {
                msgApi.registerApp(request.appId);
                msgApi.sendReq(request);
            }
        } catch (Exception e) {
            Logger.e(TAG, "weixin pay error:" + e.toString());
        }
    }

    /**
     * Private, so it does not replace the base class's method of the same name. It only swaps back
     * to the pay panel after an error so the user can try again.
     */
    private void setupRetryListener() {
        llRecharge.setVisibility(View.VISIBLE);
        llSuccess.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
    }


    /**
     * The panel change is posted as a task, so this may be called from the Alipay task or the
     * event handler alike.
     */
    private void showSuccess() {
        TaskExecutor2.postTask(2, new Runnable() {
            @Override
            public void run() {
                llRecharge.setVisibility(View.GONE);
                llSuccess.setVisibility(View.VISIBLE);
                llError.setVisibility(View.GONE);
                tvSuccessTips.setText(R.string.recharge_pay_success);
            }
        });
        // Tells other EventBus subscribers that a top-up succeeded. It is posted at once, not
        // inside the queued task.
        EventBus.getDefault().post(new RechargeResultEvent(true));
    }


    /**
     * message can be null, as on Wap_Pay_Fail, where the code is also 0; both are passed into the
     * error format string as they are.
     */
    private void showErrorView(final int errorCode, final String message) {
        TaskExecutor2.postTask(2, new Runnable() {
            @Override
            public void run() {
                llRecharge.setVisibility(View.GONE);
                llSuccess.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
                tvErrorTips.setText(getString(R.string.recharge_pay_error, message, errorCode));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Success closes the screen; error returns to the pay panel for another attempt.
        if (v.getId() == R.id.pay_bt_success) {
            finish();
        } else if (v.getId() == R.id.pay_bt_error) {
            setupRetryListener();
        }
    }


    /**
     * Receives payment outcomes on the main thread. Only PAY_RESULT events are handled. The
     * boolean picks success, and the int and string become the error code and text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        if (event.getEvent() == EventBusHelper.PAY_RESULT) {
            if (event.isBooleanValue()) {
                showSuccess();
            } else {
                showErrorView(event.getIntValue(), event.getStringValue());
            }
        }
    }

    /**
     * Posted by showSuccess, with the outcome in success.
     */
    public class RechargeResultEvent {
        boolean success;

        public RechargeResultEvent(boolean suc) {
            this.success = suc;
        }
    }

    /**
     * Parses the Alipay result string into resultStatus, result and memo. Only resultStatus is
     * read by this screen.
     */
    public class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(String rawResult) {
            if (!TextUtils.isEmpty(rawResult)) {
                // Splits on ";" and keeps each value by the start of its part. Example:
                // "resultStatus={9000};memo={};result={ok}" gives resultStatus "9000", memo "" and
                // result "ok". A null or empty raw string leaves all three null.
                String[] resultParams = rawResult.split(";");
                for (String resultParam : resultParams) {
                    if (resultParam.startsWith("resultStatus")) {
                        resultStatus = extractValue(resultParam, "resultStatus");
                    }
                    if (resultParam.startsWith("result")) {
                        result = extractValue(resultParam, "result");
                    }
                    if (resultParam.startsWith("memo")) {
                        memo = extractValue(resultParam, "memo");
                    }
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo=" + "{"
                    + memo + "};result={" + result + "}";
        }

        /**
         * Takes the text between "key={" and the last "}" of the part. Example: "memo={done}" with
         * key "memo" gives "done".
         */
        private String extractValue(String content, String key) {
            String prefix = key + "={";
            return content.substring(content.indexOf(prefix) + prefix.length(),
                    content.lastIndexOf("}"));
        }

        public String getResultStatus() {
            return resultStatus;
        }
    }
}
