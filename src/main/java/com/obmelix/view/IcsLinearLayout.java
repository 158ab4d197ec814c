/*
 * A LinearLayout that reads the divider, showDividers, dividerPadding and measureWithLargestChild
 * attributes itself and handles dividers and largest-child measuring in its own code. Space for
 * each divider is reserved by writing its thickness into a child's margin in
 * measureChildWithMargins, and onDraw later paints the divider into that margin, so both steps
 * rely on hasDividerBeforeChild giving the same answer. With measureWithLargestChild on, onMeasure
 * lets LinearLayout measure first, then sizes each weighted child to the largest child and
 * recomputes its own size.
 */
package com.obmelix.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

@SuppressWarnings("ALL")
public class IcsLinearLayout extends LinearLayout {
    /**
     * The constructor reads these by position: 0 is the divider, 1 measureWithLargestChild, 2
     * showDividers, 3 dividerPadding, so reordering the array means changing those indexes.
     */
    private static final int[] DIVIDER_ATTRS= {
            android.R.attr.divider,
            android.R.attr.measureWithLargestChild,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding
    };

    /**
     * True on API level 11 and above; below it a color divider is painted through a clip rect
     * instead of bounds.
     */
    private static final boolean ICS_OR_LATER=
            Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB;
    private Drawable divider=null;
    private int showDividers=0;
    private int dividerPadding=0;
    private boolean measureWithLargestChild=false;
    private boolean isColorDivider=false;
    /**
     * Divider thickness in pixels, used both for the reserved margins and for the drawn rect.
     */
    protected int dividerWidth=0;
    protected int dividerHeight=0;

    @SuppressWarnings("deprecation")
    public IcsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Missing attributes fall back to no divider, SHOW_DIVIDER_NONE, zero padding and false.
        TypedArray a=context.obtainStyledAttributes(attrs, DIVIDER_ATTRS);

        setDividerDrawable(a.getDrawable(0));
        showDividers=a.getInt(2, SHOW_DIVIDER_NONE);
        dividerPadding=a.getDimensionPixelSize(3, 0);
        measureWithLargestChild=a.getBoolean(1, false);

