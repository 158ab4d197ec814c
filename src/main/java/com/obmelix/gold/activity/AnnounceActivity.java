/*
 * Lists announcements by giving NewsListActivity the notice-list URL and a title; start launches
 * the screen from any Context.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;

import com.obmelix.gold.R;
import com.obmelix.helper.ApiUrls;

/**
 * 公告
 */
public class AnnounceActivity extends NewsListActivity implements AdapterView.OnItemClickListener{

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AnnounceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getNewsListUrl() {
        // Page size is fixed at 20 and pageNumber comes from the parent class; for example, page 2
        // appends "&pagesize=20&pageindex=2" to the notice-list URL.
        return ApiUrls.getNoticeListUrl()+"&pagesize="+20+"&pageindex="+pageNumber;
    }



    @Override
    protected  String getTitleText(){
        return  getString(R.string.mine_my_announcement);
    }

}
