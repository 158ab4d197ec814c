/*
 * Base fragment that shows a URL in a WebView with a progress bar, using the activity_webview
 * layout. initData takes the url from the "url" argument unless a subclass set it, configures
 * settings and clients, loads the page, and makes the title bar's left icon step back in history.
 * Links with http or https load inside the WebView; other schemes go to an ACTION_VIEW intent.
 * JavaScript alerts become toasts and prompts are cancelled. A back key press while history exists
 * is posted through a Handler to goBack.
 */
package com.obmelix.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenratra.library.util.StringUtils;
import com.obmelix.util.AnimationUtil;
import com.obmelix.gold.R;
import com.obmelix.helper.ToastHelper;
import com.obmelix.view.LoadStatusWidget;
import com.obmelix.view.TitleBar;

public abstract class BaseWebFragment extends BaseFragment {
    protected WebView webView;
    protected ProgressBar progressBar;
    protected View emptyView;
    protected LoadStatusWidget statusWidget;
    private final String TAG = BaseWebFragment.class.getSimpleName();
    protected String url;
    /**
     * Lets onPageFinished hide the progress bar once per load; onPageStarted resets it.
     */
    private boolean pageLoaded = false;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A url set by a subclass before initData wins over the "url" argument.
        if (url == null) {
            Bundle extras = getArguments();
            if (extras != null)
                url = extras.getString("url");
        }
        // webView and progressBar must be assigned before this runs; settings and clients are
        // installed before the first load.
        configureWebView();
        loadUrl();

        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
        }
    }

    private void loadUrl() {
        // A null or empty url loads nothing.
        if (StringUtils.isNotEmpty((Object) url))
            webView.loadUrl(url);
    }

    @Override
    public void retryRequest() {
        // Replaces the base doRequest retry: reloads the page and switches the load widget back to
        // content.
        webView.reload();
        showContentView();
    }

    /**
     * 初始化webview
     */
    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存模式
        webSettings.setJavaScriptEnabled(true);// 设置支持Js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below means the WebView never navigates on its own: other schemes
                // go to ACTION_VIEW, and a failure to start it is swallowed. http(s) URLs are
                // loaded by hand unless they match the current history entry, which avoids
                // reloading the same page.
                if (isExternalUrl(url)) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                } else {
                    WebHistoryItem currentItem = webView.copyBackForwardList().getCurrentItem();
                    if (currentItem == null || !url.equals(currentItem.getUrl())) {
                        view.loadUrl(url);
                    }
                }

                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                // Starts at 10 so the bar is visibly non-empty; onProgressChanged never sets it
                // below that.
                progressBar.setProgress(10);
                pageLoaded = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!pageLoaded) {
                    progressBar.setVisibility(View.GONE);
                    pageLoaded = true;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeHandler());
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes back only while there is history, posting the step back through
                // handler; otherwise returns false so the activity handles back.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                    handler.sendEmptyMessage(backMessage);
                    return true;
                }
                return false;
            }
        });

        // Stops parent views from intercepting the WebView's gestures; returning false leaves
        // normal touch handling to the WebView.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((WebView) v).requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private boolean isExternalUrl(String url) {
        return !url.startsWith("http://") && !url.startsWith("https://");
    }

    private class WebChromeHandler extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only updates while onPageStarted has shown the bar; progress up to 10 holds at 10,
            // e.g. 5 stays at 10 and 60 animates to 60.
            if (progressBar.getVisibility() == View.VISIBLE) {
                if (newProgress < 11)
                    progressBar.setProgress(10);
                else
                    AnimationUtil.animateProgress(progressBar, newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Alerts become a toast and are cancelled, so no native dialog appears; prompts are
            // cancelled as well.
            ToastHelper.showWarm(message);
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            result.cancel();
            return true;
        }
    }

    private void goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Compile-time constant, so it can serve as a case label in handleMessage.
     */
    private final int backMessage = 1;

    /**
     * Built on the constructing thread's Looper; back key presses reach goBack through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case backMessage:
                    goBack();
                    break;
            }
        }
    };

    /**
     * Used by both the title bar's left icon and the back key; does nothing without history.
     */
    public void goBack() {
        goBackIfPossible();

    }
}
