/*
 * Loads emoji images by numeric key from the app's assets folder emoji/ and keeps them in per-key
 * maps on a lazily created singleton built on the application context. The regex finds tokens in
 * text, and group 1 gives the key for getGif or getDrawable. GIFs are sized to the emoji_size
 * dimension and shared among all callers of the same key.
 */
package com.obmelix.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiCache {
	private static EmojiCache instance;

	private Context context;
	private Pattern emojiPattern;
	private float emojiSize;

	/**
	 * Keyed by the digit string; each entry counts how many getGif calls received its drawable.
	 */
	private HashMap<String, GifEntry> gifCache = new HashMap<String, GifEntry>();
	private HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>();

	private EmojiCache(Context context) {
		this.context = context;
		emojiSize = context.getResources().getDimension(R.dimen.emoji_size);
		// Group 1 captures the digits, e.g. "hi [$7$]" yields key "7".
		emojiPattern = Pattern.compile("\\[\\$([0-9]+)\\$\\]");
	}

	public synchronized static EmojiCache getInstance() {
		if (instance == null) {
			instance = new EmojiCache(JJCJApplication.getInstance());
		}
		return instance;
	}

	public Matcher matcher(String input) {
		return emojiPattern.matcher(input);
	}

	public pl.droidsonroids.gif.GifDrawable getGif(String num) {
		GifEntry entry = gifCache.get(num);
		pl.droidsonroids.gif.GifDrawable gif = null;
		if (entry == null) {
			try {
				gif = new pl.droidsonroids.gif.GifDrawable(context.getResources().getAssets(), "emoji/" + num + ".gif");

				// Height is fixed at emojiSize and width keeps the aspect ratio: with emojiSize 48
				// and a 40x20 GIF, width = 48 / 20 * 40 = 96.
				gif.setBounds(0, 0, (int) (emojiSize / gif.getIntrinsicHeight() * gif.getIntrinsicWidth()), (int) emojiSize);
				GifEntry e = new GifEntry();
				e.gif = gif;
				e.refCount = 1;
				gifCache.put(num, e);
			} catch (Exception e) {
				e.printStackTrace();
				gif = null;
			}
		} else {
			// Every caller gets the same drawable instance, so its bounds and animation state are
			// shared.
			entry.refCount++;
			gif = entry.gif;
		}

		return gif;
	}

	public Drawable getDrawable(String num) {
		Drawable d = drawableCache.get(num);
		String path = "emoji/" + num + ".png";
		try {
			// Each call reopens the PNG and replaces the cache entry; the cached drawable is
			// returned only when opening or decoding throws, and null for a key never loaded.
			InputStream is = context.getAssets().open(path);
			try {
				d = Drawable.createFromStream(is, null);
			} finally {
				is.close();
			}
			drawableCache.put(num, d);
		} catch (Exception e) {
		}
		return d;
	}

	private class GifEntry {
		int refCount;
		pl.droidsonroids.gif.GifDrawable gif;
	}
}
