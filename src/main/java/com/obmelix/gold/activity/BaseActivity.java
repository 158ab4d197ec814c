/*
 * Base for activities that builds the window layout and load-state handling in a fixed order.
 * onCreate sends a recreated activity back to MainActivity and empties the window's content view.
 * If the subclass returns a positive layout id, onCreate inflates it under a generated title bar
 * or directly into the window, then calls initView and wraps the content in a LoadStatusWidget.
 * initData runs last in every case. The show helpers switch that widget between loading, failed,
 * empty and content states and do nothing when no widget was built; each instance is registered
 * with EventBus from onCreate until onDestroy.
 */
package com.obmelix.gold.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obmelix.gold.R;
import com.obmelix.model.BaseEvent;
import com.zenratra.library.util.DensityUtil;
import com.obmelix.util.StringUtils;
import com.obmelix.view.LoadStatusWidget;
import com.obmelix.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * description： BaseActivity,任何Activity须要继承，同时在AndroidManifest中声明
 */
public abstract class BaseActivity extends FragmentActivity {

    //默认标图栏控件
    protected TitleBar titleBar;

    private LinearLayout activityLayout;

    private View contentLayout;

    private LoadStatusWidget loadWidget;

    private ViewGroup androidContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() here does not stop the rest of onCreate, so the layout and initData still run
        // for the activity being closed.
        restartIfRecycle(savedInstanceState);

        androidContentView = (ViewGroup) findViewById(android.R.id.content);
        // Emptying the content view makes the container or layout added by setContentView its only
        // child, which is what getChildAt(0) relies on later.
        androidContentView.removeAllViews();

        // 设置布局，初始化控件，初始化加载布局控件
        int contentLayoutId = setContentLayout();
        // A layout id of 0 or less skips the layout, initView and the load widget; initData still
        // runs.
        if (contentLayoutId > 0) {
            setContentView(contentLayoutId);
            initView();
            initLoadWidget();
        }

        // 初始化监听器,初始化数据等
        initData(savedInstanceState);

        // EventBus rejects registering the same subscriber twice, hence the check; registration
        // works because onEventMainThread gives every subclass a @Subscribe method.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * (因系统回收)重启到MainActivity并且关闭原来Activity
     *
     * @param savedInstanceState
     */
    private void restartIfRecycle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity forward and closes the activities above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Class<?> cls = getClass();
            
