/*
 * Shows a web page in a WebView inside an activity, taking the page URL, title and share flag from
 * the launching intent. The WebViewClient keeps link clicks inside this view and drives a progress
 * bar and a failure widget. The inner chrome client animates progress, turns script alerts into
 * toasts, and appends each new (URL, title) pair to the history list as page titles arrive. Back
 * presses use that list rather than the WebView's own back stack whenever more than one page has
 * been recorded.
 */
package com.obmelix.gold.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obmelix.activity.BaseActivity;
import com.obmelix.util.AnimationUtil;
import com.obmelix.util.Logger;
import com.obmelix.gold.R;
import com.obmelix.gold.market.view.ShareBroadView;
import com.obmelix.helper.ToastHelper;
import com.obmelix.model.WebInfo;
import com.obmelix.view.LoadStatusWidget;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class WebViewActivity2 extends BaseActivity {

	protected WebView wv_webview;
	protected ProgressBar pb_progress;

	protected LoadStatusWidget ls_load_status;
	protected View ll_content;

	/**
	 * Log tag used by the page-start and page-finish messages.
	 */
	private final String tag = WebViewActivity2.class.getSimpleName();

	/**
	 * Pages in the order their titles were received, with consecutive duplicates of the same URL
	 * skipped; navigateBack reads and trims this list.
	 */
	private ArrayList<WebInfo> history;

	private boolean isShare = false;

	protected String title;
	protected String url;

	private ProgressChromeClient chromeClient;

	@Override
	protected int setContentLayout() {
		return R.layout.activity_webview;
	}

	@Override
	protected void initView() {
		wv_webview = (WebView) findViewById(R.id.webview_wv_webview);
		pb_progress = (ProgressBar) findViewById(R.id.webview_pb_progress);
		ll_content = findViewById(R.id.webview_ll_content);
		ls_load_status = (LoadStatusWidget) findViewById(R.id.webview_ls_load_status);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		title = getIntent().getStringExtra("title");
		// The intent's URL is read only when url is still null, so a subclass that sets url
		// beforehand keeps its own value.
		if (url == null) {
			url = getIntent().getStringExtra("url");
		}
		isShare = getIntent().getBooleanExtra("share", false);
		if (isShare) {
			getTitleBar().setRightIcon(R.drawable.web_share);
			getTitleBar().setRightIconOnClickListener(shareClickListener);
		}
		configureWebView();
		setupReloadButton();
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
		loadPageUrl();
		// The list is created after loading starts, but it is read only from title callbacks and
		// back presses, which come later.
		if (history == null) {
			history = new ArrayList<WebInfo>();
		}
	}

	private void setupReloadButton() {
		// Tapping the status widget after a failed load reloads the page and switches the widget
		// back to the content view.
		ls_load_status.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wv_webview.reload();
				ls_load_status.setLoadSuccessStatus(ll_content);
			}
		});
	}

	private void loadPageUrl() {
		wv_webview.loadUrl(url);
	}

	@Override
	public void retryRequest() {
		showContentView();
		wv_webview.reload();
	}

	private void configureWebView() {
		WebSettings webSetting = wv_webview.getSettings();
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setDatabaseEnabled(true);
		webSetting.setDisplayZoomControls(false);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setSupportZoom(true);
		webSetting.setLoadWithOverviewMode(true);
		wv_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A URL equal to the current history entry is swallowed without reloading; any
				// other URL is loaded here. Both branches return true, so no link leaves this
				// WebView for another app.
				WebHistoryItem currentItem = wv_webview.copyBackForwardList()
						.getCurrentItem();
				if (currentItem == null || !url.equals(currentItem.getUrl())) {
					view.loadUrl(url);
					return true;
				} else {
					return true;
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				ls_load_status.setLoadFailedStatus(ll_content);
			}

			@Override
			public void onPageStarted(final WebView view, final String url,
					final Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Logger.warn(tag, "onPageStarted!!!");
				pb_progress.setVisibility(View.VISIBLE);
				// Clearing the flag lets the next onPageFinished hide the bar again.
				isProgressHide = false;
				pb_progress.setProgress(10);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Logger.warn(tag, "onPageFinished!!!");
				// Each finished load hides the bar once; onPageStarted clears isProgressHide.
				if (!isProgressHide) {
					pb_progress.setVisibility(View.GONE);
					isProgressHide = true;
				}
			}
		});
		chromeClient = new ProgressChromeClient();
		wv_webview.setWebChromeClient(chromeClient);
		if (titleBar != null) {
			titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads the page every time the activity becomes visible again, including on return from
		// the share screen.
		wv_webview.reload();
	}

	/**
	 * Empty hook that receives each script prompt's message and default value; subclasses can
	 * override it.
	 */
	protected void handlePrompt(String message, String defaultValue) {

	}

	private boolean isProgressHide = false;

	private class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (pb_progress.getVisibility() == View.VISIBLE) {
				// Progress below 11 is pinned at 10, the value onPageStarted sets; for example 5
				// shows 10, while 40 animates the bar to 40.
				if (newProgress < 11) {
					pb_progress.setProgress(10);
				} else {
					AnimationUtil.animateProgress(pb_progress, newProgress);
				}
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			final WebView.HitTestResult hitTestResult = view.getHitTestResult();
			// The page title is used only when no title came from the intent or from an earlier
			// page.
			if (WebViewActivity2.this.title == null) {
				setTitle(title);
				WebViewActivity2.this.title = title;
			}
			if (hitTestResult != null) {
				// An entry is added only when the current URL differs from the last entry's. For
				// example, with [A], a title for A adds nothing and a title for B gives [A, B].
				if (!history.isEmpty()) {
					if (!history.get(history.size() - 1).getUrl()
							.equals(wv_webview.getUrl())) {
						WebInfo info = new WebInfo(wv_webview.getUrl(), title);
						history.add(info);
					}
				} else {
					WebInfo info = new WebInfo(wv_webview.getUrl(), title);
					history.add(info);
				}
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			ToastHelper.showWarm(message);
			// Cancelling and returning true means the WebView shows no dialog of its own, so the
			// toast is the only feedback.
			result.cancel();
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			handlePrompt(message, defaultValue);
			// Cancelling means the page gets no entered value back from its prompt.
			result.cancel();
			return true;
		}
	}

	private void navigateBack() {
		if (wv_webview.canGoBack()) {
			if (history == null) {
				finish();
			} else if (history.size() > 1) {
				// trim history as we navigate back
				while (history.size() > 1) {
					history.remove(history.size() - 1);
				}
				String t = history.get(history.size() - 1).getTitle();
				if (!TextUtils.isEmpty(t)) {
					setTitle(t);
				}
				wv_webview.loadUrl(history.get(history.size() - 1).getUrl());
			} else if (history.size() == 1) {
				finish();
			} else {
				wv_webview.goBack();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		navigateBack();
	}

	private View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shares the originally loaded URL, the app name as the title and the current page
			// title as the content.
			BasicNameValuePair nameValuePair1 = new BasicNameValuePair("url",
					WebViewActivity2.this.url);
			BasicNameValuePair nameValuePair2 = new BasicNameValuePair("title",
					getString(R.string.app_name));
			BasicNameValuePair nameValuePair3 = new BasicNameValuePair(
					"content", WebViewActivity2.this.title);
			showItemActivity(ShareBroadView.class, nameValuePair1,nameValuePair2,nameValuePair3);
		}
	};

}
