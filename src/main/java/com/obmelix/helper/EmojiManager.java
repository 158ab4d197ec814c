/*
 * Loads emoji images from assets under emoji/ and caches them per key in a process-wide singleton.
 * matchEmojiTag finds tags of the form [$number$]. GIFs are scaled to the emoji_size dimension and
 * shared with a reference count; PNGs are decoded and cached.
 */
package com.obmelix.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dorvaro.BaseApplication;
import com.obmelix.gold.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

public class EmojiManager {
    private static EmojiManager instance;

    private Context context;
    private float emojiSize;
    private Pattern emojiPattern;
    private HashMap<String, EmojiEntry> gifCache = new HashMap<>();
    private HashMap<String, Drawable> pngCache = new HashMap<>();

    public static synchronized EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager(BaseApplication.getInstance());
        }
        return instance;
    }

    private EmojiManager(Context context) {
        this.context = context;
        emojiSize = context.getResources().getDimension(R.dimen.emoji_size);
        // Example: "[$12$]" matches with group(1) = "12"; the brackets and dollar signs are
        // escaped so they match literally.
        emojiPattern = Pattern.compile("\\[\\$([0-9]+)\\$\\]");
    }

    public Matcher matchEmojiTag(String content) {
        return emojiPattern.matcher(content);
    }

    public GifDrawable loadGifEmoji(String key) {
        EmojiEntry entry = gifCache.get(key);
        GifDrawable drawable = null;

        if (entry == null) {
            try {
                GifDrawable emoji = new GifDrawable(context.getResources().getAssets(), ("emoji/" + key + ".gif"));

                // Scales to the target height and keeps the aspect ratio: with emoji_size 48 and a
                // 24x32 GIF, scale is 1.5 and the bounds become 36x48.
                float scale = emojiSize / emoji.getIntrinsicHeight();
                float newWidth = emoji.getIntrinsicWidth() * scale;

                emoji.setBounds(0, 0, (int) newWidth, (int) emojiSize);

                entry = new EmojiEntry();
                entry.refCount = 1;
                entry.gif = emoji;

                // On a load failure nothing is cached and null is returned, so the next call for
                // that key tries the asset again.
                gifCache.put(key, entry);
                drawable = emoji;
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } else {
            // Later calls return the same GifDrawable instance to every caller and only increase
            // refCount.
            entry.refCount++;
            drawable = entry.gif;
        }

        return drawable;
    }

    public Drawable loadPngEmoji(String key) {
        Drawable drawable = pngCache.get(key);
        String assetName = "emoji/" + key + ".png";
        // The asset is reopened on every call; if opening or decoding throws, the previously
        // cached drawable for the key, or null, is returned.
        try (InputStream reader = context.getAssets().open(assetName)) {
            drawable = Drawable.createFromStream(reader, null);
            pngCache.put(key, drawable);
        } catch (Exception ignore) {
        }
        return drawable;
    }

    private class EmojiEntry {
        private int refCount;
        private GifDrawable gif;
    }
}
