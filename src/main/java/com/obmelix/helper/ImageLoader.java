package com.obmelix.helper;

import android.content.Context;
import android.widget.ImageView;

import com.obmelix.JJApplication;
import com.obmelix.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.LinkedList;
import java.util.List;

public class ImageLoader {
	private static volatile ImageLoader instance = null;

	private final String TAG = getClass().getSimpleName();

	private Context context;

	private List<com.squareup.picasso.Target> requests;

	private ImageLoader(Context context) {
		this.context = context;
		Picasso.with(context).setIndicatorsEnabled(false);
		Picasso.with(context).setLoggingEnabled(false);
		requests = new LinkedList<com.squareup.picasso.Target>();
	}

	/**
	 * The instance is volatile and checked twice, so only one loader is ever built.
	 */
	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader(JJApplication.getInstance());
				}
			}
		}
		return instance;
	}

	public void load(String url, ImageView target, int size) {
		// A single size is used for both width and height.
		load(url, target, size, size);
	}

	public void load(String url, ImageView target, int width, int height) {
		// Each call uses a fresh builder with every option at its default.
		builder(context).load(url, target, width, height);
	}

	public RequestBuilder builder(Context context) {
		return new RequestBuilder(context);
	}

	/**
	 * Holds its own context, which can differ from the loader's application context.
	 */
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
			// Zero leaves that dimension alone; only nonzero values are passed on.
			if (resizeWidth != 0) {
				request.placeholder(resizeWidth);
			}
			if (resizeHeight != 0) {
				request.error(resizeHeight);
			}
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
			// Uses the builder's own fields, not load's arguments, and only when both are
			// positive.
			if (resizeWidth > 0 && resizeHeight > 0) {
				request.resize(resizeWidth, resizeHeight);
			}

			if (tag != null) {
				request.tag(tag);
			}

			if (callback != null) {
				request.priority(callback);
			}
			return request;
		}
	}
}
