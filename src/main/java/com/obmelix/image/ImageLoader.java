/*
 * Wraps Picasso behind a lazily created singleton whose with(context) returns a fresh
 * RequestBuilder for each request. A builder collects display options and either loads a URL
 * straight into an ImageView, with optional placeholder and error resources, or loads a bitmap
 * into a Target that reports where it came from to an ImageCallback. Callback targets sit in the
 * shared requests list from the moment they are created until they report success or failure. The
 * constructor reads JJCJApplication.getInstance(), so the application object must exist before the
 * first getInstance call.
 */
package com.obmelix.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dorvaro.JJCJApplication;
import com.obmelix.util.StringUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Transformation;

import java.util.LinkedList;
import java.util.List;

public class ImageLoader {
	private final String className = this.getClass().getSimpleName();
	
	/**
	 * Double-checked locking: volatile makes a finished instance visible to other threads, and the
	 * second null check inside the lock stops two threads that both saw null from each creating
	 * one.
	 */
	private static volatile ImageLoader instance = null;
	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized(ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader();
				}
			}
		}
		
		return instance;
	}
	
	public interface ImageCallback {
		/**
		 * The source is 1 for a memory hit, 2 for a network load, and 3 for any other Picasso
		 * origin.
		 */
		void onBitmapLoaded(Bitmap bitmap, int source);
		void onBitmapFailed(Drawable errorMessage);
	}
	
	private Context ctx;
	
	/**
	 * Picasso keeps only a weak reference to a Target, so holding the anonymous targets here keeps
	 * them reachable until they report.
	 */
	private List<Target> requests;
	
	public ImageLoader() {
		ctx = JJCJApplication.getInstance();
		
		Picasso.with(ctx).setIndicatorsEnabled(false);
		Picasso.with(ctx).setLoggingEnabled(false);
		
		// pending targets, removed again once they have loaded or failed
		requests = new LinkedList<Target>();
	}
	
	public void load(String imageUrl, ImageCallback callback) {
		this.load(imageUrl, callback, 0, 0);
	}
	
	/**
	 * A width or height of 0 means no resize, because resize is only applied when both are
	 * positive.
	 */
	public void load(String imageUrl, ImageCallback callback, int width, int height) {
		with(ctx).loadWithCallback(imageUrl, callback, width, height);
	}
	
	public class RequestBuilder {
		private Context context;
		/**
		 * Flags read by applyOptions; an option left at its default adds nothing to the request.
		 */
		private boolean fit = false;
		private int width, height;
		private boolean noCache = false;
		private boolean centerCrop = false;
		private boolean noFade = false;
		private Object tag;
		private Transformation transformation;
		
		public RequestBuilder(Context context) {
			this.context = context;
		}
		
		public RequestBuilder enableCenterCrop() {
			this.centerCrop = true;
			return this;
		}
		
		public RequestBuilder transform(Transformation transformation) {
			this.transformation = transformation;
			return this;
		}
		
		public void loadInto(String imageUrl, ImageView imageView, int size) {
			// The single size value is passed as both the placeholder and the error resource id,
			// not as a dimension.
			loadInto(imageUrl, imageView, size, size);
		}
		
		public void loadInto(String imageUrl, ImageView imageView, int loadImageResId, int failImageResId) {
			RequestCreator request = Picasso.with(context).load(StringUtils.emptyToNull(imageUrl));
			// A resource id of 0 means no image, so a call with 0 and 0 sets neither a placeholder
			// nor an error drawable.
			if (loadImageResId != 0) {
				request.placeholder(loadImageResId);
			}
			
			if (failImageResId != 0) {
				request.error(failImageResId);
			}
			
			request = applyOptions(request);
			request.into(imageView);
		}
		
		private RequestCreator applyOptions(RequestCreator request) {
			if (fit) {
				request.fit();
			}
			
			if (noCache) {
			    request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
			}
			
			if (centerCrop) {
				request.centerCrop();
			}
			
			if (noFade) {
				request.noFade();
			}
			
			// Uses the builder's own width and height fields, not the parameters of
			// loadWithCallback; both must be positive for a resize.
			if (width > 0 && height > 0) {
				request.resize(width, height);
			}
			
			if (tag != null) {
				request.tag(tag);
			}
			
			if (transformation != null) {
				request.transform(transformation);
			}
			
			return request;
		}
		
		public void loadWithCallback(String imageUrl, final ImageCallback callback, int width, int height) {
			RequestCreator request = Picasso.with(context).load(StringUtils.emptyToNull(imageUrl));
			// The resize here comes from the parameters, and applyOptions then adds the builder's
			// options on top.
			if (width > 0 && height > 0) {
				request.resize(width, height);
			}
			
			final Target target = new Target() {
				@Override
				public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
					if (from == Picasso.LoadedFrom.MEMORY) {
						callback.onBitmapLoaded(bitmap, 1);
					} else if (from == Picasso.LoadedFrom.NETWORK) {
						callback.onBitmapLoaded(bitmap, 2);
					} else {
						callback.onBitmapLoaded(bitmap, 3);
					}
					
					// remove from requests
					requests.remove(this);
				}

				@Override
				public void onBitmapFailed(Drawable errorDrawable) {
					callback.onBitmapFailed(errorDrawable);
					
					// remove from requests
					requests.remove(this);
				}

				@Override
				public void onPrepareLoad(Drawable drawable) {
				}
			};
			
			// Added before into() is called, because Picasso can deliver a memory-cache hit
			// synchronously inside into(); adding afterwards would leave an already finished
			// target in the list.
			requests.add(target);
			
			request = applyOptions(request);
			request.into(target);
		}
	}
	
	/**
	 * Each call returns a new builder, so options set for one request never carry over to the
	 * next.
	 */
	public RequestBuilder with(Context context) {
		return new RequestBuilder(context);
	}
}
