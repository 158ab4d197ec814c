/*
 * An activity that shares a link through QQ or the WeChat channels and closes with a slide-out
 * animation. In initViews the link's url, title, content and image url are read from the starting
 * Intent's extras. The buttons reach shareItemClicked through the generated ViewBinder, and it
 * picks the channel by view id. WeChat shares go through ShareHelper, and activity results are
 * passed on to the social share API. QQ shares use a Tencent instance created on first use and
 * report success with a toast.
 */
package com.obmelix.gold.market.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.zenratra.library.BaseActivity;
import com.zenratra.library.util.ShareHelper;
import com.zenratra.library.util.ToastUtils;
import com.obmelix.gold.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareBroadView extends BaseActivity {

    /**
     * Filled from Intent extras; any of them is null when the caller left that extra out.
     */
    String title,url,imageUrl,content;
    protected ShareHelper shareHelper;

    private Tencent tencent;
    private void initTencent(){
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }
    private void initShareHelper(){
        shareHelper = ShareHelper.getInstance(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initShareHelper();
        url = getIntent().getStringExtra("url");
        content    = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("imageUrl");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_layout;
    }

    @Override
    public void finish() {
        // Every close path, including cancel and the empty area, gets the hold and slide-out
        // transition.
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.umeng_socialize_slide_out_from_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the share SDK, which handles the results of the apps it
        // launched.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }

    protected void shareToWeixinCircle() {
        // Moments gets the title and the content joined as the headline; for example, title "Gold"
        // and content "Up" give "Gold——Up".
        shareHelper.share(SHARE_MEDIA.WEIXIN_CIRCLE,
                title + "——" + content, content,
                url, createShareImage());
    }
    protected void shareToWeixin() {
        shareHelper.share(SHARE_MEDIA.WEIXIN, title, content, url, createShareImage());
    }
    protected void shareToQq(){
        // The Tencent instance is created on the first QQ share and reused after that.
        if (tencent == null)
            initTencent();
        Bundle params = new Bundle();
        params.putString("targetUrl", url);
        params.putString("title", title);
        // QQ shares always use this fixed icon, not imageUrl.
        params.putString("imageUrl", "http://m.share-site.example/appimage/desktop_icon.png");
        params.putString("summary", content);
        params.putString("appName", getString(R.string.app_name));
        tencent.shareToQQ(this, params, qqListener);
    }

    protected UMImage createShareImage() {
        // An empty or null imageUrl falls back to the bundled share_logo drawable.
        return TextUtils.isEmpty(imageUrl) ? new UMImage(this, R.drawable.share_logo) : new UMImage(this, imageUrl);
    }

    @OnClick({R.id.sina,R.id.wechat,R.id.pyq,R.id.cancelBtn,R.id.nullView})
    void shareItemClicked(View v){
        switch (v.getId()){
            // Going by this switch, the sina button sends the share to QQ.
            case R.id.sina:
                shareToQq();
                break;
            case R.id.wechat:
                shareToWeixin();
                break;
            case R.id.pyq:
                shareToWeixinCircle();
                break;
            // Cancel and the empty area both just close the activity.
            case R.id.cancelBtn:
            case R.id.nullView:
                finish();
                break;
        }
    }

    /**
     * Only success is reported; errors and cancellation are dropped without any message.
     */
    IUiListener qqListener= new IUiListener() {

        @Override
        public void onError(UiError error) {

        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showToast("qq分享成功");
        }

        @Override
        public void onCancel() {

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shareHelper is released and set to null here, so it must not be used after destruction.
        shareHelper.release();
        shareHelper = null;
    }
}
