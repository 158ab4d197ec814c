/*
 * Base activity that plugs each subclass into shared app services. onCreate registers it in
 * ActivityStack, makes it the DialogManager dismiss listener, sets the subclass layout, binds
 * views with ButterKnife, then calls initViews and initData in that order. onResume and onPause
 * report page start and end to Umeng analytics under pageName, and onStop unregisters the optional
 * receiver. Messages posted to handler reach onHandleMessage only while the activity can still be
 * reached. A finishing destroy clears input-method view references, the shared dialog and every
 * pending handler message.
 */
package com.zenratra.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.zenratra.library.activity.ActivityStack;
import com.zenratra.library.util.DialogManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.apache.http.message.BasicNameValuePair;

public abstract class BaseActivity extends FragmentActivity implements DialogInterface.OnDismissListener{
	
	public String pageName;
	
	/**
	 * Default transition used by startActivityWithTransition; subclasses may change these fields
	 * before calling it.
	 */
	protected int enterAnim = R.anim.slide_right_in;
	protected int exitAnim = R.anim.hold;

	protected BroadcastReceiver receiver;

	/**
	 * WeakHandler holds the activity weakly, so a queued message does not keep a destroyed
	 * activity alive.
	 */
	protected Handler handler = new WeakHandler(this);
	
	private static class WeakHandler extends Handler {
	    private final WeakReference<BaseActivity> activity;
	
	    public WeakHandler(BaseActivity activity) {
	    	this.activity = new WeakReference<BaseActivity>(activity);
	    }
	
	    @Override public void handleMessage(Message msg) {
	    	// Once the activity has been collected, get() returns null and the message is dropped
	    	// without any handling.
	    	BaseActivity activity = this.activity.get();
	    	if (activity != null) {
	    		activity.onHandleMessage(msg);
	    	}
	    }
    }

	/**
	 * Default handling: a message with a null obj dismisses the shared dialog, and any message
	 * with a non-null obj is ignored; subclasses override this to add their own cases.
	 */
	protected void onHandleMessage(Message msg) {
		if (msg.obj == null)
			DialogManager.getInstance().dismissDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fully qualified class name of the concrete subclass, used as the analytics page key.
		pageName = getClass().getName();
		ActivityStack.getInstance().push(this);
		DialogManager.getInstance().setDismissListener(this);
		// The layout must be in place before ButterKnife.bind, because binding looks up views in
		// it; initViews then runs with the bound fields already set.
		setContentView(getLayoutId());
		ButterKnife.bind(this);
		initViews(savedInstanceState);
		initData();
	}



	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
	}


	protected abstract int getLayoutId();

	protected abstract void initViews(Bundle savedInstanceState);

	protected abstract void initData();
	


	public void startActivityWithExtras(Class<?> cls, BasicNameValuePair... extras) {
		Intent intent = createIntent(cls);
		if (extras != null) {
			// Each pair becomes a String extra keyed by its name; a null varargs array adds
			// nothing.
			for (int i = 0, count = extras.length; i < count; i++) {
				intent.putExtra(extras[i].getName(), extras[i].getValue());
			}
		}
		this.startActivity(intent);
	}

	public void startActivityWithTransition(Class<?> cls) {
		startActivity(createIntent(cls));
		// Must follow startActivity to apply to the transition it just started.
		overridePendingTransition(enterAnim, exitAnim);
	}

	private Intent createIntent(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		return intent;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().pop(this);
		// Further cleanup runs only when the activity is really finishing. A destroy without
		// finishing keeps its handler.
		if (!isFinishing()) {
			return;
		}
		// Reached only after the isFinishing check above, so a destroy that is not finishing skips
		// this cleanup.
		BaseActivity.fixInputMethodLeak(this);
		DialogManager.getInstance().dismissDialog();
		DialogManager.getInstance().setDismissListener(null);
		handler.removeCallbacksAndMessages(null);
		// From here on handler is null, so subclasses must not post to it after onDestroy.
		handler = null;
	}

	/**
	 * 修解决InputMethodManager内存泄漏问题
	 */
	public static void fixInputMethodLeak(Context context) {
		if (context == null) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}

		// Each of these InputMethodManager fields is read by reflection; a field holding a View
		// whose context is the given one is set to null.
		String[] arr = new String[] { "mCurRootView", "mServedView",
				"mNextServedView" };
		Field f = null;
		Object obj_get = null;
		for (int i = 0; i < arr.length; i++) {
			String param = arr[i];
			try {
				f = imm.getClass().getDeclaredField(param);
				if (!f.isAccessible()) {
					f.setAccessible(true);
				}

				obj_get = f.get(imm);
				if (obj_get != null && obj_get instanceof View) {
					View v_get = (View) obj_get;
					if (v_get.getContext() == context) {
						f.set(imm, null);
					} else {
						// The loop stops at the first View that belongs to another context,
						// leaving the remaining fields as they are.
						break;
					}
				}
			} catch (Throwable t) {
				// A failure on one field, such as a field this platform does not declare, is
				// printed and the loop goes on to the next field.
				t.printStackTrace();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Any exception is swallowed, so onStop also completes for activities that never
			// registered a receiver.
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Empty hook for the shared dialog's dismissal; subclasses override it.
	 */
	@Override
	public void onDismiss(DialogInterface arg0) {
	}
}
