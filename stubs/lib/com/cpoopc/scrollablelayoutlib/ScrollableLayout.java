// Stand-in for ScrollableLayout (com.cpoopc.scrollablelayoutlib): a vertical LinearLayout whose
// first child is a header that scrolls away before the inner scrolling view (named through
// getHelper()'s container) scrolls, and scrolls back once that view is at its top.
package com.cpoopc.scrollablelayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {
    private final ScrollableHelper mHelper = new ScrollableHelper();
    private int maxY;
    private float lastY;
    private boolean childrenCancelled;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null && getChildCount() > 1) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
            // The content below the header gets the whole visible height once the header is gone.
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        } else {
            maxY = 0;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                childrenCancelled = false;
                // Takes the finger-down whatever the children answer, as a scrolling container does, so that the
                // moves of a drag that starts on a view that takes no touch reach this layout too.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastY - y);
                lastY = y;
                boolean hideHeader = dy > 0 && getScrollY() < maxY;
                boolean showHeader = dy < 0 && getScrollY() > 0 && mHelper.isTop();
                if (hideHeader || showHeader) {
                    scrollBy(0, dy);
                    if (!childrenCancelled) {
                        childrenCancelled = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    return true;
                }
                if (childrenCancelled) {
                    // Hand the rest of the gesture back to the children as a new one.
                    childrenCancelled = false;
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(down);
                    down.recycle();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
