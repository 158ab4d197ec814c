/*
 * Builds each subclass's view by wrapping its inflated layout in a vertical LinearLayout, with an
 * optional title bar placed above it, and puts a LoadStatusWidget over the content so subclasses
 * can switch between loading, failed, empty and content states. The lifecycle sets the call order.
 * onCreate registers with the default EventBus. onCreateView asks setContentLayout for the layout
 * and builds the wrapper. onViewCreated runs initView and then initLoadWidget. onActivityCreated
 * runs initData. onDestroy closes the loading popup and unregisters. Subclasses implement the
 * three abstract hooks and may override the title-bar and load-view hooks.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obmelix.base.ResponseRunnable;
import com.obmelix.model.BaseEvent;
import com.obmelix.util.LogUtil;
import com.obmelix.util.StringUtils;
import com.obmelix.util.TaskExecutor2;
import com.obmelix.view.LoadStatusWidget;
import com.obmelix.view.TitleBar;
import com.obmelix.view.popup.LoadingPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
	/**
	 * 布局文件
	 */
    private LinearLayout fragmentLayout ;
	/**
	 * 标题栏
	 */
	private TitleBar titleBar;
	/**
	 * 加载内容状态widget
	 */
	private LoadStatusWidget loadWidget;
	/**
	 * Created lazily by showLoading and reset to null by dismissLoading, so a popup is built again
	 * on the next showLoading after a dismiss.
	 */
	private LoadingPopup loadingPopup;
	/**
	 * 视图View,用于设置动画
	 */
	protected View mAnimationView;
	/**
	 * 当前内容视图
	 */
	private View contentView;
	
    /********************************** 封装方法 **********************************************/
    
    /**
     * 初始化组件
     */
    protected abstract void initView();
	
    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);
    
    /**
     * 设置主内容布局文件
     */
    protected abstract int setContentLayout();
    
    
    /**
     * 子类异步填充数据
     */
    protected void post(final Runnable runnable){
    	// The runnable runs inside a ResponseRunnable bound to the current activity, which
    	// TaskExecutor2 then runs.
    	TaskExecutor2.postToMain(new ResponseRunnable(getActivity()) {
			@Override
			public void execute() {
				runnable.run();
			}
		});
    	
    }
    
    /********************************系统方法***********************************************/
    
    private final String TAG = this.getClass().getSimpleName();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册EventBus
		if (!EventBus.getDefault().isRegistered(this)) {
			// EventBus throws if the same subscriber is registered twice, hence the isRegistered
			// guard.
			EventBus.getDefault().register(this);
		}
	}
	

	@Override
	public void onDestroy() {
		// Runs before unregistering so an open popup is closed while the activity still exists; it
		// also drops the popup reference.
		dismissLoading();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BaseEvent event){
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		int layoutResId = setContentLayout();
		// A non-positive id skips the wrapper and returns the contentView field, which is null if
		// no layout was inflated before.
		if(layoutResId > 0){
			initFragmentView();
			// Passing container with attachToRoot false resolves the XML root's attributes without
			// attaching; the view then goes into the wrapper with explicit MATCH_PARENT params.
			contentView = inflater.inflate(layoutResId, container,false) ;
			fragmentLayout.addView(contentView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
			return fragmentLayout ;
		}else{
			LogUtil.w(TAG, "onCreateView");
			return contentView ;
		}
	}
	
	@Override
	public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		initLoadWidget();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData(savedInstanceState);
	}
	
	
	/******************************布局文件************************************/
	/**
	 * 初始化FragmentView
	 */
	private void initFragmentView(){
	    fragmentLayout = new LinearLayout(getActivity());
	    fragmentLayout.setOrientation(LinearLayout.VERTICAL);
	    // With a custom title bar the titleBar field stays null, so getTitleBar returns null and
	    // setTitle throws. setCustomTitleBar is called again at the add, so the view added is the
	    // one from that second call.
	    if(useDynamicTitleBar()){
	    	if(setCustomTitleBar() == null){
		    	titleBar = new TitleBar(getActivity());
	    		fragmentLayout.addView(titleBar);
	    	}else{
				fragmentLayout.addView(setCustomTitleBar(),new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
	    	}
	    }
	    
	}
	
	/**
	 * 设置动态标题栏
	 */
	protected boolean useDynamicTitleBar(){
		return false;
	}
	
	/**
	 * 设置自定义titleBar
	 */
	protected View setCustomTitleBar(){
		return null;
	}
	
	/**
	 * 设置加载状态视图，默认为主内容视图
	 */
	protected View setLoadContentView(){
		return null ;
	}
	
	/**
	 * 初始化LoadWidget
	 */
	private void initLoadWidget(){
		// With no override the widget wraps the inflated contentView; setLoadContentView is called
		// a second time when it is non-null.
		if(setLoadContentView() == null)
    	    loadWidget = new LoadStatusWidget(getActivity(), contentView);
		else
			loadWidget = new LoadStatusWidget(getActivity(), setLoadContentView());
    }
	
    /**
     * 填充View
     */
    protected View inflate(int layoutResID, ViewGroup root) {
        return LayoutInflater.from(getActivity()).inflate(layoutResID, root);
    }
    

    /**
     * 获取View
     * @param id view Id
     * @param <T> 泛型
     * @return view
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        // getView returns the wrapper from onCreateView, so this also finds ids inside the title
        // bar and only works after onCreateView has returned a view.
        return (T) getView().findViewById(id);
    }
    
    /*********************封装加载widget的设置*************************************/
    
	/**
     * 显示载入动画
     */
    protected void showLoadingView() {
    	// Each of these show methods is a no-op while loadWidget is null, which is the case before
    	// onViewCreated first runs initLoadWidget.
    	if(loadWidget != null) loadWidget.showLoading();
    }
    
    /**
     * 显示错误界面
     */
    protected void showErrorView(){
    	if(loadWidget != null) loadWidget.showLoadFailed();
    }
    
    protected void showErrorView(String tips) {
    	if(loadWidget != null){
    		loadWidget.showLoadFailed();
    		// The failed state is set first; an empty or null tips keeps whatever text the widget
    		// already shows.
    		if(StringUtils.isNotEmpty(tips)) loadWidget.setTips(tips);
    	}
    }
    
    /**
     * 显示空白界面
     */
    protected void showEmptyView(){
    	if(loadWidget != null) loadWidget.showEmpty();
    }
    
    protected void showEmptyView(String tips){
    	if(loadWidget != null) {
    		loadWidget.showEmpty();
    		if(StringUtils.isNotEmpty(tips)) loadWidget.setTips(tips);
    	}
    }
    
    /**
     * 设置加载界面文字
     */
    protected void setLoadText(String str) {
    	if(loadWidget != null) loadWidget.setTips(str);
	}
    
    /**
     * 隐藏载入动画
     */
    protected void showContentView() {
    	if(loadWidget != null) loadWidget.showSuccess();
    }
    
    /**
     * 添加失败页面的监听事件
     */
    protected void setErrorPageListener(View.OnClickListener refreshListener) {
		// initData runs in onActivityCreated, after onViewCreated has built loadWidget, so calling
		// this from initData does not throw.
		if(loadWidget != null) {
			loadWidget.setOnClickListener(refreshListener);
		} else {
			throw new IllegalStateException("请在initData()方法设置setErrorPageListener()监听事件！");
		}
	}
	
	
	/**
	 * 显示提交中的等待框, 再次调用时沿用当前的等待框
	 */
	protected void showLoading(String tip) {
		if (loadingPopup == null) {
			loadingPopup = new LoadingPopup(getActivity());
		}
		// The text is updated on every call, including when an existing popup is reused.
		loadingPopup.setText(tip);
		loadingPopup.show();
	}

	protected void dismissLoading() {
		if (loadingPopup != null && loadingPopup.isShowing()) {
			loadingPopup.dismiss();
		}
		loadingPopup = null;
	}

	/*******************************view的操作************************************************/
	
	/**
	 * 获取当前内容视图
	 */
	public View getContentView(){
		return contentView ;
	}
	
	/**
	 * 获取titleBar
	 */
	protected TitleBar getTitleBar() {
		return titleBar;
	}
	
	/**
	 * 设置标题
	 */
	protected void setTitle(String title){
		if(titleBar != null)
	       this.titleBar.setTitle(title);
		else
			throw new IllegalStateException("你没有使用默认的TitleBar，不能使用此方法设置标题");
	}
	
}
