package com.talranix.kedelllibrary.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * Joins texts into one, each part in its own colour.
 */
public class TextColorUtil {

    /**
     * texts[i] is drawn in colors[i]; parts without a colour keep the view's colour.
     */
    public static SpannableStringBuilder buildColoredText(String[] texts, int[] colors) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i] == null ? "" : texts[i];
            int start = builder.length();
            builder.append(text);
            if (colors != null && i < colors.length) {
                builder.setSpan(new ForegroundColorSpan(colors[i]), start, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