            // Only the simple class names are compared, so MainActivity itself stays open while
            // every other activity closes without a transition.
            if (!cls.getSimpleName().equals(MainActivity.class.getSimpleName())) {
                finish();
                // 取消过渡动画
                overridePendingTransition(0, 0);
            }
        }
    }


    /**
     * 初始化加载布局控件
     */
    private void initLoadWidget() {
        // With the generated title bar, the subclass's load view is wrapped, or else the inflated
        // content; without it, a widget exists only if the subclass supplies a view.
        // setLoadContentView is called twice, so it should return the same view each time.
        if (useDynamicTitleBar()) {
            if (setLoadContentView() == null) {
                loadWidget = new LoadStatusWidget(this, contentLayout);
            } else {
                loadWidget = new LoadStatusWidget(this, setLoadContentView());
            }
        }else{
            if (setLoadContentView() != null) {
                loadWidget = new LoadStatusWidget(this, setLoadContentView());
            }
        }
    }

    /**
     * 是否使用动态标图栏，如果不使用就自己设置显示内容
     */
    protected  boolean useDynamicTitleBar() {return true;}

    /**
     * 设置自定义标题栏
     */
    protected  View setCustomTitleBar() {return null;}

    /**
     * 初始化activity内部布局，标题栏等
     */
    private void initActivityView(){
        activityLayout = new LinearLayout(this);
        activityLayout.setOrientation(LinearLayout.VERTICAL);
        // The vertical container holds the title bar at index 0 and the inflated content below it.
        androidContentView.addView(activityLayout);

        if (useDynamicTitleBar()) {
            if (setCustomTitleBar() == null) {
                titleBar = new TitleBar(this);
                // 如果可以返回要设置返回按钮的点击效果
                if (!notUseLeftDefaultIcon()) {
                    // The default back icon simply finishes the activity.
                    titleBar.setLeftIcon(R.drawable.skin_button_selector_back);
                    titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                activityLayout.addView(titleBar);
            }else{
                // A custom title bar is added at full width and 50dp high; titleBar stays null, so
                // setTitle throws in this case.
                activityLayout.addView(setCustomTitleBar(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 50)));
            }
        }
    }

    /**
     * 是否不使用默认的返回图标
     */
    protected boolean notUseLeftDefaultIcon() {return false;}

    @Override
    public void setContentView(int layoutResID) {
        if (useDynamicTitleBar()){
            initActivityView();
            // The content goes in after the title bar, so it is child 1 of the container.
            inflate(layoutResID, activityLayout);
            contentLayout = activityLayout.getChildAt(1);
        }else{
            // Without the generated title bar, the layout becomes the only child of the emptied
            // window content view.
            inflate(layoutResID, androidContentView);
            contentLayout =  androidContentView.getChildAt(0);
        }

    }

    /**
     * 设置自定义加载布局
     */
    protected View setLoadContentView() {return null;}

    /**
     * 设置布局,并返回布局id
     *
     * @return 布局id
     */
    protected abstract int setContentLayout();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据,监听器
     **/
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 加载并添加布局到父容器
     */
    protected View inflate(int id, ViewGroup parent) {
        // With a non-null parent the layout is attached to it and the parent is returned, not the
        // inflated root; that is why setContentView fetches the content with getChildAt.
        return LayoutInflater.from(this).inflate(id, parent);
    }

    /*
     * 简化findViewById代码
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned.
        return (T) findViewById(id);
    }

    /*
     * 显示加载页面
     */
    protected void showLoadingView() {
        if (loadWidget != null) {
            loadWidget.showLoading();
        }
    }

    /*
     * 显示错误页面
     */
    protected void showErrorView() {
        if (loadWidget != null) {
            loadWidget.showLoadFailed();
        }
    }

    protected void showErrorView(String tips) {
        if (loadWidget != null) {
            loadWidget.showLoadFailed();
            // An empty or null tip leaves the widget's tip text untouched.
            if (StringUtils.isNotEmpty(tips)) {
                loadWidget.setTips(tips);
            }
        }
    }

    /*
    * 显示空白页
    */
    protected void showEmptyView() {
        if (loadWidget != null) {
            loadWidget.showEmpty();
        }
    }

    protected void showEmptyView(String tips) {
        if (loadWidget != null) {
            loadWidget.showEmpty();
            if (StringUtils.isNotEmpty(tips)) {
                loadWidget.setTips(tips);
            }
        }
    }

    protected void showEmptyView(String tips, int resId) {
        if (loadWidget != null) {
            // Uses setLoadStatusEmpty with the given resource id instead of showEmpty.
            loadWidget.setLoadStatusEmpty(resId);
            if (StringUtils.isNotEmpty(tips)) {
                loadWidget.setTips(tips);
            }
        }
    }

    protected void setLoadText(String text) {
        if (loadWidget != null) {
            loadWidget.setTips(text);
        }
    }

    /*
     * 显示加载成功后的实际页面
     */
    protected void showContentView() {
        if (loadWidget != null) {
            loadWidget.showSuccess();
        }
    }

    /**
     * 配置错误页面的点击监听器
     *
     * @param refreshListener
     */
    protected void setErrorPageListener(View.OnClickListener refreshListener) {
        if (loadWidget == null) {
            // The widget is built before initData runs, so the listener must be set from initData
            // or later; it stays null when the layout id was not positive, or without the
            // generated title bar when no load view was supplied.
            throw new IllegalStateException("请在initData()方法设置setErrorPageListener()监听事件！");
        }
        loadWidget.setOnClickListener(refreshListener);
    }

    /*
     * 返回默认的标题栏
     */
    protected TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * 设置默认标题栏的标题
     *
     * @param title
     */
    protected void setTitle(String title) {
        if (titleBar == null) {
            // Thrown when the generated title bar is off or a custom title bar replaced it.
            throw new IllegalStateException("你没有使用默认的TitleBar，不能使用此方法设置标题");
        }
        titleBar.setTitle(title);
    }

    /**
     * 获取内容布局，即实际显示内容的布局
     *
     * @return
     */
    protected View getContentLayout() {
        return contentLayout;
    }

    /**
     * Empty handler that gives every subclass one subscriber method; subclasses can override it to
     * handle BaseEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
    }
}
