package com.talranix.kedelllibrary.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the chart views: the border (stroke) width, the margins between the border and the view
 * edges (left/right hold the axis labels). onDraw draws the border; the subclasses draw their charts inside it.
 */
public abstract class GridChartView extends View {
    private float strokeWidth = 1;
    private float strokeLeft = 1;
    private float strokeRight = 1;
    private float strokeTop = 1;
    private float strokeBottom = 1;
    protected float labelSpacing;
    private final Paint borderPaint = new Paint();

    public GridChartView(Context context) {
        super(context);
        init();
    }

    public GridChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.LTGRAY);
        borderPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        borderPaint.setStrokeWidth(strokeWidth);
        canvas.drawRect(strokeLeft + half, strokeTop + half,
                getWidth() - strokeRight - half, getHeight() - strokeBottom - half, borderPaint);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getStrokeLeft() {
        return strokeLeft;
    }

    public float getStrokeRight() {
        return strokeRight;
    }

    public float getStrokeTop() {
        return strokeTop;
    }

    public float getStrokeBottom() {
        return strokeBottom;
    }

    /**
     * Width kept left of the border for the left axis labels.
     */
    public void setLeftAxisWidth(float width) {
        this.strokeLeft = width;
    }

    /**
     * Width kept right of the border for the right axis labels.
     */
    public void setRightAxisWidth(float width) {
        this.strokeRight = width;
    }

    /**
     * The space between the upper and lower chart that holds the labels; the subclasses keep it
     * through setSpacing.
     */
    public void setLabelSpacing(float spacing) {
        setSpacing(spacing);
    }

    public void setSpacing(float spacing) {
        this.labelSpacing = spacing;
    }
}
