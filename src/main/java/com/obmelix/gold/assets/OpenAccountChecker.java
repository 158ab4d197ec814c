/*
 * Asks the server whether an open-account entry should be shown and reports the answer as a
 * boolean. check sends a request through VolleyHelper. A String reply is parsed as JSON, and its
 * "openAccount" field decides the flag. Replies that are not strings, or that fail to parse,
 * produce no callback, and request errors are only logged.
 */
package com.obmelix.gold.assets;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.callback.TextBinder;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.VolleyHelper;
import com.obmelix.util.Logger;

public class OpenAccountChecker {
    private final String enabledValue = "1";
    private final String disabledValue = "0";
    OpenAccountListener listener;

    public OpenAccountChecker(@NonNull OpenAccountListener listener) {
        this.listener = listener;
    }

    public void check() {
        String url = ApiUrls.getOpenAccountConfigUrl();
        VolleyHelper.getInstance().request(url, getClass().getSimpleName(), new TextBinder() {
            @Override
            public void bind(Object o) {
                Logger.debug(getClass().getSimpleName(), "object=" + o);
                try {
                    if(o instanceof String){
                        JSONObject json=JSONObject.parseObject((String)o);
                        String value=json.getString("openAccount");
                        // Only the exact string "1" gives true; "0", any other value, or a missing
                        // field leaves it false.
                        boolean isShow=false;
                        if(enabledValue.equals(value)){
                            isShow=true;
                        }
                        if(listener!=null){
                            Logger.debug(getClass().getSimpleName(), "isShow=" + isShow);
                            listener.onAccountStatus(isShow);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindText(int code, String msg) {
                Logger.error(getClass().getSimpleName(), "request gold news list error: code=" + code + "message=" + msg);
            }
        });
    }
}
