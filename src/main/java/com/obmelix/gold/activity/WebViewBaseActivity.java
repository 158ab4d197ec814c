/*
 * Shows a web page in a WebView. initData reads title, url and option extras, sets up JavaScript
 * and a login bridge named clientInterface, and loads the page. WebViewClient callbacks drive the
 * progress bar and the failed-load status, and ProgressWebChromeClient animates progress, updates
 * the title and records visited pages in webInfos. JavaScript alerts become toasts, and JavaScript
 * prompts become calls to handleJsEvent, which subclasses override to act on messages from the
 * page. Back presses go through handleBack, which uses webInfos to decide between loading the
 * first recorded page, going back or finishing.
 */
package com.obmelix.gold.activity;

import android.annotation.SuppressLint;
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

import com.zenratra.library.util.StringUtils;
import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;
import com.obmelix.gold.login.LoginGuard;
import com.obmelix.gold.login.LoginJsBridge;
import com.obmelix.gold.market.view.ShareBroadView;
import com.obmelix.helper.ToastUtil;
import com.obmelix.model.WebInfo;
import com.obmelix.util.AnimationHelper;
import com.obmelix.util.Logger;
import com.obmelix.view.LoadStatusWidget;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 类描述：网页展示界面
 */
public class WebViewBaseActivity extends BaseActivity {

