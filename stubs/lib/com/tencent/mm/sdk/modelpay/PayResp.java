// Stand-in for the WeChat SDK's PayResp: no payment can be made here, so every pay response
// answers unpaid (ERR_COMM), whatever the bundle says.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public PayResp(Bundle bundle) {
        errCode = ERR_COMM;
        errStr = "未支付";
    }

    @Override
    public int getType() {
        return PayReq.COMMAND_PAY_BY_WX;
    }
}