        a.recycle();
    }

    /**
     * @see LinearLayout#setShowDividers(int)

     */
    @TargetApi(11)
    @Override
    public void setShowDividers(int showDividers) {
        // Layout and redraw are requested only for a changed value.
        if (showDividers!=this.showDividers) {
            requestLayout();
            invalidate();
        }
        this.showDividers=showDividers;
    }

    /**
     * @see LinearLayout#getShowDividers()
     */
    @Override
    public int getShowDividers() {
        return showDividers;
    }

    /**
     * @see LinearLayout#setDividerDrawable(Drawable)
     */
    @TargetApi(11)
    @Override
    public void setDividerDrawable(Drawable divider) {
        // The same instance returns early without a relayout.
        if (divider==this.divider) {
            return;
        }

        this.divider=divider;
        isColorDivider=divider instanceof ColorDrawable;

        if (divider!=null) {
            // A ColorDrawable reports -1 as intrinsic size, so its thickness has to be given with
            // setmDividerWidth or setmDividerHeight after this call.
            dividerWidth=divider.getIntrinsicWidth();
            dividerHeight=divider.getIntrinsicHeight();
        }
        else {
            dividerWidth=0;
            dividerHeight=0;
        }

        // With no divider the view skips onDraw; with one, onDraw runs so dividers get painted.
        setWillNotDraw(divider==null);
        requestLayout();
    }

    /**
     * @see LinearLayout#setDividerPadding(int)
     */
    @TargetApi(11)
    @Override
    public void setDividerPadding(int padding) {
        // Only stored; the new padding shows on the next draw.
        dividerPadding=padding;
    }

    /**
     * @see LinearLayout#getDividerPadding()
     */
    @Override
    public int getDividerPadding() {
        return dividerPadding;
    }

    public int getmDividerHeight() {
        return dividerHeight;
    }

    /**
     * These setters change only the thickness without a relayout, and the next setDividerDrawable
     * call overwrites them from the new drawable.
     */
    public void setmDividerHeight(int dividerHeight) {
        this.dividerHeight=dividerHeight;
    }

    public int getmDividerWidth() {
        return dividerWidth;
    }

    public void setmDividerWidth(int dividerWidth) {
        this.dividerWidth=dividerWidth;
    }

    @Override
    public int getDividerWidth() {
        return dividerWidth;
    }

    @TargetApi(11)
    @Override
    protected void measureChildWithMargins(View child,
                                           int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        int index=indexOfChild(child);
        int orientation=getOrientation();
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)child
                .getLayoutParams();

        // The leading margin is overwritten with the divider thickness, e.g. a vertical layout
        // with a 2 px divider and middle dividers gives topMargin 2 to each child after the first
        // visible one.
        if (hasDividerBeforeChild(index)) {
            if (orientation==VERTICAL) {
                params.topMargin=dividerHeight;
            }
            else {
                params.leftMargin=dividerWidth;
            }
        }

        int count=getChildCount();

        // The last child also takes the end divider into its trailing margin; index count is the
        // end slot for hasDividerBeforeChild.
        if (index==count-1) {
            if (hasDividerBeforeChild(count)) {
                if (orientation==VERTICAL) {
                    params.bottomMargin=dividerHeight;
                }
                else {
                    params.rightMargin=dividerWidth;
                }
            }
        }

        super.measureChildWithMargins(child, parentWidthMeasureSpec,
                widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dividers are painted before super.onDraw, and children are drawn after onDraw, so
        // children lie over them; they sit in margins anyway.
        if (divider!=null) {
            if (getOrientation()==VERTICAL) {
                drawVerticalDividers(canvas);
            }
            else {
                drawHorizontalDividers(canvas);
            }
        }

        super.onDraw(canvas);
    }

    void drawVerticalDividers(Canvas canvas) {
        int count=getChildCount();

        for (int i=0; i<count; i++) {
            View child=getChildAt(i);

            if ((child!=null)&&(child.getVisibility()!=GONE)
                    &&(hasDividerBeforeChild(i))) {
                LayoutParams lp=(LayoutParams)child.getLayoutParams();
                // Subtracting the top margin lands on the space measureChildWithMargins reserved
                // for this divider.
                int top=child.getTop()-lp.topMargin;

                drawHorizontalDivider(canvas, top);
            }
        }

        if (hasDividerBeforeChild(count)) {
            // With no children getChildAt(-1) returns null, so the end divider sits just above the
            // bottom padding, e.g. height 100, bottom padding 8 and thickness 2 give 90; otherwise
            // it starts at the last child's bottom, inside that child's bottom margin.
            View child=getChildAt(count-1);
            int bottom=0;

            if (child==null) {
                bottom=getHeight()-getPaddingBottom()-dividerHeight;
            }
            else {
                bottom=child.getBottom();
            }

            drawHorizontalDivider(canvas, bottom);
        }
    }

    @TargetApi(11)
    void drawHorizontalDividers(Canvas canvas) {
        int count=getChildCount();

        for (int i=0; i<count; i++) {
            View child=getChildAt(i);

            if ((child!=null)&&(child.getVisibility()!=GONE)
                    &&(hasDividerBeforeChild(i))) {
                LayoutParams lp=(LayoutParams)child.getLayoutParams();
                int left=child.getLeft()-lp.leftMargin;

                drawVerticalDivider(canvas, left);
            }
        }

        if (hasDividerBeforeChild(count)) {
            View child=getChildAt(count-1);
            int right=0;

            if (child==null) {
                right=getWidth()-getPaddingRight()-dividerWidth;
            }
            else {
                right=child.getRight();
            }

            drawVerticalDivider(canvas, right);
        }
    }

    @SuppressWarnings("deprecation")
    @TargetApi(11)
    void drawHorizontalDivider(Canvas canvas, int top) {
        // Below API 11 a color divider is confined by clipping; otherwise the drawable gets the
        // rect as bounds.
        if (isColorDivider&&!ICS_OR_LATER) {
            canvas.save();
            canvas.clipRect(getPaddingLeft()+dividerPadding, top,
                    getWidth()-getPaddingRight()-dividerPadding, top
                            +dividerHeight);
            divider.draw(canvas);
            canvas.restore();
        }
        else {
            // Spans the width inside padding and dividerPadding, e.g. width 200, side padding 10
            // and dividerPadding 4 give x from 14 to 186.
            divider.setBounds(getPaddingLeft()+dividerPadding, top,
                    getWidth()-getPaddingRight()-dividerPadding, top
                            +dividerHeight);
            divider.draw(canvas);
        }
    }

    @SuppressWarnings("deprecation")
    @TargetApi(11)
    void drawVerticalDivider(Canvas canvas, int left) {
        if (isColorDivider&&!ICS_OR_LATER) {
            canvas.save();
            canvas.clipRect(left, getPaddingTop()+dividerPadding, left
                            +dividerWidth, getHeight()-getPaddingBottom()
                            -dividerPadding);
            divider.draw(canvas);
            canvas.restore();
        }
        else {
            divider.setBounds(left, getPaddingTop()+dividerPadding, left
                            +dividerWidth, getHeight()-getPaddingBottom()
                            -dividerPadding);
            divider.draw(canvas);
        }
    }

    protected boolean hasDividerBeforeChild(int childIndex) {
        boolean result=false;

        // Index 0 checks the beginning flag and index equal to the child count checks the end
        // flag; any other index needs the middle flag and at least one earlier child that is not
        // GONE.
        if (childIndex==0) {
            if ((showDividers&SHOW_DIVIDER_BEGINNING)!=0) {
                result=true;
            }
        }
        else if (childIndex==getChildCount()) {
            if ((showDividers&SHOW_DIVIDER_END)!=0) {
                result=true;
            }
        }
        else {
            if ((showDividers&SHOW_DIVIDER_MIDDLE)!=0) {
                result=true;
                
                // Walks back to the nearest earlier child; with A (GONE), B, C, index 1 sees only
                // A and gets false, index 2 finds B and gets true. Index 0 is handled above, so
                // the loop runs at least once.
                for (int i=childIndex-1; i>=0; i--) {
                    if (getChildAt(i).getVisibility()!=GONE) {
                        result=true;

                        break;
                    }
                    else {
                        result=false;
                    }
                }
            }
    }

        return (result);
    }

    @TargetApi(11)
    @Override
    public boolean isMeasureWithLargestChildEnabled() {
        return measureWithLargestChild;
    }

    @Override
    public void setMeasureWithLargestChildEnabled(boolean enabled) {
        // Only stored; takes effect on the next measure.
        measureWithLargestChild=enabled;
    }

    @TargetApi(11)
    @Override
      protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // LinearLayout measures first; the largest-child pass then works from those measured
        // sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (measureWithLargestChild) {
            switch (getOrientation()) {
                case LinearLayout.HORIZONTAL:                
                    measureWithLargestChildHorizontal();
                    break;
                case LinearLayout.VERTICAL:
                    measureWithLargestChildVertical();
                default:
                    break;
            }
        }
    }

    private void measureWithLargestChildHorizontal() {
        int maxWidth=0;
        int childCount=getChildCount();
        int targetWidth=0;
        for (int i=0; i<childCount; i++) {
            View child=getChildAt(i);
            // The maximum includes GONE children, as this loop does not check visibility.
            maxWidth=Math.max(child.getMeasuredWidth(), maxWidth);
        }
        for (int i=0; i<childCount; i++) {
            View child=getChildAt(i);
            if ((child!=null)&&(child.getVisibility()!=GONE)) {
                LinearLayout.LayoutParams lp=(LayoutParams)child.getLayoutParams();
                // Weighted children are forced to exactly the largest width at their current
                // height; others keep their width.
                if (lp.weight>0.0f) {
                    child.measure(
                            MeasureSpec.makeMeasureSpec(maxWidth,
                                    MeasureSpec.EXACTLY), MeasureSpec
                                    .makeMeasureSpec(child.getMeasuredHeight(),
                                    MeasureSpec.EXACTLY));
                    targetWidth=targetWidth+maxWidth;
                }
                else {
                    targetWidth=targetWidth+child.getMeasuredWidth();
                }
                targetWidth=targetWidth+lp.leftMargin+lp.rightMargin;
            }
        }
        // E.g. a weighted 40 px child and an unweighted 60 px child with no margins and 5 px side
        // padding give 60 + 60 + 10 = 130; the height from super.onMeasure is kept.
        setMeasuredDimension(getPaddingLeft()+getPaddingRight()+targetWidth,
                getMeasuredHeight());
    }

    private void measureWithLargestChildVertical() {
        int maxHeight=0;
        int childCount=getChildCount();
        int targetHeight=0;
        for (int i=0; i<childCount; i++) {
            View child=getChildAt(i);
            // As in the horizontal pass, GONE children count toward the maximum.
            maxHeight=Math.max(child.getMeasuredHeight(), maxHeight);
        }
        for (int i=0; i<childCount; i++) {
            View child=getChildAt(i);
            if ((child!=null)&&(child.getVisibility()!=GONE)) {
                LayoutParams lp=(LayoutParams)child.getLayoutParams();
                if (lp.weight>0.0f) {
                    child.measure(
                            MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(),
                                    MeasureSpec.EXACTLY), MeasureSpec
                                    .makeMeasureSpec(maxHeight,
                                    MeasureSpec.EXACTLY));
                    targetHeight=targetHeight+maxHeight;
                }
                else {
                    targetHeight=targetHeight+child.getMeasuredHeight();
                }
                targetHeight=targetHeight+lp.topMargin+lp.bottomMargin;
            }
        }
        // Padding is added once after the loop; the width from super.onMeasure is kept.
        targetHeight=getPaddingTop()+getPaddingBottom()+targetHeight;
        setMeasuredDimension(getMeasuredWidth(), targetHeight);
    }
}
