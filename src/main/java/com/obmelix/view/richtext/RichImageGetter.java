package com.obmelix.view.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Html.ImageGetter for a TextView: each image starts as an empty box the width of the text and
 * is loaded in the background; when it arrives it is scaled to fit the text width and the text is
 * laid out again. release() cancels what is still loading.
 */
public class RichImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;
    private final List<Target> targets = new ArrayList<Target>();
    private boolean released;

    public RichImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        int width = availableWidth();
        urlDrawable.setBounds(0, 0, width, width / 2);
        if (TextUtils.isEmpty(source) || released) {
            return urlDrawable;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                targets.remove(this);
                if (released) {
                    return;
                }
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                int maxWidth = availableWidth();
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                if (w > maxWidth && w > 0) {
                    h = h * maxWidth / w;
                    w = maxWidth;
                }
                drawable.setBounds(0, 0, w, h);
                urlDrawable.setDrawable(drawable);
                urlDrawable.setBounds(0, 0, w, h);
                textView.setText(textView.getText());
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                targets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Picasso keeps only a weak reference to a Target, so the getter holds each one until it
        // finishes.
        targets.add(target);
        Picasso.with(context).load(source).into(target);
        return urlDrawable;
    }

    private int availableWidth() {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    public void release() {
        released = true;
        for (Target target : new ArrayList<Target>(targets)) {
            Picasso.with(context).cancelRequest(target);
        }
        targets.clear();
    }

    /**
     * Stands in for an image until it is loaded, then draws it.
     */
    private static class UrlDrawable extends Drawable {
        private Drawable drawable;

        void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
