/*
 * Drives periodic refreshes. start builds one HandlerTimer on first use, and on each message its
 * Handler updates the optional view and calls the current listener; start then schedules the
 * timer. stop halts the timer but keeps it, so a later start reuses it.
 */
package com.obmelix.gold.market.data;

import com.zenratra.library.util.ViewUtils;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenratra.library.util.HandlerTimer;
import com.zenratra.library.util.Logger;

/**
 * Calls listener.onRefresh on every HandlerTimer tick. view is optional and is handed to
 * ViewUtils.setGone before each refresh.
 */
public class RefreshTimer {
    HandlerTimer timer;
    View view;

    public RefreshTimer() {
        this(null);
    }

    public RefreshTimer(View view) {
        this.view = view;
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        setListener(listener);
    }

    /**
     * Read at each tick rather than captured, so a listener set after start still receives calls.
     */
    RefreshListener listener;

    public void start(long delay,long perdioid) {
        if (timer == null) {
            timer = new HandlerTimer();
            Logger.logInfoWithTag("TimeToRefreshData", "create timer");
            // The no-argument Handler binds to the looper of the thread running the first start,
            // so that thread must have a looper. Later calls to start reuse this handler.
            timer.setHandler(new Handler() {
                public void handleMessage(Message message) {
                    super.handleMessage(message);
                    if (view != null) {
                        ViewUtils.setGone(view, false);//显示加载框
                    }
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
            });
        }
        Logger.logInfoWithTag("TimeToRefreshData", "star timer");
        timer.schedule(delay, perdioid);
    }

    public void stop() {
        if (timer != null) {
            Logger.logInfoWithTag("TimeToRefreshData", "stop timer");
            timer.stop();
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
