/*
 * Receives payment results delivered as intents and reports them on the event bus. onCreate and
 * onNewIntent both pass the current intent to handlePayResult, which reads only command type 5 as
 * a PayResp from the extras. errCode 0 posts success, -2 posts nothing, and any other code posts
 * failure with its code and message; the activity then finishes, while other types leave it open.
 */
package com.obmelix.gold.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmelix.helper.BusEvents;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXPayEntryActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handlePayResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it.
        setIntent(intent);

        handlePayResult(intent);
    }

    private void handlePayResult(Intent intent){
        int type = intent.getIntExtra("_wxapi_command_type", 0);
        switch (type) {
            // pay response
            case 5: {
                PayResp payResp = new PayResp(intent.getExtras());
                if (payResp.errCode == 0) {
                    BusEvents.postPrimaryFlag(true, 0, null);
                }else if (payResp.errCode == -2) {
                    // cancelled by the user: nothing to report
                }else {
                    BusEvents.postPrimaryFlag(false, payResp.errCode, payResp.errStr);
                }
                finish();
                break;
            }
            default:
                break;
        }
    }
}
