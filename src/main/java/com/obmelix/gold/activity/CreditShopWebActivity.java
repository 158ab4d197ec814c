/*
 * Web page screen that adds a title-bar icon linking to the user's account screen. start packs the
 * title, URL and overtitle flag into the intent. initView keeps the parent's setup and then adds
 * the right icon with its click handler.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obmelix.gold.R;

public class CreditShopWebActivity extends WebViewActivity {

    private View.OnClickListener rightIconListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens the account screen with item 1 chosen.
            MyAccountActivity.startWithItem(CreditShopWebActivity.this, 1);
        }
    };

    /**
     * The extras use fixed string keys, so whatever reads them must use the same spellings,
     * including "overtitle".
     */
    public static void start(Context context, boolean overTitle, String titleText, String url) {
        Intent intent = new Intent(context, CreditShopWebActivity.class);
        intent.putExtra("title", titleText);
        intent.putExtra("url", url);
        intent.putExtra("overtitle", overTitle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // super runs first so the parent's view setup happens before the right icon and its
        // listener are added to the title bar.
        super.initView();
        getTitleBar().setRightIcon(R.drawable.my_credit);
        getTitleBar().setRightIconOnClickListener(rightIconListener);
    }
}
