/*
 * A base fragment that inflates its layout once and reuses that view when the view is recreated,
 * binds it with ButterKnife and then runs the subclass hooks initViews and initData. It turns
 * visible-hint changes and resume/pause into onVisible, onInvisible and one-time first-visible and
 * first-invisible callbacks. The onLazyLoad hook runs only once both the view and the first
 * visible hint are ready. Page start and end are reported to MobclickAgent under the class-name
 * tag, and messages sent to handler reach onHandleMessage.
 */
package com.zenratra.library.fragment;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenratra.library.util.Logger;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    /**
     * Stays empty until onCreate runs, so any callback that logs before then uses an empty tag.
     */
    protected String tag = ""; //fragment对应的tag
    private boolean resumeFlag = false;
    protected View rootView; //Fragment 视图内容
    protected BroadcastReceiver receiver;
    /**
     * Each message is forwarded to onHandleMessage on the thread whose looper this handler was
     * created on.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onHandleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 以当前类名作为tag
        tag = getClass().getName();
    }

    protected void onHandleMessage(Message msg) {

    }

    /**
     * 创建当前视图，初始化一些控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view;
        try {
            this.inflater = inflater;
            // The view is inflated only on the first call and is then reused, so state held in its
            // widgets survives when the view is destroyed and recreated.
            if (rootView == null) {
                rootView = inflater
                        .inflate(getLayoutId(), container, false);
            }
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // The cached view may still be attached to the container it was given last time, and
            // adding it again while it has a parent would throw.
            if (parent != null) {
                parent.removeView(rootView);
            }
            ButterKnife.bind(this, rootView);
            view = rootView;

        } catch (Exception e) {
            e.printStackTrace();
            view = null;
        }

        return view;
    }

    protected boolean viewReady;
    private boolean firstResume = true;
    private boolean firstVisible = true;//是否第一次可见
    private boolean firstHidden = true;//是否第一次隐藏

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (getUserVisibleHint()) {
            // The first visible hint goes to lazyLoad, and every later one goes to onVisible.
            if (firstVisible) {
                firstVisible = false;
                lazyLoad();
            } else {
                onVisible();
            }
        } else if (firstHidden) {
            firstHidden = false;
            onFirstInvisible();
        } else {
            onInvisible();
        }
    }

    /**
     * Works as a two-step latch called from both onActivityCreated and the first visible hint, in
     * either order. The first call only sets viewReady and the second calls onFirstVisible.
     * Synchronized because the two calls come from separate paths.
     */
    public synchronized void lazyLoad() {
        if (viewReady) {
            onFirstVisible();
        } else {
            viewReady = true;
        }
    }

    public void onFirstVisible() {
        Logger.logInfoWithTag(tag, "\u7b2c\u4e00\u6b21\u53ef\u89c1");
        onLazyLoad();
    }

    protected void onLazyLoad() {
    }

    public void onVisible() {
        Logger.logInfoWithTag(tag, "fragment\u53ef\u89c1");
    }

    public void onFirstInvisible() {
        // 第一次invisible操作
        Logger.logInfoWithTag(tag, "\u7b2c\u4e00\u6b21fragment\u4e0d\u53ef\u89c1");
    }

    public void onInvisible() {
        // invisible操作
        Logger.logInfoWithTag(tag, "fragment\u4e0d\u53ef\u89c1");
    }

    /**
     * 初始化控件
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData(savedInstanceState);
        // This is one of the two calls the lazyLoad latch needs.
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        // The first resume is skipped because the first time the fragment is shown is already
        // handled by the lazyLoad path.
        if (firstResume) {
            firstResume = false;
        } else {
            if (getUserVisibleHint()) {
                onVisible();

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        // The visible-hint check is the same one onResume uses for onVisible, so each onVisible
        // there has a matching onInvisible here.
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    /**
     * 销毁界面
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and Runnable, so onHandleMessage does not run
        // after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resets the latch so that a later lazyLoad call re-arms it instead of loading straight
        // away.
        viewReady = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Any exception is ignored, for example when receiver was never registered.
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Set again on every onCreateView call.
     */
    protected LayoutInflater inflater;

    /**
     * 获取当前Fragment的页面布局
     * @return 布局资源layout id
     */
    protected abstract int getLayoutId();

    /**
     * 按ID在布局文件中找控件
     */
    protected abstract void initViews();

    /**
     * 按ID在布局文件中找,初始化部分数据
     */
    protected abstract void initData(Bundle savedInstanceState);

}
