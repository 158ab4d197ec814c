/*
 * Base for fragments with a PullToRefreshLayout that run a load cycle through handler messages and
 * track the last refresh time. getData posts message 0 after 100 ms, and handleMessages ends that
 * load with result 1. Any other message code ends the load with result 0 and stores the current
 * time; in debug builds it first waits 300 ms and builds test data. The stored time is keyed by
 * getRefreshTimeKey and shown again on each resume.
 */
package com.obmelix.gold.market.fragment;

import android.os.Bundle;
import android.os.Message;

import com.zenratra.library.config.DeviceConfig;
import com.zenratra.library.util.AppPrefs;
import com.zenratra.library.util.DateUtil;
import com.zenratra.library.widget.PullToRefreshLayout;
import com.obmelix.gold.R;
import com.obmelix.gold.fragment.LazyFragment;

/**
 * 自定义的PullToRefreshLayout下啦刷新的基类
 */
public abstract class PullRefreshFragment extends LazyFragment implements
        PullToRefreshLayout.OnRefreshListener {

    /**
     * Page index shared with subclasses, where 0 is the first page.
     */
    protected int page = 0;
    protected PullToRefreshLayout refreshLayout;


    @Override
    protected void initEvent(Bundle savedInstanceState) {
        refreshLayout = ((PullToRefreshLayout) getView().findViewById(
                R.id.refreshLayout));
        // Views without the layout are allowed, and stopLoad and resetRefreshTime skip their work
        // when it is null.
        if (refreshLayout != null)
            refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 0;
        getData();
    }

    /**
     * 请求数据
     */
    protected void getData() {
        // Uses the parent's handler, so after 100 ms handleMessages receives message code 0.
        handler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void handleMessages(Message msg) {
        super.handleMessages(msg);
        switch (msg.what) {
            case 0:
                stopLoad(false);
                break;
            // Any code other than 0 ends the load with result 0 and records the refresh time.
            default:// 其他情况
                if (DeviceConfig.debug) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            createTestData();
                            stopLoad(true);
                        }
                    }, 300);
                } else
                    stopLoad(true);
                break;
        }
    }

    protected abstract void createTestData();

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onResume() {
        super.onResume();
        resetRefreshTime();
    }

    /**
     * 停止加载刷新，
     * 是数据刷新吗
     */
    protected void stopLoad(boolean isRefreshTime) {
        if (refreshLayout != null) {
            // Result stays 1 unless isRefreshTime is set. In that case it becomes 0, and the time
            // is saved and shown before the result.
            int result = 1;
            if (isRefreshTime) {
                result = 0;
                setRefreshTime();
            }
            if (refreshLayout != null)
                refreshLayout.showRefreshResult(result);
        }
    }

    /**
     * 读取并显示上次刷新的时间
     */
    private void resetRefreshTime() {
        if (refreshLayout == null)
            return;
        // Reads back the string that setRefreshTime stored under the same key.
        String refreshTime = AppPrefs.getLoginInfo(getRefreshTimeKey());
        refreshLayout.setRefreshTime(refreshTime);
    }

    /**
     * 刷新时间的存储键
     */
    protected String getRefreshTimeKey() {
        // Defaults to TAG, so fragments with the same TAG share one stored time; override this to
        // keep them apart.
        return TAG;
    }

    /**
     * 设置刷新时间
     */
    protected void setRefreshTime() {
        String refreshTime = DateUtil
                .formatDateTime(System.currentTimeMillis());
        AppPrefs.putObject(getRefreshTimeKey(), refreshTime);
        refreshLayout.setRefreshTime(refreshTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null) {
            // Detaches this fragment so the layout no longer calls back into it after destruction.
            refreshLayout.setOnRefreshListener(null);
        }
    }
}
