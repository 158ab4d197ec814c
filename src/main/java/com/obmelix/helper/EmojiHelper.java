/*
 * Loads emoji images from the "emoji/" asset folder: GIFs are shared through a reference-counted
 * cache keyed by emoji id, and PNGs are decoded into Drawables. init must run first, since every
 * loader reads assets through the stored context and GIFs are sized from the stored emoji
 * dimension.
 */
package com.obmelix.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obmelix.gold.R;

import java.io.InputStream;
import java.util.HashMap;

import pl.droidsonroids.gif.GifDrawable;

public class EmojiHelper {
	private static final HashMap<String, GifRef> gifCache = new HashMap<>();
    private static final HashMap<String, Drawable> emojiPngCache = new HashMap<>();
	private static Context mContext;
	private static float emojiSize;
	private static final String RES_FILE_PATH = "emoji/";

	public static void init(Context context) {
		mContext = context;
		emojiSize = context.getResources().getDimension(R.dimen.emoji_size);
	}

	/**
	 * Each call that returns a drawable adds one reference to the shared instance, so callers
	 * should pair it with one realaseGifDrawable; a failed load caches nothing and returns null.
	 */
	public static GifDrawable getGifDrawable(String emojiId) {
		GifRef gifRef = gifCache.get(emojiId);
		GifDrawable gif = null;
		if (gifRef == null) {
			try {
				gif = new GifDrawable(mContext.getResources().getAssets(), RES_FILE_PATH + emojiId + ".gif");
				// Scales the width to keep the aspect ratio at the fixed height: with emojiSize 48
				// and a 24x32 GIF, width is 48 / 32 * 24 = 36.
				int width = (int) (emojiSize / gif.getIntrinsicHeight() * gif.getIntrinsicWidth());
				gif.setBounds(0, 0, width, (int) emojiSize);
				GifRef newref = new GifRef();
				newref.gifDrawable = gif;
				newref.refCount = 1;
				gifCache.put(emojiId, newref);
			} catch (Exception e1) {
				e1.printStackTrace();
				gif = null;
			}
		} else {
			gifRef.refCount++;
			gif = gifRef.gifDrawable;
		}
		return gif;
	}

	public static Drawable getPngDrawable(String emojiId) {
		Drawable drawable = emojiPngCache.get(emojiId);
		String fileName = RES_FILE_PATH + emojiId + ".png";
		try (InputStream is = mContext.getAssets().open(fileName)) {
			//使用流获取方式
			drawable = Drawable.createFromStream(is, null);
			emojiPngCache.put(emojiId, drawable);
		} catch (Exception e) {
		}
		return drawable;
	}

	/**
	 * At zero references the GIF is recycled and dropped, so the next request loads it anew; ids
	 * not in the cache are ignored.
	 */
	public static void realaseGifDrawable(String emojiId) {
		GifRef gifRef = gifCache.get(emojiId);
		if (gifRef != null) {
			gifRef.refCount--;
			if (gifRef.refCount == 0) {
				gifRef.gifDrawable.recycle();
				gifRef.gifDrawable = null;
				gifCache.remove(emojiId);
			}
		}
	}

	/**
	 * Pairs a cached GifDrawable with the number of callers still holding it.
	 */
	static class GifRef {
		int refCount;
		GifDrawable gifDrawable;
	}
}
