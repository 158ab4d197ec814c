/*
 * Draws the current progress as a rounded percentage label on top of the normal ProgressBar
 * drawing. Each constructor passes its attributes to initAttributes, which reads the text size,
 * colour and margin, builds one TextPaint and works out a vertical offset from the font metrics.
 * onDraw then uses that paint and offset to place the label so that its right edge trails the end
 * of the filled part by the margin.
 */
package com.obmelix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.obmelix.gold.R;
import com.obmelix.util.ViewUtil;

/**
 * 带进度百分比的进度条
 */
public class IndicatorProgressBar extends ProgressBar {

    /**
     * Built once in initAttributes and reused on every onDraw, so later changes to textSize or
     * textColor have no effect unless the paint is updated too.
     */
    private TextPaint textPaint;

    /**
     * 默认字体颜色
     */
    private int textColor = Color.BLUE;

    /**
     * 默认字体大小
     */
    private int textSize = 0;

    /**
     * Pixel gap between the label's right edge and the end of the progress. It is 0 unless the
     * attribute sets it, or 5dp when no attribute array is returned.
     */
    private int textMargin = 0;

    /**
     * Y轴偏移
     */
    private int textOffset;


    public IndicatorProgressBar(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public IndicatorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public IndicatorProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Attributes that are not set fall back to 20sp for size, the current blue for colour and
        // 0 for margin. The else branch applies only when no array comes back.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorProgressBar, defStyle, 0);
        if (typedArray != null) {
            textSize = typedArray.getDimensionPixelSize(R.styleable.IndicatorProgressBar_indicatorTextSize, (int) ViewUtil.spToPx(getContext(), 20));
            textColor = typedArray.getColor(R.styleable.IndicatorProgressBar_indicatorTextColor, textColor);
            textMargin = typedArray.getDimensionPixelSize(R.styleable.IndicatorProgressBar_indicatorTextMargin, textMargin);
            typedArray.recycle();
        } else {
            textSize = (int) ViewUtil.spToPx(getContext(), 20);
            textMargin = (int) ViewUtil.dpToPx(getContext(), 5);
        }
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.density = getResources().getDisplayMetrics().density;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Half the full font height, from bottom minus top, used in onDraw to lower the baseline.
        // For example, top -20 and bottom 6 give 13.
        textOffset = (int) ((fm.bottom - fm.top) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getProgressDrawable();
        super.onDraw(canvas);
        // Paired with the restore after drawText, so the canvas state is the same before and after
        // the label is drawn.
        canvas.save();

        int dRight = 0;

        if (drawable != null) {

            if (drawable instanceof LayerDrawable) {
                // For a layered drawable, the right bound is taken from the layer whose id is
                // android.R.id.progress rather than from the whole stack.
                Drawable tmpDrawable = ((LayerDrawable) drawable).findDrawableByLayerId(android.R.id.progress);
                dRight = tmpDrawable.getBounds().right;
            } else {
                dRight = drawable.getBounds().right;
            }
        }
        // For example, progress 37 of max 200 gives 0.185, and Math.round(18.5) makes the label
        // "19%".
        float progresRatio = getProgressRatio(getProgress());
        String text = Math.round(progresRatio * 100) + "%";

        // The text's right edge sits textMargin before the progress end. For example, right 400,
        // ratio 0.5, padding 10, text width 30 and margin 5 give x = 200 + 10 - 30 - 5 = 175.
        int x = (int) (dRight * progresRatio) + getPaddingLeft() - (int) textPaint.measureText(text) - textMargin;
        // Addition binds tighter than the shift, so this is (height + textOffset) / 2. For
        // example, height 40 and offset 13 give a baseline of 26. With no drawable the baseline is
        // 0.
        int y = drawable != null ? drawable.getBounds().height() + textOffset >> 1 : 0;

        canvas.drawText(text, x, y, textPaint);
        canvas.restore();
    }

    private float getProgressRatio(int progress) {
        // A max of zero or less yields 0 instead of dividing by zero, so the label reads "0%".
        return getMax() > 0 ? (float) progress / getMax() : 0;
    }
}
