/*
 * Base for fragments that builds the view tree, binds ButterKnife and EventBus, and shows load
 * states through a LoadStatusWidget. onCreateView inflates the subclass layout into a vertical
 * LinearLayout, optionally under a title bar and inside a FrameLayout. onViewCreated then runs
 * initView, the load widget, the divider, initData, EventBus registration and doRequest in that
 * order. Visibility from setUserVisibleHint (pager use) or onHiddenChanged goes through
 * processFirstVisibleToUser, which calls lazyLoad and sets the activity's scroll-to-top target.
 * HTTP callbacks all end in requestFinish, and onDestroy unregisters, cancels requests and closes
 * the loading popup.
 */
package com.obmelix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obmelix.util.StringUtils;
import com.obmelix.util.ViewUtil;
import com.obmelix.gold.R;
import com.obmelix.activity.BaseActivity;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.LoadInterface;
import com.obmelix.http.RequestHelper;
import com.obmelix.model.BaseEvent;
import com.obmelix.model.BaseModel;
import com.obmelix.view.LoadStatusWidget;
import com.obmelix.view.TitleBar;
import com.obmelix.view.popup.LoadingPopup;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * HttpCallBack routes request results into requestFinish; LoadInterface lets the load widget call
 * retryRequest.
 */
public abstract class BaseFragment extends Fragment implements HttpCallBack, LoadInterface {
    protected FragmentActivity parentActivity;
    protected View contentView;//子对象填充进来rootView
    private LinearLayout fragmentLayout;//rootView
    private TitleBar titleBar;
    private View divider;

    private FrameLayout frameLayout;
    private LoadStatusWidget loadWidget;
    private LoadingPopup loadingPopup;

    /**
     * Uses the runtime subclass name, not BaseFragment.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Set true at the end of onViewCreated, after initData and doRequest have run.
     */
    protected boolean mHasInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        parentActivity = getActivity();
        // A positive layout id builds the wrapped view tree; 0 or less returns the contentView
        // field unchanged, so a subclass on that path must have set it beforehand.
        int contentLayout = setContentLayout();
        if (contentLayout > 0) {
            // fragmentLayout, with any title bar already added, must exist before the content is
            // appended below it.
            initFragmentView();
            View view = inflater.inflate(contentLayout, container, false);
            ButterKnife.bind(this, view);
            // With the title bar, content sits in a FrameLayout so addDivider can layer the shadow
            // over its top edge.
            if (useDynamicTitleBar()) {
                frameLayout = new FrameLayout(parentActivity);
                frameLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                contentView = frameLayout;
            } else {
                contentView = view;
            }
            fragmentLayout.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return fragmentLayout;
        } else {

            return contentView;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views are bound before initLoadWidget wraps contentView, frameLayout
        // exists before addDivider, and initData runs before doRequest.
        initView();
        initLoadWidget();
        addDivider();
        initData(savedInstanceState);
        // The isRegistered check keeps a recreated view from registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        doRequest();
        // Pager fragments wait for a visible hint; others count as visible as soon as their view
        // exists.
        if (mIsVisibleToUser || !mIsViewPagerFragment) {
            processFirstVisibleToUser(true);
        }
        mHasInit = true;
    }

