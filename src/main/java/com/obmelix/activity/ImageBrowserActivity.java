/*
 * Full-screen image viewer started with a main url and a fallback small url. initData picks the
 * url. GIFs are downloaded as raw bytes and decoded into a GifDrawable; any other url loads
 * through ImageLoader. Either path hides the progress bar and shows the image, or shows a default
 * picture with an error toast. A single tap or back closes with popup animations, a double tap
 * toggles zoom, and onDestroy cancels a running GIF download.
 */
package com.obmelix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import cz.msebera.android.httpclient.Header;

import com.obmelix.gold.R;
import com.obmelix.helper.ToastHelper;
import com.obmelix.image.ImageLoader;
import com.obmelix.util.Logger;
import com.obmelix.view.photoview.PhotoView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;

public class ImageBrowserActivity extends BaseActivity {
    private final String tag=getClass().getSimpleName();
    private PhotoView photoView;
    private ProgressBar      progressBar;
    /**
     * Created only for GIF urls and null otherwise, which onDestroy checks.
     */
    private AsyncHttpClient httpClient;

    /**
     * No title bar, so the layout goes straight into the content view; with no setLoadContentView
     * override, no load widget exists.
     */
    @Override
    protected boolean useDynamicTitleBar() {
        return false;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_image_browser;
    }

    /**
     * context must be an Activity, because it is cast to apply the zoom-in transition after the
     * start.
     */
    public static void start(Context context,String url,String small){
        Intent intent=new Intent();
        intent.setClass(context, ImageBrowserActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("small",small);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.zoomin,R.anim.popup_hide);
    }

    @Override
    protected void initView() {
        progressBar = $(R.id.pb_image_browser);
        photoView = $(R.id.full_screen_image);
        // Caps zoom at 2.5x; onDoubleTap uses this as its zoom-in target.
        photoView.setMaximumScale(2.5f);
        photoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap fires only when no second tap follows, so double taps
                // zoom instead of closing.
                close();
                return false;
            }
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                try {
                    float scale = photoView.getScale();
                    float x = e.getX();
                    float y = e.getY();
                    // Toggle: if zoomed above the minimum, go back to it around the tap point;
                    // otherwise zoom to the 2.5 maximum there. From the minimum, one double tap
                    // gives 2.5 and the next returns to the minimum. An
                    // ArrayIndexOutOfBoundsException is swallowed and the tap still counts as
                    // handled.
                    if(scale > photoView.getMinimumScale()) {
                        photoView.setScale(photoView.getMinimumScale(), x, y, true);
                    } else {
                        photoView.setScale(photoView.getMaximumScale(), x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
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
        String url = getIntent().getStringExtra("url");
        String small=getIntent().getStringExtra("small");
        // url falls back to small; only when both extras are missing does the page log and close,
        // returning before any load starts.
        if(url==null){
            if(small==null){
                Logger.warn(tag,"url is null!!!");
                close();
                return;
            }else{
                url=small;
            }
        }
        Logger.warn(tag,"url = "+url);
        // A case-sensitive suffix check: a url ending in ".GIF", or with a query after ".gif",
        // goes to ImageLoader instead.
        if(url.endsWith(".gif")){
            httpClient=new AsyncHttpClient();
            httpClient.get(url,new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    progressBar.setVisibility(View.GONE);
                    GifDrawable drawable=null;
                    // A decode failure gets the same fallback image and toast as a network
                    // failure.
                    try {
                        drawable=new GifDrawable(bytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                        photoView.setImageResource(R.drawable.default_img);
                        photoView.setVisibility(View.VISIBLE);
                        ToastHelper.showWrong("图片加载失败");
                        return;
                    }
                    photoView.setImageDrawable(drawable);
                    photoView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    progressBar.setVisibility(View.GONE);
                    photoView.setImageResource(R.drawable.default_img);
                    photoView.setVisibility(View.VISIBLE);
                    ToastHelper.showWrong("图片加载失败");
                }
            });
        }else{
            ImageLoader.getInstance().load(url, new ImageLoader.ImageCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, int dominantColor) {
                    // Any exception while showing the bitmap is printed and swallowed.
                    try{
                        Logger.warn(tag,"loadSuccess!!!");
                        progressBar.setVisibility(View.GONE);
                        photoView.setImageBitmap(bitmap);
                        photoView.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    progressBar.setVisibility(View.GONE);
                    photoView.setImageResource(R.drawable.default_img);
                    photoView.setVisibility(View.VISIBLE);
                    ToastHelper.showWrong("图片加载失败");
                }
            });
        }

    }

    /**
     * overridePendingTransition must follow finish for the exit to use the popup animations rather
     * than the default.
     */
    private void close(){
        finish();
        overridePendingTransition(R.anim.popup_show,R.anim.popup_hide);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onDestroy() {
        // Cancels the GIF request before super.onDestroy so a pending download is stopped along
        // with the page.
        if(httpClient!=null){
            httpClient.cancelAllRequests(true);
        }
        super.onDestroy();
    }

}
