// Stand-in for the WeChat SDK's SendAuth: the sign-in request, and the answer WeChat delivers to
// the app's WXEntryActivity as intent extras (error code and the one-time authorization code).
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static final int COMMAND_SENDAUTH = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }
    }

    public static class Resp extends BaseResp {
        public String code;

        public Resp(Bundle bundle) {
            errCode = bundle.getInt("_wxapi_baseresp_errcode", ERR_COMM);
            errStr = bundle.getString("_wxapi_baseresp_errstr");
            code = bundle.getString("_wxapi_sendauth_resp_token");
        }

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }
    }
}
