/*
 * Logs a user in, opens the Mine tab and taps recharge, then checks that the started intent names
 * RechargeActivity2 with a pay URL carrying the user's id. It builds that activity from the intent
 * and feeds its chrome client three prompts, "Wxpay", "AlipayPay" and "Wap_Pay_Fail", as the page
 * would send them. After each prompt it checks either that the backend user's coin balance is
 * unchanged or that the error view shows. Each prompt call gets a fresh result from prompt().
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.fragment.MineFragment;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Recharge opens the user's pay page; WeChat and Alipay payments asked by the page stay unpaid, and a failed payment shows the error view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class RechargeTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once before any test in the class, so the backend that loggedIn and the pay page
        // rely on is already up.
        StandIns.start();
    }

    @Test
    public void payPageWechatAndAlipayUnpaidAndFailure() throws Exception {
        // The returned backend record is read again later: its id for the URL check and its coins
        // for the balance checks.
        Backend.User u = AccountTests.loggedIn("j60user", "pay60", "充值者");
        MineFragment mine = (MineFragment) MainScreen.tab(R.id.main_mine);
        MainActivity main = (MainActivity) mine.getActivity();
        // getNextStartedActivity pops one intent per call, so this empty loop drains every intent
        // queued by the launch; otherwise the read after the click could return one of those
        // instead of the recharge intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the launch itself started
        }
        mine.getView().findViewById(R.id.mine_mi_recharge).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity2.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("url");
        // The URL is the failure message, so a mismatch shows the real address; whatever follows
        // "/code/" is not checked.
        assertTrue(url, url.contains("/mobile.php?s=/pay/index/userid/" + u.id + "/code/"));

        // Snapshot of the balance; none of the payment attempts below may change it.
        long coins = u.coins;
        // Built from the started intent so the activity reads the same "url" extra that was
        // checked above.
        RechargeActivity2 pay = Robolectric.buildActivity(RechargeActivity2.class, started).setup().get();
        WebView web = pay.findViewById(R.id.pay_wv_webview);
        // The shadow records the last URL given to loadUrl, which must be the extra unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebChromeClient page = shadowOf(web).getWebChromeClient();
        // The message names the payment kind and the default value carries the JSON payment
        // fields, which is how the chrome client receives a page's prompt.
        page.onJsPrompt(web, url, "Wxpay", "{\"appId\":\"wx1\",\"partnerId\":\"p\",\"prepayId\":\"pp\",\"nonceStr\":\"n\","
                + "\"timeStamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}", prompt());
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, u.coins);

        page.onJsPrompt(web, url, "AlipayPay", "app_id=2016&biz_content={\"out_trade_no\":\"j60\",\"total_amount\":\"6.00\"}"
                + "&method=alipay.trade.app.pay&sign=s", prompt());
        TextView tips = pay.findViewById(R.id.pay_tv_error_tips);   // the Alipay SDK, with no Alipay app and no network, answers a failure
        MainScreen.idleUntil(20, () -> tips.length() > 0);
        assertTrue(tips.getText().toString(), tips.getText().toString().startsWith("支付失败"));
        // Checked again after the Alipay failure so a failed payment is proven not to credit
        // coins.
        assertEquals(coins, u.coins);

        pay.findViewById(R.id.pay_bt_error).performClick();   // back to the pay page
        // The error button must hide the error layout at once, with no idling, before the next
        // prompt.
        assertEquals(View.GONE, pay.findViewById(R.id.pay_ll_error).getVisibility());
        // An empty default value is enough for this kind; only the message selects the failure
        // path.
        page.onJsPrompt(web, url, "Wap_Pay_Fail", "", prompt());
        idleUntil(() -> pay.findViewById(R.id.pay_ll_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_ll_error).getVisibility());
        // The success layout must stay hidden while the failure layout shows.
        assertEquals(View.GONE, pay.findViewById(R.id.pay_ll_success).getVisibility());
        assertFalse(web.isShown());
    }

    /** A prompt result as the web view hands one to its chrome client. */
    private static JsPromptResult prompt() throws Exception {
        // The receiver type is looked up by name through reflection, as is the constructor that
        // takes it below.
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        // A proxy whose every method returns null, so confirming or cancelling the result has no
        // effect.
        Object ignore = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null);
        // Uses the constructor that takes one receiver to build the result the chrome client
        // expects.
        return (JsPromptResult) JsPromptResult.class.getConstructor(receiver).newInstance(ignore);
    }
}
