/*
 * Every constructor routes through init, which attaches the span watcher once per view.
 * invalidateDrawable then turns a drawable's frame request into a redraw only when that drawable
 * belongs to a span still in the text.
 */
package com.obmelix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.obmelix.helper.EmojiCache;

import java.util.regex.Matcher;

/**
 * Chat input that shows GIF emoji spans animated: a DrawableSpanWatcher points each span's
 * drawable at this view, and their frame changes redraw it. getChatInputLength counts every
 * emoji token "[$id$]" as one character.
 */
public class GifEditText extends EditText {

    public GifEditText(Context context) {
        super(context);
        init();
    }

    public GifEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new DrawableSpanWatcher(this));
    }

    public int getChatInputLength() {
        Editable text = getText();
        if (text == null) {
            return 0;
        }
        String content = text.toString();
        int length = content.length();
        Matcher matcher = EmojiCache.getInstance().matcher(content);
        while (matcher.find()) {
            // Each match shrinks the count to one character. For example, "hi" plus a 6-character
            // token is 8 characters and counts as 8 - 5 = 3.
            length -= (matcher.end() - matcher.start()) - 1;
        }
        return length;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        Editable text = getText();
        if (text != null) {
            for (DrawableImageSpan span : text.getSpans(0, text.length(), DrawableImageSpan.class)) {
                if (span.getDrawable() == drawable) {
                    invalidate();
                    return;
                }
            }
        }
        // Drawables that are not span drawables, such as the background, get EditText's normal
        // handling.
        super.invalidateDrawable(drawable);
    }
}
