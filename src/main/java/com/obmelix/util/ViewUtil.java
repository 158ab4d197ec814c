/*
 * Static view helpers. They convert dp or sp to pixels using the display metrics, show or hide the
 * soft keyboard for a view, and test whether a point lies inside a view's window bounds. They also
 * run a depth-first search for the first scrollable descendant of a layout.
 */
package com.obmelix.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class ViewUtil {
    /**
     * Multiplies by the display density; for example, at density 2.0, 16 dp gives 32 px.
     */
    public static float dpToPx(Context context, float dpValue) {
        return convertDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, ActivityUtils.getDisplayMetrics(context));
    }

    /**
     * The value is read as sp and scaled by scaledDensity, which also reflects the user's
     * font-size setting.
     */
    public static float spToPx(Context context, float dpValue) {
        return convertDimension(TypedValue.COMPLEX_UNIT_SP, dpValue, ActivityUtils.getDisplayMetrics(context));
    }

    @SuppressWarnings("SuspiciousNameCombination")
    public static float convertDimension(int dimensionUnit, float value,
                                         DisplayMetrics displayMetrics) {
        // Physical units use xdpi: inches multiply by xdpi, millimetres by xdpi/25.4 and points by
        // xdpi/72. For example, at xdpi 320, 1 inch and 72 pt both give 320 px.
        switch (dimensionUnit) {
            case TypedValue.COMPLEX_UNIT_IN:
                return value * displayMetrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                return value * displayMetrics.xdpi * (1.0f / 25.4f);
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_PT:
                return value * displayMetrics.xdpi * (1.0f / 72);
            case TypedValue.COMPLEX_UNIT_DIP:
                return value * displayMetrics.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return value * displayMetrics.scaledDensity;
        }
        // Any unit not listed returns 0, not the input value.
        return 0;
    }

    /**
     * 显示软键盘
     *
     * @param editText
     */
    public static void showSoftInput(View editText) {
        // If the input method service is unavailable, nothing is shown and no error is raised.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param editText
     */
    public static void hideSoftInput(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so it only has an effect while the view is attached to
            // a window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * x and y must be in the same window coordinates that getLocationInWindow returns, and all
     * four edges count as inside. For example, a 100x50 view at (10,20) contains x from 10 to 110
     * and y from 20 to 70. A null view returns false.
     */
    public static boolean isPointInView(View view, float x, float y) {
        if (view != null) {
            int[] viewLocal = new int[2];
            view.getLocationInWindow(viewLocal);
            int left = viewLocal[0];
            int top = viewLocal[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            return y >= top && y <= bottom && x >= left && x <= right;
        }
        return false;
    }

    /**
     * 从父View依次寻找可滚动的View 当前支持AbsListView ScrollView RecycleView WebView
     *
     * @param parentView 父View
     * @return 第一个子View
     */
    public static View findFirstScrollable(ViewGroup parentView) {
        // Children are visited in index order. A plain ViewGroup is searched in full before its
        // later siblings, so the result is the first match in depth-first order. Views of the four
        // listed types are returned without looking inside them, and WebView is checked before the
        // general ViewGroup case. Returns null for a null parent or when nothing matches.
        if (parentView != null) {
            int childCount = parentView.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View childView = parentView.getChildAt(i);
                if (childView instanceof AbsListView) {
                    Logger.debug("findFirstCanScrollView", "get AbsListView");
                    return childView;
                } else if (childView instanceof ScrollView) {
                    Logger.debug("findFirstCanScrollView", "get ScrollView");
                    return childView;
                } else if (childView instanceof RecyclerView) {
                    Logger.debug("findFirstCanScrollView", "get RecyclerView");
                    return childView;
                } else if (childView instanceof WebView) {
                    Logger.debug("findFirstCanScrollView", "get WebView");
                    return childView;
                } else if (childView instanceof ViewGroup) {
                    View subChildView = findFirstScrollable((ViewGroup) childView);
                    if (subChildView != null) {
                        return subChildView;
                    }
                }
            }
        }
        return null;
    }


}
