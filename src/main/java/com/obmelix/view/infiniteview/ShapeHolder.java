/*
 * Wraps a ShapeDrawable together with an x/y position and a Paint. The size is read from the
 * drawable's inner Shape, and resize writes to that same Shape.
 */
package com.obmelix.view.infiniteview;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

public  class ShapeHolder {
    /**
     * The position starts at the origin. The setters only store it, and nothing here draws the
     * shape there.
     */
    private float x = 0, y = 0;
    private ShapeDrawable shape;
    private Paint paint;
    private float scale = 1f;
    public ShapeHolder(ShapeDrawable s) {
        shape = s;
    }
    public void setPaint(Paint value) {
        paint = value;
    }
    public void setX(float value) {
        x = value;
    }
    public float getX() {
        return x;
    }
    public void setY(float value) {
        y = value;
    }
    public float getY() {
        return y;
    }
    public ShapeDrawable getShape() {
        return shape;
    }
    /**
     * Reads the inner Shape's own width, not the drawable's bounds, so the ShapeDrawable must hold
     * a Shape.
     */
    public float getWidth() {
        return shape.getShape().getWidth();
    }
    public float getHeight() {
        return shape.getShape().getHeight();
    }
    /**
     * Resizes the wrapped Shape, which getWidth and getHeight then report; the drawable's bounds
     * are not touched here.
     */
    public void resize(float width, float height) {
        shape.getShape().resize(width, height);
    }
}
