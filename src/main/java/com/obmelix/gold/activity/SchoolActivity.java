/*
 * Shows a menu of ten text items in two groups and opens each item's web page in WebViewActivity
 * with a matching title. ButterKnife.bind in initView wires every id listed in @OnClick to onClick
 * through the companion ViewBinder, so the layout must already be inflated when initView runs.
 * onClick picks the title string and page address by view id.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;

public class SchoolActivity extends BaseActivity {
    public static void start(Context context) {
        // Explicit intent with no extras; the screen needs no input from the caller.
        Intent intent = new Intent();
        intent.setClass(context, SchoolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_school;
    }

    @Override
    protected void initView() {
        // Attaches the debounced click listeners for all ten items; an id missing from the layout
        // makes this fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getTitleBar().setTitle(R.string.school_title);
    }

    /**
     * Adding an item needs its id both in this list and as a case below. An id listed here without
     * a case does nothing when clicked, since the switch has no default.
     */
    @OnClick({R.id.school_first_tv, R.id.school_second_tv, R.id.school_third_tv,
            R.id.school_fourth_tv, R.id.school_fifth_tv,
            R.id.tech_first_tv, R.id.tech_second_tv, R.id.tech_third_tv,
            R.id.tech_fourth_tv, R.id.school_sixth_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.school_first_tv:
                // The first two items share one title resource but open different pages; every
                // other item has its own title.
                WebViewActivity.start(this, getString(R.string.home_product_introduce),
                        "http://m.webdemo.example/productPage-APP-1.html");
                break;

            case R.id.school_second_tv:
                WebViewActivity.start(this, getString(R.string.home_product_introduce),
                        "http://m.webdemo.example/productPage-APP-2.html");
                break;

            case R.id.school_third_tv:
                WebViewActivity.start(this, getString(R.string.home_invest_product),
                        "http://m.webdemo.example/productPage-APP-3.html");
                break;

            case R.id.school_fourth_tv:
                WebViewActivity.start(this, getString(R.string.home_product_advantage),
                        "http://m.webdemo.example/productPage-APP-4.html");
                break;

            case R.id.school_fifth_tv:
                WebViewActivity.start(this, getString(R.string.home_profit_mode),
                        "http://m.webdemo.example/productPage-APP-5.html");
                break;

            case R.id.school_sixth_tv:
                WebViewActivity.start(this, getString(R.string.home_platform_advantage),
                        "http://m.webdemo.example/productPage-APP-6.html");
                break;

            case R.id.tech_first_tv:
                WebViewActivity.start(this, getString(R.string.tech_class1),
                        "http://m.webdemo.example/technicalClass-APP-1.html");
                break;

            case R.id.tech_second_tv:
                WebViewActivity.start(this, getString(R.string.tech_class2),
                        "http://m.webdemo.example/technicalClass-APP-2.html");
                break;

            case R.id.tech_third_tv:
                WebViewActivity.start(this, getString(R.string.tech_class3),
                        "http://m.webdemo.example/technicalClass-APP-3.html");
                break;

            case R.id.tech_fourth_tv:
                WebViewActivity.start(this, getString(R.string.tech_class4),
                        "http://m.webdemo.example/technicalClass-APP-4.html");
                break;
        }
    }
}
