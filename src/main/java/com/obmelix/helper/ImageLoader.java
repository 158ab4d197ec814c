/*
 * Wraps Picasso to load remote images into ImageViews or bitmap callbacks, through a lazily
 * created singleton on the application context. Each load goes through a RequestBuilder, whose
 * settings applyOptions copies onto the Picasso request. The int pair passed to load is used as
 * placeholder and error drawable ids, not as a size. Bitmap loads keep their Target in the shared
 * requests list until Picasso reports success or failure.
 */
package com.obmelix.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dorvaro.JJCJApplication;
import com.obmelix.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.LinkedList;
import java.util.List;

public class ImageLoader {
	private static volatile ImageLoader instance = null;

	private final String TAG = getClass().getSimpleName();

	private Context context;

	/**
	 * Holds strong references to pending bitmap targets; each entry is removed by that target's
	 * own callback.
	 */
	private List<com.squareup.picasso.Target> requests;

	private ImageLoader(Context context) {
		this.context = context;
		// Turns off Picasso's debug indicators and logging on the instance Picasso.with returns
		// for this context.
		Picasso.with(context).setIndicatorsEnabled(false);
		Picasso.with(context).setLoggingEnabled(false);
		requests = new LinkedList<com.squareup.picasso.Target>();
	}

	/**
	 * Double-checked locking on the volatile field, so only one instance is built.
	 */
	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader(JJCJApplication.getInstance());
				}
			}
		}
		return instance;
	}

	public void load(String url, ImageView target, int size) {
		// size serves as both placeholder and error id, e.g. load(url, view, R.drawable.x) shows x
		// while loading and on failure.
		load(url, target, size, size);
	}

	public void load(String url, ImageView target, int width, int height) {
		builder(context).load(url, target, width, height);
	}

	public RequestBuilder builder(Context context) {
		return new RequestBuilder(context);
	}

	public void loadImage(String url, ImageView target) {
		// 0, 0 leaves both placeholder and error unset.
		load(url, target, 0, 0);
	}

	public void loadImage(String url, ImageView target, int defaultResId) {
		// defaultResId serves as both placeholder and error image.
		load(url, target, defaultResId);
	}

	public RequestBuilder config(Context context) {
		return builder(context);
	}

	/**
	 * loadFrom: 1 memory, 2 network, 3 any other source.
	 */
	public interface BitmapCallBack {
		void loadSuccess(Bitmap bitmap, int loadedFrom);

		void loadFail(Drawable errorDrawable);
	}

	public class RequestBuilder {
		private Context context;
		private boolean noFade = false;
		private boolean noCache = false;
		private boolean fit = false;
		private int resizeWidth;
		private int resizeHeight;
		private Object tag;
		private Picasso.Priority callback;

		public RequestBuilder(Context context) {
			this.context = context;
		}

		public void load(String url, ImageView target, int resizeWidth, int resizeHeight) {
			com.squareup.picasso.RequestCreator request = Picasso.with(this.context).load(StringUtils.emptyToNull(url));
			// Callers pass drawable ids here: the first is the placeholder, the second the error image.
			// Zero leaves that image unset; only nonzero values are passed on.
			if (resizeWidth != 0) {
				request.placeholder(resizeWidth);
			}
			if (resizeHeight != 0) {
				request.error(resizeHeight);
			}
			applyOptions(request).into(target);
		}

		public RequestBuilder noMemory() {
			// NO_CACHE and NO_STORE together make the load neither read nor write Picasso's memory
			// cache; returns this for chaining.
			this.noCache = true;
			return this;
		}

		/**
		 * Loads the bitmap for the callback instead of a view. The target is held in requests until
		 * it finishes, because Picasso keeps targets only weakly.
		 */
		public void loadBitmap(String url, final BitmapCallBack callBack) {
			com.squareup.picasso.RequestCreator request = Picasso.with(this.context).load(StringUtils.emptyToNull(url));
			final com.squareup.picasso.Target target = new com.squareup.picasso.Target() {
				@Override
				public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
					requests.remove(this);
					if (from == Picasso.LoadedFrom.MEMORY) {
						callBack.loadSuccess(bitmap, 1);
					} else if (from == Picasso.LoadedFrom.NETWORK) {
						callBack.loadSuccess(bitmap, 2);
					} else {
						callBack.loadSuccess(bitmap, 3);
					}
				}

				@Override
				public void onBitmapFailed(Drawable errorDrawable) {
					requests.remove(this);
					callBack.loadFail(errorDrawable);
				}

				@Override
				public void onPrepareLoad(Drawable placeHolderDrawable) {
				}
			};
			// Added before into, because Picasso can call the target synchronously on a memory
			// hit, and a later add would leave it in the list for good.
			requests.add(target);
			applyOptions(request).into(target);
		}

		private com.squareup.picasso.RequestCreator applyOptions(com.squareup.picasso.RequestCreator request) {
			if (noFade) {
				request.noFade();
			}
			if (noCache) {
				request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, com.squareup.picasso.MemoryPolicy.NO_STORE);
			}
			if (fit) {
				request.fit();
			}
			if (resizeWidth > 0 && resizeHeight > 0) {
				request.resize(resizeWidth, resizeHeight);
			}

			if (tag != null) {
				request.tag(tag);
			}

			// callback holds a Picasso priority and is applied only when set.
			if (callback != null) {
				request.priority(callback);
			}
			return request;
		}
	}
}
