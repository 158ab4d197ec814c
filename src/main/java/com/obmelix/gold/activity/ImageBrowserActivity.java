/*
 * Full-screen image viewer with no title bar. initData takes the image address from the "url"
 * extra or falls back to "small", and loads it through ImageLoader configured with noMemory(). A
 * progress bar shows until the load succeeds or fails, and a failure shows a default image and a
 * toast. Double tap toggles zoom, while a single tap or back closes the screen with the popup
 * animation.
 */
package com.obmelix.gold.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.obmelix.gold.R;
import com.obmelix.helper.ImageLoader;
import com.obmelix.util.LogUtil;
import com.obmelix.util.ToastUtil;
import com.obmelix.view.photoview.PhotoView;

/***
 * description：图片浏览activity
 */
public class ImageBrowserActivity extends BaseActivity {

    private final String TAG = this.getClass().getSimpleName();

    private ProgressBar mProgressBar;
    // 图片控件,可设置缩放倍数
    private PhotoView imageView;

    @Override
    protected boolean useDynamicTitleBar() {
        return false;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_image_browser;
    }

    @Override
    protected void initView() {
        mProgressBar = $(R.id.pb_image_browser);
        imageView = $(R.id.full_screen_image);
        // Double tap switches between the minimum scale and this 2.5x maximum.
        imageView.setMaximumScale(2.5f);
        /**
         * 注册监听器,监听单击和双击
         */
        imageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finishWithAnimate();
                // The screen closes first; returning false does not change that.
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                try {
                    float scale = imageView.getScale();
                    float x = e.getX();
                    float y = e.getY();

                    // Example: at the minimum scale, a tap zooms to 2.5 around the tapped point;
                    // at any larger scale, such as 1.8, it returns to the minimum.
                    if (scale > imageView.getMinimumScale()) {
                        imageView.setScale(imageView.getMinimumScale(), x, y, true);
                    } else {
                        imageView.setScale(imageView.getMaximumScale(), x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException e2) {

                }
                // The double tap counts as handled even when the zoom threw and was swallowed.
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // 获取图片url，没有时使用小图url
        String url = getIntent().getStringExtra("url");
        String small = getIntent().getStringExtra("small");
        // With neither extra present the screen closes before any load starts.
        if (url == null) {
            if (small == null) {
                LogUtil.w(TAG, "url is null!!!");
                finishWithAnimate();
                return;
            }
            url = small;
        }

        ImageLoader.getInstance().config(this).noMemory().loadBitmap(url, new ImageLoader.BitmapCallBack() {
            @Override
            public void loadSuccess(Bitmap mBitmap, int loadedFrom) {
                LogUtil.w(TAG, "loadSuccess!!!");
                // The progress bar is replaced by the loaded image.
                mProgressBar.setVisibility(View.GONE);
                imageView.setImageBitmap(mBitmap);
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadFail(Drawable message) {
                mProgressBar.setVisibility(View.GONE);
                // A failed load still shows an image, the default one, together with a toast.
                imageView.setImageResource(R.drawable.default_img);
                imageView.setVisibility(View.VISIBLE);
                ToastUtil.showToast("图片加载失败");
            }

        });
    }

    private void finishWithAnimate() {
        finish();
        // Applied right after finish() so closing uses the popup animations.
        overridePendingTransition(R.anim.popup_show, R.anim.popup_hide);
    }

    @Override
    public void onBackPressed() {
        // Back closes with the same animation as a single tap.
        finishWithAnimate();
    }

}
