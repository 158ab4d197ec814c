/*
 * Thin wrappers that turn a caller's ViewActions into a TextBinder and hand it to AccountApi for
 * each SMS or phone-binding request, plus two readers of the coin balance. The binder forwards
 * setText unchanged and maps reset to clear, so each request reports back to the caller's view
 * only through those two calls.
 */
package com.obmelix.helper;

import android.content.Context;

import com.dorvaro.LoginManager;
import com.obmelix.binder.TextBinder;
import com.obmelix.callback.ViewActions;
import com.obmelix.gold.model.Account;

/**
 * 短信验证码与绑定手机的请求, 请求方式同 AccountApi: 成功时回调 clear(), 失败时回调 setText(状态码, 提示)
 */
public class SmsHelper {

    /**
     * 交易登录的短信验证码 (对应 Verify/checkcodepf 的 actionType=2)
     */
    public static void sendSmsCode(String phone, ViewActions actions) {
        // No request body is passed; the phone travels in the url built by ApiUrls, with
        // "verifycode" as the third argument.
        AccountApi.postRequest(ApiUrls.getSmsCodeUrl(phone), null, "verifycode", toBinder(actions));
    }

    /**
     * Sends exactly the same request as sendSmsCode: the same url, a null body and the same
     * "verifycode" argument.
     */
    public static void sendVerifyCode(String phone, ViewActions actions) {
        AccountApi.postRequest(ApiUrls.getSmsCodeUrl(phone), null, "verifycode", toBinder(actions));
    }

    /**
     * 向要绑定的新手机号发送验证码
     */
    public static void sendPhoneCode(String phone, ViewActions actions) {
        AccountApi.requestBindPhoneCode(phone, toBinder(actions));
    }

    /**
     * 向账号已绑定的手机发送验证码
     */
    public static void sendBoundPhoneCode(Account account, ViewActions actions) {
        // Only the account's user id is sent; no phone number is passed.
        AccountApi.requestUserCode(account.getUserid(), toBinder(actions));
    }

    /**
     * Checks the code against the same user id used by sendBoundPhoneCode.
     */
    public static void verifyBoundPhoneCode(Account account, String code, ViewActions actions) {
        AccountApi.verifyBindCode(account.getUserid(), code, toBinder(actions));
    }

    /**
     * Password, new phone and code go together in one request, keyed by the user id.
     */
    public static void changeBoundPhone(Account account, String password, String phone, String code, ViewActions actions) {
        AccountApi.bindPhone(account.getUserid(), password, phone, code, toBinder(actions));
    }

    /**
     * 金币余额, 带单位
     */
    public static String getCoinValue(Context context) {
        return AccountApi.getCoinUnitText(context);
    }

    /**
     * 金币余额, 不带单位
     */
    public static String getCoinBalance(Context context) {
        // Reads the coin count straight from the LoginManager singleton and formats it with
        // String.valueOf, without the unit text that getCoinValue adds.
        return String.valueOf(LoginManager.getInstance().getCoin());
    }

    /**
     * Builds a new binder per request that captures actions; a null actions throws only when the
     * first callback arrives.
     */
    private static TextBinder toBinder(final ViewActions actions) {
        return new TextBinder() {
            @Override
            public void setText(int viewId, String value) {
                actions.setText(viewId, value);
            }

            @Override
            public void reset() {
                actions.clear();
            }
        };
    }
}
