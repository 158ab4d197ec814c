/*
 * GridView that lays out every row instead of scrolling. onMeasure swaps the incoming height spec
 * for a very large AT_MOST bound, so the grid takes the full height of its content.
 */
package com.obmelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不可滚动的GridView，高度随内容完全展开
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * HeightMeasureSpec包含了两部分的信息，一个是测量的模式MeasureSpec.MODE，另一个是相应模式下的大小MeasureSpec.SIZE。
     * MeasuerSpec.MODE的分类如下：
     * MeasureSpec.EXACTLY:精确值模式，EXACTLY即当你的空间已经拥有了一个准确的值或者该空间的大小是固定的，
     * 这时候你的视图的大小为MeasureSpec.SIZE；
     * <p>
     * MeasureSpec.AT_MOST:  模糊值模式，该模式是指控件有一个模糊的大小，而该控件绘制时的大小不要超过MeasureSpec.SIZE；
     * <p>
     * MeasureSpec.UNSPECIFIED:  不确定模式，该模式指定了一个无限的Size，你的控件可以按照你的期望显示,不受限制.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 强制设置最大高度
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 bits a MeasureSpec keeps
        // for size, because the top two bits hold the mode. With AT_MOST and that bound, GridView
        // measures and sums the height of all rows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
