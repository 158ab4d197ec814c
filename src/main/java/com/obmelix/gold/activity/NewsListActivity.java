/*
 * Shows a paged list of gold news loaded as JSON, twenty items per page. initData wires the list
 * view, title and adapter, creates a fresh items list, then calls loadData. loadData builds the
 * URL from the inherited pageNumber and sends the request. Its callback parses the reply into
 * GoldNewsList, replaces the contents on page 1 or appends on later pages, and tells the
 * pull-to-refresh view whether more pages may follow. Tapping a row opens a web page for that
 * item's id. getNewsListUrl and getTitleText are protected hooks that set the request address and
 * the screen title.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.obmelix.binder.DataBinder;
import com.obmelix.gold.R;
import com.obmelix.gold.adapter.HomeNewsListAdapter;
import com.obmelix.gold.model.GoldNewsList;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.NetworkManager;
import com.obmelix.helper.ToastHelper;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 行情资讯
 */
public class NewsListActivity extends RefreshListActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled by the generated view binder, which fails if the layout has no home_goldnew view.
     */
    @Bind(R.id.home_goldnew)
    ListView homeGoldnew;
    /**
     * Used both as the log tag and as the tag passed with each network request.
     */
    private final String TAG = "NewsListActivity";
    /**
     * Receives the same objects as items, in the same order, so a row position indexes both.
     */
    private HomeNewsListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        homeGoldnew.setOnItemClickListener(this);
        setTitle(getTitleText());
        adapter = new HomeNewsListAdapter(this);
        homeGoldnew.setAdapter(adapter);
        // items must exist before loadData runs, because the response callback clears it and
        // appends to it.
        items = new ArrayList<>();
        loadData();
    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void showProgressDialog(String msg) {
        super.showProgressDialog(msg);
    }


    /**
     * 行情资讯接口
     */
    @Override
    public void loadData() {
        // The page index is read from pageNumber when the request is built, not when the reply
        // arrives.
        String url = getNewsListUrl();
        Logger.debug(TAG, "url=" + url);

        NetworkManager.getInstance().addJsonRequest(url, null, TAG, new DataBinder() {
            @Override
            public void setData(Object object) {
                // The refresh indicator is stopped first, whether the reply parses or not.
                mPullToRefreshView.finishRefresh();
                JSONObject json = (JSONObject) object;
                try {
                    if (json != null) {
                        GoldNewsList newsList = JSON.parseObject(json.toString(), GoldNewsList.class);
                        if (newsList != null) {
                            List<GoldNewsList.Obj> obj = newsList.getObj();
                            // Page 1 is a fresh load, so the adapter and items are cleared and the
                            // reply replaces the old rows instead of adding to them.
                            if (pageNumber == 1) {
                                if (adapter != null) adapter.clear();
                                if (items != null) items.clear();
                            }
                            if (CollectionUtil.isNotEmpty(obj)) {
                                AppEvents.postCodeA(0);
                                items.addAll(obj);
                                adapter.addAll(obj);
                                // A full page hints that more exist. For example, 20 items keep
                                // load-more enabled, while 7 items turn it off. The threshold
                                // matches pagesize=20 in the URL.
                                mPullToRefreshView.finishLoadMore(obj.size() >= 20);
                            } else {
                                mPullToRefreshView.finishLoadMore(false);
                            }
                            // The empty view appears only when no page has produced items, so a
                            // short later page keeps the earlier rows on screen.
                            if (CollectionUtil.isEmpty(items)) {
                                showEmptyView();
                            }
                        }
                    } else {
                        Logger.error(getClass().getSimpleName(), "request gold news list error: data is null");
                    }
                } catch (Exception e) {
                    // A cast or parse failure ends load-more, and shows the empty view only if
                    // nothing has loaded so far.
                    Logger.error(getClass().getSimpleName(), "request gold news list error:" + e.toString());
                    mPullToRefreshView.finishLoadMore(false);
                    if (CollectionUtil.isEmpty(items)) {
                        showEmptyView();
                    }
                }
            }

            @Override
            public void setText(int errorCode, String msg) {
                // The request failed: both indicators stop, and the toast shows the message
                // followed by the code, such as "msg(404)".
                mPullToRefreshView.finishRefresh();
                mPullToRefreshView.finishLoadMore(false);
                ToastHelper.show(msg + "(" + errorCode + ")");
                Logger.error(getClass().getSimpleName(), "request gold news list error: code=" + errorCode + "message=" + msg);
            }
        });

    }

    protected String getNewsListUrl() {
        // For example, pageNumber 3 appends "&pagesize=20&pageindex=3" to the base news-list
        // address.
        return ApiUrls.getNewsListUrl() + "&pagesize=20&pageindex=" + pageNumber;
    }

    protected String getTitleText() {
        // Also passed as the title of the web page opened on a row tap.
        return getString(R.string.home_gold_title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //这里进行item的点击跳转事件
        if (!CollectionUtil.isEmpty(items)) {
            // The row position is used directly as an index into items, which relies on items and
            // the adapter holding the same entries.
            GoldNewsList.Obj index = (GoldNewsList.Obj) items.get(position);
            if (index != null) {
                // Opens a web view whose address ends with this item's id.
                WebViewActivity.start(NewsListActivity.this, getTitleText(), "http://m.newsapp.example/appnewsPage.html?Id=" + index.getId());
            }
        }
    }
}
