/*
 * Status overlay that switches in place of a content view between a loading spinner, a failed
 * screen, an empty screen and a hidden state. Built with a content view, it adds itself to that
 * view's parent and starts hidden. The show methods then toggle it against the stored view, while
 * the set*Status methods take the view to hide as an argument. loadStatus records the last state
 * applied. A tap on the root calls the retry listener only while the state is failed or empty.
 */
package com.obmelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.http.LoadInterface;

/**
 * 后台请求状态小窗口（孤儿view）
 */
public class LoadStatusWidget extends LinearLayout implements View.OnClickListener {

    /**
     * Values for loadStatus. INVALID is the value before any state is applied, and only LOADING,
     * LOAD_ERROR and EMPTY are tested (in isLoading and onClick).
     */
    private static final int LOAD_STATUS_INVALID = 0;
    private static final int LOAD_STATUS_LOADING = 1;
    private static final int LOAD_STATUS_SUCCEED = 2;
    private static final int LOAD_STATUS_LOAD_ERROR = 3;
    private static final int LOAD_STATUS_EMPTY = 4;

    private final String tag = getClass().getSimpleName();

    private ImageView failedIconView;
    private ProgressBar loadingView;
    private TextView tipsView;
    private ImageView emptyIconView;

    /**
     * View hidden while a status shows. Only the content-view constructor sets it, so with the
     * other constructors the show methods pass null and only this widget's visibility changes.
     */
    private View contentView;


    /**
     * 状态， 无效状态，初始状态
     */
    private int loadStatus = LOAD_STATUS_INVALID;

    /**
     * 是否设置了正在加载的加载动画，在Loading过程中无需再次设置
     */
    private boolean loadingDrawableSet = false;

    /**
     * 是否显示过加载错误状态界面
     */
    private boolean failedStateShown = false;

    /**
     * 是否显示过空状态界面
     */
    private boolean emptyStateShown = false;

    /**
     * 加载失败或数据为空时点击重新加载的监听
     */
    private LoadInterface retryListener;


    public LoadStatusWidget(Context context) {
        super(context);
        initViews(context);
    }

    public LoadStatusWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * contentView must not be null, since attachToParent reads its parent. It is assigned after
     * initViews and before attachToParent, which depends on it.
     */
    public LoadStatusWidget(Context context, View contentView) {
        super(context);
        initViews(context);
        this.contentView = contentView;
        attachToParent();
    }

    private void attachToParent() {
        // Attaches only when the content view already has a parent, which the cast requires to be
        // a ViewGroup. The widget goes at the end of that parent, filling it, and starts GONE so
        // the content stays visible until a show call.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.addView(this, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.setVisibility(View.GONE);
        }
    }


    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout's children, so the lookups below
        // need these ids to exist in that layout.
        inflate(context, R.layout.widget_load_status, this);
        failedIconView = (ImageView) findViewById(R.id.load_status_iv_load_failed);
        loadingView = (ProgressBar) findViewById(R.id.load_status_iv_pb_loading);
        tipsView = (TextView) findViewById(R.id.load_status_tv_tips);
        emptyIconView = (ImageView) findViewById(R.id.load_status_iv_load_empty);
        // The whole root takes taps, and onClick decides whether a tap means retry.
        findViewById(R.id.load_status_ll_root).setOnClickListener(this);
    }

    public void setRetryListener(LoadInterface retryListener) {
        this.retryListener = retryListener;
    }


    private void applyLoadingState() {
        loadStatus = LOAD_STATUS_LOADING;
        emptyIconView.setVisibility(View.GONE);
        failedIconView.setVisibility(View.GONE);
        // The spinner drawable is loaded on the first loading state only and kept for later ones.
        if (!loadingDrawableSet) {
            loadingView.setIndeterminateDrawable(getResources().getDrawable(R.drawable.anim_loading_big));
            loadingDrawableSet = true;
        }
        loadingView.setVisibility(View.VISIBLE);
        tipsView.setVisibility(View.GONE);

    }

    /**
     * 加载失败， 点击屏幕重试
     */
    private void applyLoadFailedState() {
        loadStatus = LOAD_STATUS_LOAD_ERROR;
        if (!failedStateShown) {
            failedStateShown = true;
        }
        // The failed screen shows the failed icon and error text and hides the spinner and empty
        // icon.
        failedIconView.setVisibility(View.VISIBLE);
        emptyIconView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(R.string.text_load_error);

    }

    /**
     * 当前数据为空
     */
    private void applyEmptyState() {
        loadStatus = LOAD_STATUS_EMPTY;
        if (!emptyStateShown) {
            emptyStateShown = true;
        }
        emptyIconView.setVisibility(View.VISIBLE);
        failedIconView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(R.string.text_load_empty);

    }

    /**
     * Unlike setTips, this also hides the failed icon. Neither method changes loadStatus or the
     * spinner.
     */
    public void setText(String text) {
        tipsView.setVisibility(VISIBLE);
        tipsView.setText(text);
        failedIconView.setVisibility(View.GONE);
    }

    public void setTips(String tips) {
        tipsView.setVisibility(VISIBLE);
        tipsView.setText(tips);
    }

    @Override
    public void onClick(View v) {
        // Taps while loading, after success or before any state do nothing, and nothing happens
        // when no listener is set.
        if (loadStatus == LOAD_STATUS_LOAD_ERROR || loadStatus == LOAD_STATUS_EMPTY) {
            if (retryListener != null) {
                retryListener.retryRequest();
            }
        }
    }


    /**
     * 设置加载动画状态
     *
     * @param contentView 需要隐藏的视图
     */
    public void setLoadingStatus(View contentView) {
        // view gone , loading
        applyLoadingState();
        // The widget is made visible before the given view is hidden; a null view skips the
        // hiding.
        this.setVisibility(VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载失败动画状态
     */
    public void setLoadFailedStatus(View contentView) {
        // view gone , failedReload
        applyLoadFailedState();
        this.setVisibility(VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Loading 状态结束
     */
    public void setLoadStatusEmpty(View contentView) {
        // view gone , empty
        applyEmptyState();
        this.setVisibility(VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Loading 状态结束
     */
    public void setLoadSuccessStatus(View contentView) {
        // view visible , success
        loadStatus = LOAD_STATUS_SUCCEED;
        // Only the state, this widget and the content change here. The child views keep their last
        // setup until the next state is applied.
        this.setVisibility(GONE);
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }

    }


    public void showLoading() {
        setLoadingStatus(contentView);
    }


    public void showLoadFailed() {
        setLoadFailedStatus(contentView);
    }


    public void showEmpty() {
        setLoadStatusEmpty(contentView);
    }

    /**
     * Sets the empty icon before applying the empty state to the stored content view. The image
     * stays for later empty states.
     */
    public void setLoadStatusEmpty(int resImage) {
        emptyIconView.setImageResource(resImage);
        setLoadStatusEmpty(contentView);
    }

    public void showSuccess() {
        setLoadSuccessStatus(contentView);
    }

    /**
     * True from a loading call until the next failed, empty or success call.
     */
    public boolean isLoading() {
        return loadStatus == LOAD_STATUS_LOADING;
    }
}
