/*
 * Receives WeChat SDK responses through its launch intent, posts the code of a successful sign-in
 * on the event bus, and then finishes at once, whether or not the intent was a sign-in response.
 */
package com.obmelix.gold.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmelix.helper.EventBusHelper;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXEntryActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleAuthResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent when the existing activity is reused.
        setIntent(intent);

        handleAuthResult(intent);
    }

    private void handleAuthResult(Intent intent) {
        // sign-in response: the code goes to LoginActivity, which logs in with it
        if (intent.getIntExtra("_wxapi_command_type", 0) == SendAuth.COMMAND_SENDAUTH) {
            SendAuth.Resp authResp = new SendAuth.Resp(intent.getExtras());
            // Cancelled or failed sign-ins post nothing, so listeners hear only of a success.
            if (authResp.errCode == BaseResp.ERR_OK) {
                EventBusHelper.postWeiXinAuth(authResp.code);
            }
        }
        finish();
    }
}
