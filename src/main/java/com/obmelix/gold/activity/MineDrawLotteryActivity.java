/*
 * Adds a static launcher to this WebViewActivity subclass that packs the title, the url and the
 * overtitle flag into intent extras.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;

public class MineDrawLotteryActivity extends WebViewActivity {

    public static void startWithUrl(Context context, boolean overTitle, String title, String url) {
        Intent intent = new Intent(context, MineDrawLotteryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("overtitle", overTitle);
        context.startActivity(intent);
    }
}
