/*
 * ScrollView that takes over a touch gesture once the finger moves vertically by more than the
 * touch slop, so scrolling children nested inside lose the gesture. The down position is kept in
 * raw screen coordinates.
 */
package com.obmelix.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * （嵌套RecyclerView，GridView等）Scroll View 拦截事件
 */
public class NestingScrollView extends ScrollView {
    private int downX;
    private int downY;
    /**
     * Scaled touch slop for this context, read once in the constructor.
     */
    private int touchSlop;

    public NestingScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 纵向移动超出scaled touch slop 时,直接拦截事件
                int moveY = (int) ev.getRawY();
                // For example, with a slop of 24 px, a down at y 100 and a move to y 130 give 30,
                // so the gesture is intercepted. Horizontal movement is not checked.
                if (Math.abs(moveY - downY) > touchSlop)
                    return true;
                break;
        }
        // Down events and small moves still go through ScrollView's own interception logic.
        return super.onInterceptTouchEvent(ev);
    }
}
