/*
 * Base screen for the app's activities that assembles each page, runs a fixed startup order and
 * tears it down. onCreate can attach swipe-back handling. initPageEverything then clears the
 * system content view and inflates the subclass layout, either under a title bar and FrameLayout
 * or directly. After that it calls initView and attaches a load widget and a divider. Only then do
 * initData, EventBus registration, doRequest and the scroll-to-top hookup run, so views already
 * exist in initData. The LoadInterface methods forward to the load widget when one exists, and its
 * retry reruns doRequest.
 */
package com.obmelix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obmelix.gold.R;
import com.obmelix.helper.swipebackhelp.SwipeBackHelper;
import com.obmelix.util.StringUtils;
import com.obmelix.util.ViewUtil;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.LoadInterface;
import com.obmelix.http.RequestHelper;
import com.obmelix.model.BaseEvent;
import com.obmelix.model.BaseModel;
import com.obmelix.view.LoadStatusWidget;
import com.obmelix.view.TitleBar;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 要使用这个基类, 必须要实现setContentLayout()
 * 使用了EventBus, 需要eventbus的直接写onEventMainThread(BaseEvent event)
 */
public abstract class BaseActivity extends FragmentActivity implements HttpCallBack,
        LoadInterface {
    /**
     * The system android.R.id.content container, cleared and refilled in initPageEverything.
     */
    private ViewGroup androidContentView;
    /**
     * Vertical root built only when the dynamic title bar is on: the title view on top and
     * frameLayout below it.
     */
    private LinearLayout activityLayout;
    /**
     * Null when initLoadWidget finds no container to wrap; every show* method checks it, so those
     * calls then do nothing.
     */
    private LoadStatusWidget loadWidget;
    /**
     * 该项目使用的activity不一定会使用到这个,所以调用前,应该判断下是否为空(即使是模块内的页面)
     */
    protected TitleBar titleBar;
    /**
     * Holds the inflated page and then the divider, which is added after the page and so is drawn
     * over the page's top edge.
     */
    private FrameLayout frameLayout;
    /**
     * 加载的页面内容
     */
    private View contentLayout;
    /**
     * 使用默认titlebar时添加的分割线
     */
    private View divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isSwipeBackEnable is checked again in onPostCreate and onDestroy, so an override must
        // return the same value for the whole lifecycle.
        if (isSwipeBackEnable()) {
            initSwipeBackHelper();
        }
        initPageEverything(savedInstanceState);
    }

    private void initSwipeBackHelper() {
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true)
                .setShadowAlpha(0.5f)
                .setSwipeDeleteEnable(false)
                .setAutoFinishSpeed(0.2f);
    }

    /**
     * Subclasses return false to skip every SwipeBackHelper call in onCreate, onPostCreate and
     * onDestroy.
     */
    protected boolean isSwipeBackEnable() {
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSwipeBackEnable()) {
            SwipeBackHelper.onPostCreate(this);
        }
    }

    protected void initPageEverything(Bundle savedInstanceState) {
        androidContentView = (ViewGroup) findViewById(android.R.id.content);
        // Leaves the page tree built below as the content view's only child; non-dynamic pages
        // rely on this when contentLayout is read as child 0.
        androidContentView.removeAllViews();
        int layoutId = setContentLayout();
        // A layout id of 0 or less skips all view building (no initView, load widget or divider),
        // yet initData, doRequest and findScrollView still run.
        if (layoutId > 0) {
            setContentView(layoutId); // 加载好activity布局
            // Runs after inflation and before initLoadWidget, so views found here already exist
            // when setLoadContentView is asked for a container.
            initView();
            initLoadWidget(); // 新增loadwidget
            addDivider(); // 添加底部的分割线
        }

        initData(savedInstanceState);
        // The guard matters because initPageEverything is protected and may run again, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Comes after initData so requests can use values read there, such as intent extras.
        doRequest();
        findScrollView();
    }

    /**
     * 是否使用动态标题，默认使用默认的标题，默认标题左边是返回的图标
     * {@link #setTitle(String)}
     *
     * @return 默认返回true
     */
    protected boolean useDynamicTitleBar() {
        return true;
    }

    /**
     * 自定义标题View，优先级大于默认标题
     *
     * @return 默认返回null
     */
    protected View setCustomTitleBar() {
        return null;
    }

    private void initActivityView() {
        activityLayout = new LinearLayout(this);
        activityLayout.setOrientation(LinearLayout.VERTICAL);
        androidContentView.addView(activityLayout);
        if (useDynamicTitleBar()) {
            // With a custom title view titleBar stays null, so setTitle throws and
            // showTitleBar/hideTitleBar cannot be used.
            if (setCustomTitleBar() == null) {
                //默认的topbar
                titleBar = new TitleBar(this);
                //修改titlebar背景色
                titleBar.setBackground(R.color.bg_ffb);
                // When the default icon is kept, tapping it finishes the activity.
                if (!notUseLeftDefaultIcon()) {
                    titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                activityLayout.addView(titleBar); // 添加titlebar

                frameLayout = new FrameLayout(this);
                // MATCH_PARENT height inside the vertical LinearLayout gives the frame all the
                // space left below the title.
                activityLayout.addView(frameLayout, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                activityLayout.addView(setCustomTitleBar(), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.title_bar_height)));

                frameLayout = new FrameLayout(this);
                activityLayout.addView(frameLayout, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * 默认标题左边有返回的图标，如果不需要左边的图标可以重写该方法
     *
     * @return 默认返回false
     */
    protected boolean notUseLeftDefaultIcon() {
        return false;
    }

    /**
     * Final, so every layout goes through this wrapper; contentLayout becomes frameLayout with a
     * title bar, or the inflated root (child 0 of the cleared content view) without one.
     */
    @Override
    public final void setContentView(int layoutId) {
        if (useDynamicTitleBar()) {
            initActivityView();
            inflate(layoutId, frameLayout);
            contentLayout = frameLayout;
        } else {
            inflate(layoutId, androidContentView);
            contentLayout = androidContentView.getChildAt(0);
        }
    }

    /**
     * Runs only with the dynamic title bar; otherwise divider stays null.
     */
    public void addDivider() {
        if (useDynamicTitleBar()) {
            divider = new View(this);
            divider.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.title_bar_divider)));
            divider.setBackgroundResource(R.drawable.shadow_bottom);
            frameLayout.addView(divider);
        }
    }

    /**
     * 重写该方法来自定义loading或者锁定的内容提示页面
     */
    protected View setLoadContentView() {
        return null;
    }

    /**
     * Inflates and attaches the layout into viewGroup and returns that parent, not the layout
     * root; an OutOfMemoryError is swallowed and null is returned, leaving the parent empty.
     */
    protected View inflate(int resId, ViewGroup viewGroup) {
        View rootView = null;
        try {
            rootView = LayoutInflater.from(this).inflate(resId, viewGroup);
        } catch (OutOfMemoryError e) {

        }
        return rootView;
    }

    /**
     * With the title bar, the widget wraps the whole frame unless setLoadContentView supplies a
     * view. Without the title bar, a widget exists only for a supplied view, so a page with
     * neither gets none.
     */
    private void initLoadWidget() {
        if (useDynamicTitleBar()) {
            if (setLoadContentView() == null) {
                loadWidget = new LoadStatusWidget(this, contentLayout); // 新增loadwidget
            } else {
                loadWidget = new LoadStatusWidget(this, setLoadContentView()); // 新增loadwidget
            }
        } else if (setLoadContentView() != null) {
            loadWidget = new LoadStatusWidget(this, setLoadContentView()); // 新增loadwidget
        }
        // Registers this activity as the retry listener; retryRequest below reruns doRequest.
        if (loadWidget != null) {
            loadWidget.setRetryListener(this);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存任何状态
    }

    /**
     * Finds the first scrollable view inside the page and hands it to the title bar through
     * setSmoothToTopView; this happens only with the dynamic title bar.
     */
    private void findScrollView() {
        if (useDynamicTitleBar()) {
            System.currentTimeMillis();
            View scrollView = ViewUtil.findFirstScrollable(((ViewGroup) contentLayout));
            if (scrollView != null) {
                setSmoothToTopView(scrollView);
            }
        }
    }

    /**
     * Ignored when no default title bar exists.
     */
    public void setSmoothToTopView(View child) {
        if (titleBar != null) {
            titleBar.setSmoothToTopView(child);
        }
    }


    /**
     * 必须实现的抽象方法，用来绑定layout上的资源
     */
    protected abstract void initView();

    /**
     * 必须实现的抽象方法，用来初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 用于获得布局文件，和return view是一个效果只是使用这个的话可以在BaseActivity中初始化一些东西, 此方法必须要写
     */
    protected abstract int setContentLayout();

    /**
     * Unchecked cast: a mismatched target type fails with a ClassCastException at the caller's
     * assignment, not here.
     */
    protected <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    protected <T extends View> T $(int id, View view) {
        return (T) view.findViewById(id);
    }

    /**
     * 在这里写请求
     */
    protected void doRequest() {

    }

    /**
     * Each show* method below does nothing when no load widget was created.
     */
    @Override
    public void showLoadingView() {
        if (loadWidget != null) {
            loadWidget.showLoading();
        }
    }

    @Override
    public void showErrorView() {
        if (loadWidget != null) {
            loadWidget.showLoadFailed();
        }
    }

    /**
     * A null or empty message keeps the widget's current tip text.
     */
    @Override
    public void showErrorView(String error) {
        if (loadWidget != null) {
            loadWidget.showLoadFailed();
            if (StringUtils.isNotEmpty(error)) {
                loadWidget.setTips(error);
            }
        }
    }

    @Override
    public void showEmptyView() {
        if (loadWidget != null) {
            loadWidget.showEmpty();
        }
    }

    @Override
    public void showEmptyView(String empty) {
        if (loadWidget != null) {
            loadWidget.showEmpty();
            if (StringUtils.isNotEmpty(empty)) {
                loadWidget.setTips(empty);
            }
        }
    }

    /**
     * Unlike the one-argument form, this passes resId to setLoadStatusEmpty instead of calling
     * showEmpty.
     */
    @Override
    public void showEmptyView(String empty,int resId) {
        if (loadWidget != null) {
            loadWidget.setLoadStatusEmpty(resId);
            if (StringUtils.isNotEmpty(empty)) {
                loadWidget.setTips(empty);
            }
        }
    }

    @Override
    public void showContentView() {
        if (loadWidget != null) {
            loadWidget.showSuccess();
        }
    }

    @Override
    public void retryRequest() {
        doRequest();
    }

    @Override
    public void requestSuccess(String url, BaseModel model) {

    }

    @Override
    public void requestException(String url, int resultCode, BaseModel model) {

    }

    @Override
    public void requestError(String url, int resultCode) {

    }

    /**
     * 如果是使用默认的{@link TitleBar}的话,才使用下面的方法
     */
    protected TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Precondition: the default title bar is in use, since titleBar and divider are both
     * dereferenced without checks.
     */
    public void showTitleBar(){
        titleBar.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar(){
        titleBar.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    /**
     * 使用这个方法,前提必须是没有重写{@link #useDynamicTitleBar()}方法或者使用的是默认的标题栏
     */
    protected void setTitle(String title) {
        if (titleBar == null) {
            throw new IllegalStateException("你没有使用默认的TitleBar，不能使用此方法设置标题");
        }
        titleBar.setTitle(title);
    }

    /**
     * Each pair becomes a String extra keyed by its name, so a pair ("id", "7") arrives as extra
     * id = "7". A null array starts the target with no extras.
     */
    public void showItemActivity(Class<?> c, BasicNameValuePair... values) {
        Intent intent = new Intent(this, c);
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                intent.putExtra(values[i].getName(), values[i].getValue());
            }
        }
        startActivity(intent);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first so no event reaches the destroyed page, then passes this activity to
        // RequestHelper.cancelAll.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //取消网络请求
        RequestHelper.getInstance().cancelAll(this);
        if (isSwipeBackEnable()) {
            SwipeBackHelper.onDestroy(this);
        }
    }

    /**
     * Returns frameLayout with the title bar, the inflated root without it, or null when no layout
     * was set.
     */
    protected View getContentLayout() {
        return contentLayout;
    }


}
