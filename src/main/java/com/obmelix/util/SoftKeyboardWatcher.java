/*
 * Tells whether the soft keyboard is open by comparing the root view height with the visible
 * window frame on each global layout pass. One watcher per listener is kept in a static map;
 * attach replaces an earlier watcher for the same listener, and detach unregisters it.
 */
package com.obmelix.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

/**
 * 软键盘的显示和关闭的检测器
 * 每个观察者实现 KeyboardStateListener 才可以收到回调
 */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Simple KeyboardStateListener
     */
    public interface KeyboardStateListener {
        void onKeyboardVisibilityChanged(boolean openState);
    }

    private static HashMap<KeyboardStateListener, SoftKeyboardWatcher> instances = new HashMap<KeyboardStateListener, SoftKeyboardWatcher>();
    private KeyboardStateListener listener;
    private View contentView;
    private float density = 1;

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        //r will be populated with the coordinates of your view that area still visible.
        contentView.getWindowVisibleDisplayFrame(r);

        int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);
        // The hidden height is turned into dp, so 900px at density 3 is 300dp and counts as open.
        // The callback fires on every layout pass, not only when the state changes.
        float dp = heightDiff / density;
        if (this.listener != null) {
            listener.onKeyboardVisibilityChanged(dp > 200);
        }
    }

    private SoftKeyboardWatcher(Activity act, KeyboardStateListener listener) {
        this.listener = listener;
        // Watches the first child of the content frame, so the activity's content view must
        // already be set.
        contentView = ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        density = act.getResources().getDisplayMetrics().density;
    }

    public static void attach(Activity act, KeyboardStateListener listener) {
        // Detaching first removes the old layout listener, so repeated attaches for one listener
        // don't stack.
        detach(listener);
        instances.put(listener, new SoftKeyboardWatcher(act, listener));
    }

    public static void detach(KeyboardStateListener listener) {
        if (instances.containsKey(listener)) {
            instances.get(listener).release();
            instances.remove(listener);
        }
    }

    private void release() {
        this.listener = null;
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
