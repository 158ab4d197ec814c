package com.obmelix.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelix.image.ImageLoader;
import com.obmelix.util.Logger;

/**
 * Row holder that owns one inflated row view, stores itself as that view's tag, and caches child
 * lookups by id.
 */
public class AdapterHelper {
	private final String className = this.getClass().getSimpleName();
	
	private final SparseArray<View> views;
    protected AdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        if (context instanceof Activity) {
        	convertView = ((Activity)context).getLayoutInflater().inflate(layoutId, parent, false);
        } else {
        	convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        // getInstance reads this tag back when the view is reused, so the row view's own tag must
        // stay this helper.
        convertView.setTag(this);
    }
    private final Context context;
    private int position;
    /**
     * Set to true once getInstance has reused this helper for a recycled view; nothing here resets
     * it.
     */
    public boolean recycled = false;
    /**
     * A null convertView inflates a new row. Otherwise the existing helper gets the new position
     * and is marked recycled, and layoutId is ignored. A reused view therefore keeps the layout it
     * was first inflated with, and the cast assumes every convertView came from this class.
     */
    static AdapterHelper getInstance(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
    	AdapterHelper existingHelper = null;
        if (convertView == null) {
        	existingHelper = new AdapterHelper(context, parent, layoutId, position);
        } else {
        	existingHelper = (AdapterHelper) convertView.getTag();
            existingHelper.position = position;
            existingHelper.recycled = true;
        }
        return existingHelper;
    }
    
    private View convertView;
    /**
     * Retrieve a view from this AdapterHelper's layout by its id.
     *
     * @param viewId The id of the view you are trying to retrieve.
     * @return The view inside this layout identified by viewId.
     */
    public <T extends View> T getView(int viewId) { return findView(viewId); }
    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param text   The text to put in the text view.
     * @return The AdapterHelper for chaining.
     */
    public AdapterHelper setText(int viewId, CharSequence text) {
    	// Null text only logs, so the view keeps its old text; on a recycled row that is the
    	// previous item's text.
    	if (null == text) {
    		Logger.d(className, "setText()方法不能传入null 参数");
    	} else {
    		TextView view = findView(viewId);
        	view.setText(text);
    	}
    	
        return this;
    }

    /**
     * Will set the image of an ImageView from a drawable.
     *
     * @param viewId     The view id.
     * @param drawableId The image resource id.
     * @return The AdapterHelper for chaining.
     */
    public AdapterHelper setImageResource(int viewId, int drawableId) {
        ImageView view = findView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /**
     * Sets the background color of a view.
     */
    public AdapterHelper setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }
    
    public AdapterHelper setImageDrawable(int viewId, Drawable drawable) {
    	// Null drawable only logs, so the previous image stays.
    	if (null == drawable) {
    		Logger.d(className, "setImageDrawable()方法不能传入null 参数");
    	} else {
    		ImageView view = findView(viewId);
            view.setImageDrawable(drawable);
            return this;
    	}
    	
        return this;
    }
    
    public AdapterHelper setImageUrl(int viewId, String url, int defaultImageId){
    	// Null url only logs and starts no load, so a recycled row keeps its old image.
    	if (null == url) {
    		Logger.d(className, "setImageUrl()方法不能传入null 参数");
    	} else {
    		ImageView imageView = findView(viewId);
    		// defaultImageId is both the placeholder and the error image; 0 means neither.
    		ImageLoader.getInstance().with(context).loadInto(url, imageView, defaultImageId, defaultImageId);
    	}
		
        return this;
    }
    
    /**
     * Loads the url with no placeholder or error image.
     */
    public AdapterHelper setImageUrl(int viewId, String url) {
        return setImageUrl(viewId, url, 0);
    }

    /**
     * Shows the view when visible is true, otherwise sets it to GONE.
     */
    public AdapterHelper setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public AdapterHelper setInvisible(int viewId, boolean invisible) {
        View view = findView(viewId);
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }
    
    public AdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
    
    public AdapterHelper setViewTag(int viewId, Object tag) {
    	// Null tag only logs, so the child keeps its old tag.
    	if (null == tag) {
    		Logger.d(className, "setTag()方法不能传入null 参数");
    	} else {
    		View view = findView(viewId);
    		view.setTag(tag);
    	}
    	
        return this;
    }
    
    @SuppressWarnings("unchecked")
	protected <T extends View> T findView(int viewId) {
        // A cache hit skips findViewById. A missing id caches null, so the search runs again on
        // the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the view's real class, or a
        // ClassCastException is thrown at the assignment.
        return (T) view;
    }

    /**
     * @return The convertView this AdapterHelper manages the state of.
     */
    public View getConvertView() { return convertView; }
    /**
     * @return The position in the list of this view.
     */
    public int getPosition() {
        // -1 marks an unknown position; getInstance stores whatever position the caller passed.
        if (position != -1) {
        	return position;
        }
        else {
            throw new IllegalStateException("Use BaseAdapterHelper constructor getInstance position if you need to retrieve the position.");
        }
    }
    
    Object item;
    /**
     * Sets the item associated with this AdapterHelper's View.
     *
     * @param item the item
     */
    public void setItem(Object item) {
        this.item = item;
    }

    /**
     * Kept apart from the row view's own tag, which always holds this helper.
     */
    private Object tag;
    /**
     * Get the object tag associated with this view thanks to {@link #setTag(Object)}
     *
     * @return The object that has been registered. If there were no object, null is returned.
     */
    public Object getTag() {
        return tag;
    }
    

    /**
     * This AdapterHelper can carry an object that will be kept as long as this AdapterHelper is not recycled (ie: for the life of convertView)
     *
     * @param tag the object
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
