/*
 * Visibility switches that ignore a null view and choose only between GONE and VISIBLE, never
 * INVISIBLE.
 */
package com.zenratra.library.util;

import android.view.View;

/**
 * View显示隐藏
 */
public class ViewUtils {

    /**
     * gone为true时隐藏（GONE），否则显示；view为null时不处理
     */
    public static void setGone(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * visible为true时显示，否则隐藏（GONE）
     */
    public static void setVisible(View view, boolean visible) {
        // Inverts the flag and delegates, so a null view is ignored here too.
        setGone(view, !visible);
    }
}
