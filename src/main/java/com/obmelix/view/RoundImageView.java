/*
 * Clips an ImageView's drawing to a rectangle with rounded corners. onLayout stores the size, and
 * onDraw builds the clip path from it before the ImageView draws its content. Below API 18 the
 * view uses a software layer, because Canvas.clipPath is not supported with hardware acceleration
 * there.
 */
package com.obmelix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 圆角ImageView
 *
 */
public class RoundImageView extends ImageView {

    float viewWidth, viewHeight;
    /**
     * In pixels and fixed at 25. Each corner is a quadratic curve whose control point is the
     * rectangle's corner.
     */
    private int cornerRadius = 25;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyea) {
        super(context, attrs, defStyea);
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 100 by 80 view, the path runs from (25,0) to (75,0), curves to (100,25), and
        // continues around. Views 25 px or less on a side draw unclipped.
        if (viewWidth > cornerRadius && viewHeight > cornerRadius) {//只有宽高复合的时候用执行变圆角
            Path clipPath = new Path();
            clipPath.moveTo(cornerRadius, 0);
            clipPath.lineTo(viewWidth - cornerRadius, 0);
            clipPath.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            clipPath.lineTo(viewWidth, viewHeight - cornerRadius);
            clipPath.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
            clipPath.lineTo(cornerRadius, viewHeight);
            clipPath.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
            clipPath.lineTo(0, cornerRadius);
            clipPath.quadTo(0, 0, cornerRadius, 0);
            // Asks for antialiasing and bitmap filtering on the drawing that follows.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
            canvas.clipPath(clipPath);
        }

        super.onDraw(canvas);
    }


}
