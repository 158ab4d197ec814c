/*
 * Base fragment that turns visibility and lifecycle callbacks into hooks for subclasses, and adds
 * helpers for starting activities. setUserVisibleHint sends the first visible call to initPrepare.
 * initPrepare runs onFirstUserVisible, and so lazyLoad, only when isPrepared is already true;
 * otherwise it just sets the flag. Later visible calls go to onUserVisible, and invisible calls go
 * once to onFirstUserInvisible and then to onUserInvisible. While the hint is true, onResume and
 * onPause also call onUserVisible and onUserInvisible, skipping the first resume.
 */
package com.obmelix.gold.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obmelix.fragment.BaseFragment;
import com.obmelix.util.Logger;

import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

/**
 * @description: 懒加载fragment的基类
 **/
public class LazyFragment extends BaseFragment {
    /**
     * Set by the first visible call to initPrepare when it is false; it must already be true at
     * that call for onFirstUserVisible to run.
     */
    protected boolean isPrepared;// 标志位
    /**
     * Lets onResume skip the first resume, so only later resumes report onUserVisible.
     */
    private boolean isFirstResume = true; //是否第一次onResume
    /**
     * Together with isFirstInvisible, sends each first transition of setUserVisibleHint to its own
     * one-time hook; both flags flip once and are never reset.
     */
    private boolean isFirstVisible = true; //是否第一次可见
    private boolean isFirstInvisible = true; //是否第一次不可见
    /**
     * Simple name of the runtime class, so each subclass logs and reports analytics pages under
     * its own name.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * The no-argument Handler constructor ties it to the Looper of the thread that creates the
     * fragment; every message is forwarded to handleMessages.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleMessages(msg);
        }
    };

    protected void handleMessages(Message msg) {

    }

    /**
     * Subclasses return their layout resource here; setContentLayout passes it on, and the default
     * 0 names no layout.
     */
    protected int getLayout() {
        return 0;
    }


    @Override
    protected int setContentLayout() {
        return getLayout();
    }

    protected void init() {

    }


    /**
     * Forwards the base view-setup step to init, so subclasses override init rather than initView.
     */
    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData(Bundle saved) {
        initEvent(saved);
    }

    /**
     * 初始化事件
     */
    protected void initEvent(Bundle saved) {
    }

    public void showItemActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * Copies every entry of bundle into the Intent's extras before starting cls from the host
     * activity.
     */
    public void showItemActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The result comes back through this fragment's onActivityResult with requestCode.
     */
    public void showItemActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }

    public void showItemActivityForResult(Bundle bundle, Class<?> cls,
                                          int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Each pair becomes a String extra keyed by its name, so a repeated name keeps the last value;
     * a null array adds nothing.
     */
    @Override
    public void showItemActivity(Class<?> cls, BasicNameValuePair... param) {
        Intent intent = new Intent(getContext(), cls);
        if (param != null) {
            for (int i = 0; i < param.length; i++) {
                intent.putExtra(param[i].getName(), param[i].getValue());
            }
        }
        startActivity(intent);
    }

    public void showItemActivityForResult(Class<?> cls, int result, BasicNameValuePair... param) {
        Intent intent = new Intent(getContext(), cls);
        if (param != null) {
            for (int i = 0; i < param.length; i++) {
                intent.putExtra(param[i].getName(), param[i].getValue());
            }
        }
        startActivityForResult(intent, result);
    }

    // fragment显示
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from super rather than the argument. Example: the calls false, true,
        // false, true reach onFirstUserInvisible, initPrepare, onUserInvisible, onUserVisible in
        // that order.
        if (getUserVisibleHint()) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * Synchronized on the fragment. A call with isPrepared false only sets it and loads nothing; a
     * call with it already true runs onFirstUserVisible.
     */
    public synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    /**
     * 第一次fragment可见（进行初始化工作）
     */
    public void onFirstUserVisible() {
        Logger.info(TAG, "第一次可见");
        // lazyLoad is empty here; subclasses put their first-time loading in it.
        lazyLoad();
    }

    /**
     * fragment可见（切换回来或者onResume）
     */
    public void onUserVisible() {
        Logger.info(TAG, "fragment可见");
    }

    /**
     * 第一次fragment不可见
     */
    public void onFirstUserInvisible() {
        Logger.info(TAG, "第一次fragment不可见");
    }

    /**
     * fragment不可见（切换掉或者onPause）
     */
    public void onUserInvisible() {
        Logger.info(TAG, "fragment不可见");
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause and reports this page to Umeng analytics under TAG.
        MobclickAgent.onPageStart(TAG);
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            if (getUserVisibleHint()) {
                onUserVisible();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Mirrors onResume, but the first pause is not skipped.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending message and callback on handler so none reaches handleMessages after
        // destruction; System.gc only asks the VM to collect.
        handler.removeCallbacksAndMessages(null);
        System.gc();
    }
}