	private final String TAG = WebViewBaseActivity.class.getSimpleName();
	protected WebView webView;
	protected ProgressBar progressBar;
	/**
	 * Set from the "share" extra; when true, initData adds the share icon to the title bar.
	 */
	protected boolean share = false;
	/**
	 * Lets onPageFinished hide the bar once per page start; onPageStarted sets it back to false.
	 */
	private boolean pageFinished = false;
	protected String title;
	protected String shareTitle;
	protected String url;
	/**
	 * When true, every title the page reports replaces the one from the intent.
	 */
	protected boolean overTitle = false;
	/**
	 * Pages as (url, title) in the order their titles arrived. An entry is skipped when its URL
	 * equals the last one recorded.
	 */
	private ArrayList<WebInfo> webInfos;
	protected View contentView;
	protected LoadStatusWidget loadStatusWidget;
	private ProgressWebChromeClient chromeClient;
	/**
	 * Shares the page URL with the app name as title. The content is shareTitle, or the screen
	 * title when shareTitle is empty. All three go to ShareBroadView through showItemActivity.
	 */
	private View.OnClickListener shareClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			BasicNameValuePair data1 = new BasicNameValuePair("url", url);
			BasicNameValuePair data2 = new BasicNameValuePair("title", getString(R.string.app_name));
			String content = StringUtils.isNotEmpty((Object) shareTitle)? shareTitle: title;
			BasicNameValuePair data3 = new BasicNameValuePair("content", content);
			showItemActivity(ShareBroadView.class, data1, data2, data3);
		}
	};

	@Override
	protected int setContentLayout() {
		return R.layout.activity_webview;
	}

	@Override
	protected void initView() {
		webView = (WebView) findViewById(R.id.webview_wv_webview);
		progressBar = (ProgressBar) findViewById(R.id.webview_pb_progress);
		contentView = findViewById(R.id.webview_ll_content);
		loadStatusWidget = (LoadStatusWidget) findViewById(R.id.webview_ls_load_status);
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		//获取数据
		title = getIntent().getStringExtra("title");
		shareTitle = getIntent().getStringExtra("share_title");
		// Only taken from the intent when still null, so a url set earlier by a subclass is kept.
		if (url == null) {
			url = getIntent().getStringExtra("url");
		}
		share = getIntent().getBooleanExtra("share", false);
		overTitle  = getIntent().getBooleanExtra("overtitle", false);
		if(share) {
			getTitleBar().setRightIcon(R.drawable.web_share);
			getTitleBar().setRightIconOnClickListener(shareClickListener);
		}
		//初始化webview
		initWebView();
		// Calls this class's own private method; a private method of the same name in a subclass
		// does not replace it.
		setupRetryListener();
		//如果有标题，设置标题，加载网页
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
		// Loads url as it stands; a null url from a missing extra is still passed to loadUrl.
		loadPage();
		//保存历史记录
		if (webInfos == null) {
			webInfos = new ArrayList<WebInfo>();
		}
	}

	/**
	 * Tapping the status widget reloads the page and switches the status back to showing
	 * contentView.
	 */
	private void setupRetryListener() {
		loadStatusWidget.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				webView.reload();
				loadStatusWidget.setLoadSuccessStatus(contentView);
			}
		});
	}

	protected void loadPage() {
		webView.loadUrl(url);
	}

	@Override
	public void retryRequest() {
		showContentView();
		webView.reload();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		LoginGuard guard = new LoginGuard(this);
		LoginJsBridge bridge = new LoginJsBridge(guard);
		webView.addJavascriptInterface(bridge, "clientInterface");
		webSettings.setUseWideViewPort(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false leaves empty URLs and the bridge-loaded scheme to the WebView
				// itself.
				if (StringUtils.isEmpty((Object) url)
						|| url.startsWith("wvjbscheme://__BRIDGE_LOADED__")) {
					return false;
				}

				WebHistoryItem item = webView.copyBackForwardList().getCurrentItem();
				// 与当前历史记录相同的url不再重复加载
				if (item != null && url.equals(item.getUrl())) {
					return true;
				}
				// Every other link opens in this same WebView and returns true, so no outside
				// browser is started.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Logger.d(TAG, "description=" + description + " failingUrl="
						+ failingUrl);
				// Any load error replaces contentView with the failed status until the user taps
				// retry.
				loadStatusWidget.setLoadFailedStatus(contentView);
			}

			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Logger.d(TAG, "onPageStarted!!!" + url);
				progressBar.setVisibility(View.VISIBLE);
				pageFinished = false;
				// Starts the bar at 10 so something is visible before the first progress callback.
				progressBar.setProgress(10);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Logger.d(TAG, "onPageFinished!!!");
				// onPageFinished can fire more than once for one load; the flag keeps the hide to
				// the first call.
				if (!pageFinished) {
					progressBar.setVisibility(View.GONE);
					pageFinished = true;
				}
			}
		});

		chromeClient = new ProgressWebChromeClient();
		webView.setWebChromeClient(chromeClient);
		//设置返回动作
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
		// Reloads the current page every time the activity becomes visible, so the page is
		// refreshed after returning from another screen.
		webView.reload();
	}
	
	
	/**
	 * Does nothing here. Subclasses override it to act on prompt messages, where type is the
	 * prompt text and message its default value.
	 */
	protected void handleJsEvent(String type, String message) { }

	private class ProgressWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Only updates while the bar is visible, so after onPageFinished hides it later
			// progress is ignored. Values under 11 are held at 10, the start value; higher ones
			// are animated.
			if (progressBar.getVisibility() == View.VISIBLE) {
				if (newProgress < 11) {
					progressBar.setProgress(10);
				} else {
					AnimationHelper.animateProgress(progressBar, newProgress);
				}
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String newTitle) {
			super.onReceivedTitle(view, newTitle);
			// The hit test result is only checked for null before a page is recorded.
			WebView.HitTestResult result = view.getHitTestResult();
			Logger.d(TAG, "title=" + newTitle);
			// Keeps the intent title unless there was none or overTitle is set. Example: started
			// with "Help" and overtitle false, the bar stays "Help" whatever the page reports.
			if(title == null || overTitle) {
				setTitle(newTitle);
				title = newTitle;
			}
			if (result != null) {
				// Appends the current URL and title unless the URL equals the last recorded one,
				// so reloads and repeated title events add nothing.
				if (!webInfos.isEmpty()) {
					if (!webInfos.get(webInfos.size() - 1).getUrl().equals(webView.getUrl())) {
						WebInfo webinfo = new WebInfo(webView.getUrl(), newTitle);
						webInfos.add(webinfo);
					}
				} else {
					WebInfo webinfo = new WebInfo(webView.getUrl(), newTitle);
					webInfos.add(webinfo);
				}
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			ToastUtil.showWarmToast(message);
			// Cancelling and returning true shows a toast in place of the alert dialog, and the
			// page's alert returns at once.
			result.cancel();
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			// Turns prompt(type, payload) from the page into handleJsEvent(type, payload).
			// Cancelling makes the page's prompt call return null and shows no dialog.
			handleJsEvent(message, defaultValue);
			result.cancel();
			return true;
		}
	}


	/**
	 * With history behind the WebView: more than one recorded page trims webInfos to its first
	 * entry and loads that page. Example: [A, B, C] becomes [A], A's title is set and A is loaded.
	 * Exactly one entry finishes, and an empty list calls goBack. With no history the activity
	 * finishes.
	 */
	private void handleBack() {
		if (webView.canGoBack()) {
			if (webInfos == null) {
				finish();
				return;
			}
			if (webInfos.size() > 1) {
				//弹出2个到最后一个
				int size = webInfos.size();
				while (size > 1) {
					webInfos.remove(size - 1);
					size = webInfos.size();
				}
				String newTitle = webInfos.get(webInfos.size() - 1).getTitle();
				if (!TextUtils.isEmpty(newTitle)) {
					setTitle(newTitle);
				}
				String newUrl = webInfos.get(webInfos.size() - 1).getUrl();
				webView.loadUrl(newUrl);
			} else if (webInfos.size() == 1) {
				finish();
			} else {
				webView.goBack();
			}
		} else {
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		handleBack();
	}
	
}
