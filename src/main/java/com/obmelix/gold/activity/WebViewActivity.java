/*
 * Web page screen with no behaviour of its own beyond the base class: static launchers put title,
 * url and optional share, share_title or overtitle extras into the intent, and onDestroy logs
 * before the base teardown.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;

import com.obmelix.util.Logger;

/**
 * 类描述：网页展示界面
 */
public class WebViewActivity extends WebViewBaseActivity {

    @Override
    protected void onDestroy() {
        Logger.d("DrawLotteryActivity", "onDestroy......");
        super.onDestroy();
    }

	/**
	 * Same as startWithShare with share off, so no share icon appears.
	 */
	public static void start(Context context, String title, String url) {
		startWithShare(context, title, url, false);
	}

	/**
	 * With over true the base class replaces the given title with each title the page reports;
	 * share stays off.
	 */
	public static void startWithOverTitle(Context context, boolean over, String title,
			String url) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("overtitle", over);
		context.startActivity(intent);
	}

	public static void startWithShare(Context context, String title, String url, boolean share) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("share", share);
		context.startActivity(intent);
	}

	/**
	 * A non-empty shareTitle is used as the shared content instead of the screen title.
	 */
	public static void startWithShareTitle(Context context, String title, String url, String shareTitle, boolean share) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("share_title", shareTitle);
		intent.putExtra("url", url);
		intent.putExtra("share", share);
		context.startActivity(intent);
	}

}
