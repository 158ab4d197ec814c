/*
 * Hosts a WebView that loads the "url" argument set by newInstance, or a fixed default address
 * when that argument is missing or empty. initEvent sets up zoom and viewport settings, then
 * installs a WebViewClient and a WebChromeClient. The WebViewClient logs navigation and toggles
 * the progress bar when a page starts and finishes; the WebChromeClient feeds load progress into
 * the bar. When a finished URL contains one fixed host string but not a longer fixed sub-host, a
 * second fixed address is loaded.
 */
package com.obmelix.gold.market.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.zenratra.library.util.ViewUtils;
import com.obmelix.gold.fragment.LazyFragment;
import com.obmelix.gold.R;
import com.obmelix.util.Logger;

/**
 * 行情-百度
 */
public class HQWebFragment extends LazyFragment {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Each call builds a new fragment, and the URL kept in its arguments survives recreation.
     */
    public static Fragment newInstance(String url) {
        HQWebFragment fragment = new HQWebFragment();
        Bundle b = new Bundle();
        b.putString("url", url);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Built-in controls with the on-screen buttons hidden leave pinch zoom without zoom
        // buttons.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        webView.getSettings().setSupportZoom(true); // 支持缩放
        // Together with the wide viewport, this scales pages to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The field may already be nulled by unbind when a late callback arrives.
                if(webView != null) {
                    Logger.debug(TAG, "shouldOverrideUrlLoading url =" + url);
                    webView.loadUrl(url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.debug(TAG, "onPageStarted url =" + url);
                ViewUtils.setVisible(progressBar, false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ViewUtils.setVisible(progressBar, true);
                // The second address contains the excluded sub-host, so its own page finish does
                // not trigger another load and no loop forms.
                if (url.contains("baidu.com") && !url.contains("qiao.baidu.com")) {
                    webView.loadUrl("http://p.qiao.baidu.com//im/index?siteid=YOUR_SITE_ID&ucid=YOUR_UCID");
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress callbacks can arrive after unbind has nulled the bar.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // An empty string counts as missing and falls back to the default address.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("url"))) {
            webView.loadUrl(getArguments().getString("url"));
        } else {
            webView.loadUrl("http://www.baidu.com");
        }
    }

    @Override
    protected int getLayout() {
        // This layout must contain R.id.webView and R.id.progressBar, which the binder requires.
        return R.layout.gfragment_hq_web;
    }
}
