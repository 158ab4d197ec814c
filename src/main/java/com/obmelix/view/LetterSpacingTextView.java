package com.obmelix.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that puts a fixed gap, in pixels, between its characters. The gap is made of a
 * no-break space scaled to the wanted width after every character but the last. setText keeps
 * the plain text; applyLetterSpacing (or applySpacing) lays it out again with the gap.
 */
public class LetterSpacingTextView extends TextView {
    private static final String GAP = "\u00A0";
    private float spacing;
    private CharSequence originalText;
    private boolean applying;

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the gap between characters in pixels and applies it at once.
     */
    @Override
    public void setLetterSpacing(float spacing) {
        this.spacing = spacing;
        applyLetterSpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!applying) {
            originalText = text == null ? "" : text;
        }
        super.setText(text, type);
    }

    public void applySpacing() {
        applyLetterSpacing();
    }

    public void applyLetterSpacing() {
        CharSequence text = originalText == null ? "" : originalText;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (i + 1 < text.length()) {
                builder.append(GAP);
            }
        }
        float gapWidth = getPaint().measureText(GAP);
        if (builder.length() > 1 && gapWidth > 0) {
            float scale = spacing / gapWidth;
            for (int i = 1; i < builder.length(); i += 2) {
                builder.setSpan(new ScaleXSpan(scale), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        applying = true;
        try {
            super.setText(builder, BufferType.SPANNABLE);
        } finally {
            applying = false;
        }
    }
}