    /**
     * 初始化fragment的contentView
     */
    private void initFragmentView() {
        fragmentLayout = new LinearLayout(parentActivity);
        fragmentLayout.setOrientation(LinearLayout.VERTICAL);
        if (useDynamicTitleBar()) {
            // A custom title bar replaces the default TitleBar and gets a fixed 50 dp height;
            // titleBar then stays null, so setTitle throws.
            if (setCustomTitleBar() == null) {
                titleBar = new TitleBar(parentActivity);
                fragmentLayout.addView(titleBar);
            } else {
                fragmentLayout.addView(setCustomTitleBar()
                        , new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                                , (int) ViewUtil.dpToPx(parentActivity, 50.0F)));
            }
        }
    }

    /**
     * 添加标题栏与正文之间的分隔线
     */
    public void addDivider() {
        if (useDynamicTitleBar()) {
            divider = new View(parentActivity);
            // The divider is added after the content in the FrameLayout, so it draws over the top
            // of the content instead of pushing it down.
            divider.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , (int) getResources().getDimension(R.dimen.title_bar_divider)));
            divider.setBackgroundResource(R.drawable.shadow_bottom);
            frameLayout.addView(divider);
        }
    }

    /**
     * 自定义标题栏
     */
    protected View setCustomTitleBar() {
        return null;
    }

    protected View inflate(int resourceId, ViewGroup group) {
        View contentView = LayoutInflater.from(parentActivity).inflate(resourceId, group);
        return contentView;
    }

    protected <T extends View> T $(int resourceId) {
        // Unchecked cast to the caller's type; getView() is null outside the view lifetime, so
        // this throws NullPointerException then.
        return (T) getView().findViewById(resourceId);
    }

    protected <T extends View> T $(int resourceId, View parenteView) {
        T t = (T) parenteView.findViewById(resourceId);
        return t;
    }

    private void initLoadWidget() {
        // Wraps the view from setLoadContentView() when a subclass supplies one, otherwise the
        // whole contentView; this fragment is its retry listener.
        if (setLoadContentView() == null) {
            loadWidget = new LoadStatusWidget(parentActivity, contentView);
        } else {
            loadWidget = new LoadStatusWidget(parentActivity, setLoadContentView());
        }
        loadWidget.setRetryListener(this);
    }

    /**
     * 执行网络访问
     */
    protected void doRequest() {

    }

    protected View setLoadContentView() {
        return null;
    }

    /**
     * 是否使用通用标题栏
     */
    protected boolean useDynamicTitleBar() {
        return false;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        processFirstVisibleToUser(!hidden);
    }

    protected boolean mIsVisibleToUser = false;
    /**
     * Turns true on the first setUserVisibleHint call and stays true for the fragment's life.
     */
    private boolean mIsViewPagerFragment = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsViewPagerFragment = true;
        processFirstVisibleToUser(isVisibleToUser);
        // Sends true again to child fragments whose hint is already true so their own visibility
        // handling runs; skipped while unattached, since getChildFragmentManager needs a host.
        if (isVisibleToUser && getHost() != null) {
            List<Fragment> fragments = this.getChildFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment f : fragments) {
                    if (f != null && f.getUserVisibleHint()) {
                        f.setUserVisibleHint(true);
                    }
                }
            }
        }
    }

    protected abstract void initView();

    protected abstract int setContentLayout();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 所在页面已关闭或本页面正被移除
     */
    protected boolean isFinishing() {
        // True when detached from an activity, when the activity is finishing, or while this
        // fragment is being removed.
        return getActivity() == null || getActivity().isFinishing() || isRemoving();
    }

    private void processFirstVisibleToUser(boolean visibleToUser) {
        // Runs on every visibility change. When visible, the first scrollable view inside
        // contentView becomes the activity's scroll-to-top target and lazyLoad runs; when hidden
        // the target is cleared. contentView is cast to ViewGroup, so it must be one.
        mIsVisibleToUser = visibleToUser;
        if (isScrollToTop()) {
            if (visibleToUser && getContentView() != null) {
                System.currentTimeMillis();
                setSmoothToTopView(ViewUtil.findFirstScrollable((ViewGroup) getContentView()));
                lazyLoad();
            } else {
                setSmoothToTopView(null);
            }
        }
    }

    protected void setSmoothToTopView(View view) {
        // Only a BaseActivity host takes the target; any other activity ignores it.
        if (parentActivity instanceof BaseActivity)
            ((BaseActivity) parentActivity).setSmoothToTopView(view);
    }

    protected boolean isScrollToTop() {
        // Returning false skips both the scroll-to-top wiring and lazyLoad.
        return true;
    }

    @Override
    public void showLoadingView() {
        if (loadWidget != null)
            loadWidget.showLoading();
    }

    @Override
    public void showErrorView() {
        if (loadWidget != null)
            loadWidget.showLoadFailed();
    }

    /**
     * 自定义显示错误文字
     *
     * @param error
     */
    @Override
    public void showErrorView(String error) {
        if (loadWidget != null) {
            loadWidget.showLoadFailed();
            // A null or empty error keeps the widget's default failure text.
            if (StringUtils.isNotEmpty(error)) {
                loadWidget.setTips(error);
            }
        }
    }

    @Override
    public void showEmptyView() {
        if (loadWidget != null)
            loadWidget.showEmpty();
    }

    @Override
    public void showEmptyView(String tips) {
        if (loadWidget != null) {
            loadWidget.showEmpty();
            if (StringUtils.isNotEmpty(tips)) {
                loadWidget.setTips(tips);
            }
        }
    }

    @Override
    public void showEmptyView(String tips, int resId) {
        if (loadWidget != null) {
            // Uses setLoadStatusEmpty with the given resource instead of showEmpty.
            loadWidget.setLoadStatusEmpty(resId);
            if (StringUtils.isNotEmpty(tips)) {
                loadWidget.setTips(tips);
            }
        }
    }

    @Override
    public void showContentView() {
        if (loadWidget != null)
            loadWidget.showSuccess();
    }

    @Override
    public void retryRequest() {
        // Retry reruns the same request hook called from onViewCreated.
        doRequest();
    }

    @Override
    public void requestSuccess(String tag, BaseModel t) {
        // Success, server exception and network error all end in requestFinish, so overriding it
        // covers every outcome; an override of these three that skips super bypasses it.
        requestFinish();
    }

    @Override
    public void requestException(String tag, int statCode, BaseModel t) {
        requestFinish();
    }

    @Override
    public void requestError(String tag, int errorCode) {
        requestFinish();
    }

    protected void requestFinish() {
    }

    public View getContentView() {
        return contentView;
    }

    protected LoadStatusWidget getLoadStatusWidget() {
        return loadWidget;
    }

    protected boolean isLoadingStatus() {
        return loadWidget != null && loadWidget.isLoading();
    }

    protected void setTitle(String text) {
        // Only the default TitleBar can be titled; a custom title bar or useDynamicTitleBar()
        // returning false leaves titleBar null and this throws IllegalStateException.
        if (titleBar != null) {
            titleBar.setTitle(text);
        } else {
            throw new IllegalStateException("你没有使用默认的TitleBar，不能使用此方法设置标题");
        }
    }

    /**
     * 对于带有参数的函数
     * 我们可以为EventBus定义对应的消息对象，
     * 例如我们现在需要传递一个String类型的参数到消息处理函数，
     * 就可以定义一个事件对象来封装String对象，
     * 而不是直接post一个String对象，
     * 这样就避免了处理不同事件的时候的类型冲突，
     * 并且对事件的区分也变得容易起来
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {

    }

    protected TitleBar getTitleBar() {
        return titleBar;
    }

    protected void lazyLoad(){}

    /**
     * 显示提交中的等待框, 再次调用时沿用当前的等待框
     */
    protected void showLoading(String tip) {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(getActivity());
        }
        loadingPopup.setText(tip);
        loadingPopup.show();
    }

    protected void dismissLoading() {
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
        // Cleared even when not showing, so the next showLoading builds a popup for the current
        // activity.
        loadingPopup = null;
    }

    /**
     * 跳转控制器
     *
     * @param target
     * @param params
     */
    public void showItemActivity(Class<?> target, BasicNameValuePair... params) {
        Intent intent = new Intent(getContext(), target);
        // Each pair becomes a String extra keyed by its name; a null array adds no extras.
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                BasicNameValuePair param = params[i];
                intent.putExtra(param.getName(), param.getValue());
            }
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Cleanup runs before super.onDestroy: leave EventBus, cancel this fragment's pending
        // requests through RequestHelper, and close the loading popup.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        RequestHelper.getInstance().cancelAll(this);
        dismissLoading();
        super.onDestroy();
    }
}
