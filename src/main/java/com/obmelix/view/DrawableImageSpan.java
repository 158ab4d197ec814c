/*
 * An ImageSpan that draws its drawable vertically centred between the line's top and bottom, using
 * a drawable reference it keeps itself.
 */
package com.obmelix.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class DrawableImageSpan extends ImageSpan
{
    private Drawable drawable = null;

    public DrawableImageSpan(Drawable b)
    {
        super(b);

        drawable = b;
    }

    @Override
    public Drawable getDrawable()
    {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint)
    {
        Drawable b = getDrawable();
        canvas.save();
        // The bounds' bottom is used as the height, which assumes the bounds start at 0. For
        // example, top 0, bottom 60 and a bounds bottom of 40 give (60 - 40) / 2 = 10, leaving 10
        // px above and below.
        int transY = top + (bottom - top - b.getBounds().bottom) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
