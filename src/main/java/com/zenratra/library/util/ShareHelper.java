/*
 * Process-wide helper around the Umeng share library: it registers platform keys, sends text,
 * title, link and optional media to one platform, and shows a toast for success, failure or
 * cancel. It also holds the activity, API handle and login callback that ShareAuthListener reads
 * when a login completes. The single instance is created lazily and torn down by release.
 */
package com.zenratra.library.util;

import android.app.Activity;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.utils.Log;

import java.util.Map;

public class ShareHelper {

    private static ShareHelper instance = null;
    /**
     * Not assigned in this class's constructor; ShareAuthListener calls it, so it must be set
     * before a login result arrives.
     */
    public UMShareAPI shareApi;
    Activity activity;
    LoginCallback loginCallback;
    private UMShareListener shareListener = new ShareListener();

    private ShareHelper(Activity activity) {

        Log.LOG = true;
        this.activity = activity;
        configPlatforms();
    }

    public static ShareHelper getInstance(Activity activity) {
        // Only the activity from the first call is kept; later calls with another activity get the
        // existing instance until release clears it.
        if (instance == null) {
            instance = new ShareHelper(activity);
        }
        return instance;
    }

    public void release() {
        // Clearing the static field lets the next getInstance bind a new activity and configure
        // the platforms again.
        if (instance != null) {
            activity = null;
            instance = null;
            shareApi = null;
            shareListener = null;
        }
    }

    private void configPlatforms() {
        // PlatformConfig is static, so these keys apply to the whole process.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
        Config.IsToastTip = false;
    }


    public void share(SHARE_MEDIA shareMedia, String title, String content, String targetUrl, UMediaObject shareImage) {
        doShare(shareMedia, title, content, targetUrl, shareImage);
    }

    private void doShare(SHARE_MEDIA shareMedia, String title, String content, String targetUrl, UMediaObject shareImage) {
        ShareAction shareAction = new ShareAction(activity).setPlatform(shareMedia)
                .setCallback(shareListener).withText(content).withTitle(title).withTargetUrl(targetUrl);

        // Only image, video or music objects are attached; null or another media type shares text,
        // title and link alone.
        if (shareImage instanceof UMImage) {
            shareAction.withMedia((UMImage) shareImage);
        } else if (shareImage instanceof UMVideo) {
            shareAction.withMedia((UMVideo) shareImage);
        } else if(shareImage instanceof UMusic){
            shareAction.withMedia((UMusic) shareImage);
        }

        shareAction.share();
    }

    public interface LoginCallback {
        void onLoginInfo(Map<String, String> data);
    }

    private class ShareListener implements UMShareListener {

        @Override
        public void onResult(SHARE_MEDIA platform) {

            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    }
}
