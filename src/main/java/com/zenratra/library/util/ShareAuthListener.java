/*
 * Handles an authorization result by collecting the granted data with the platform name, then
 * requesting the user's profile and passing the merged map to the helper's login callback. Errors
 * and cancellations at either step are ignored.
 */
package com.zenratra.library.util;

import android.support.v4.util.ArrayMap;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthListener implements UMAuthListener {
    /**
     * Must be set before authorization completes; its shareApi, activity and loginCallback are
     * read in onComplete.
     */
    ShareHelper shareHelper;

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        if (data != null) {
            final Map<String, String> info = new ArrayMap<>();
            info.put("platform", platform.name());

            info.putAll(data);

            shareHelper.shareApi.getPlatformInfo(shareHelper.activity, platform, new UMAuthListener() {

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    if (shareHelper.loginCallback != null) {
                        // Profile entries are added last, so they replace authorization entries
                        // with the same key.
                        info.putAll(data);
                        shareHelper.loginCallback.onLoginInfo(info);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                }
            });
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {

    }
}
