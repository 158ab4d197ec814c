/*
 * Frame requests arrive through invalidateDrawable. isSpanDrawable looks the drawable up among the
 * current text's spans on each call, so a span removed from the text no longer triggers redraws
 * here.
 */
package com.obmelix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that animates the drawables of the DrawableImageSpans in its text (GIF emoji): each
 * such drawable gets this view as its callback, and its frame changes redraw the view.
 */
public class GifSpanTextView extends TextView {

    public GifSpanTextView(Context context) {
        super(context);
    }

    public GifSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Reads the stored text back instead of using the argument, since TextView may keep a
        // spannable copy rather than the object passed in.
        CharSequence shown = getText();
        if (shown instanceof Spanned) {
            Spanned spanned = (Spanned) shown;
            for (DrawableImageSpan span : spanned.getSpans(0, spanned.length(), DrawableImageSpan.class)) {
                // A drawable holds a single callback, so if the same drawable is set into two
                // views, only the view that set its text last is redrawn.
                span.getDrawable().setCallback(this);
            }
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        if (isSpanDrawable(drawable)) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    private boolean isSpanDrawable(Drawable drawable) {
        CharSequence text = getText();
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            for (DrawableImageSpan span : spanned.getSpans(0, spanned.length(), DrawableImageSpan.class)) {
                if (span.getDrawable() == drawable) {
                    return true;
                }
            }
        }
        return false;
    }
}
