package com.obmelix.view.infiniteview.recycle;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler recycler;
    private OnDataChangedListener listener;


    public void setDataSetListener(OnDataChangedListener listener){
        this.listener = listener;
    }

    public interface OnDataChangedListener{
        void onDataChanged();
    }


    // Public Constructor

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    /**
     * Creates the adapter backed by the given {@link ViewRecycler}.
     *
     * @param recycler The {@link ViewRecycler} to use
     */
    RecyclingPagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        // This runs from the constructor before subclass fields are set, so getViewTypeCount
        // overrides must not depend on them.
        this.recycler.setViewTypeCount(getViewTypeCount());
    }

    // Base Overrides

    @Override
    public void notifyDataSetChanged() {
        // Scrap is cleared before the listener and the ViewPager refresh run.
        this.recycler.clearScrap();
        if (listener != null) {
            listener.onDataChanged();
        }
        super.notifyDataSetChanged();
    }

    // PagerAdapter implementation

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = null;
        // Type -1 skips the recycler, so createPageView gets null as recycledView.
        if (viewType != -1) {
            view = recycler.getScrapView(position, viewType);
        }
        view = createPageView(position, view, container);
        // The view itself is the page key, matching the identity check in isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        // The type is recomputed here, so getItemViewType must return the same type for a position
        // as when the page was created, or the view lands in the wrong bucket.
        int viewType = getItemViewType(position);
        if (viewType != -1) {
            recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Public API

    /**
     * How many ViewTypes will we be recycling?
     *
     * @return The number of View Types
     */
    public int getViewTypeCount() {
        // The count must be at least 1, or setViewTypeCount throws. With more than one type, item
        // types must stay below this count.
        return 1;
    }

    /**
     * Which ViewType will be needed to recycle the View at this position?<br>
     * Return a value of 0 or more for this method to automatically recycle View.
     * Use {@link #getViewTypeCount()} to specify how many types you have.
     *
     * @param position The position of the View.
     * @return An integer representing this position's View's type.
     * If you return -1, this View will not be recycled.
     */
    public int getItemViewType(int position) {
        // The default 0 puts every page in one shared pool.
        return 0;
    }

    /**
     * Method to provide a new or recycled View.
     *
     * @param position The position of the View.
     * @param recycledView The View that can be recycled, if it has already been
     *                     instantiated. Otherwise, null.
     * @param container The ViewGroup that represents the ViewPager
     * @return The View for the given position.
     * <br>
     * <b>Important:</b> Even if you're reusing a View,
     * <i>always</i> use the parameter <code>container</code>
     * with this method to call
     * LayoutInflater.from({@link android.content.Context})
     */
    public abstract View createPageView(int position, View recycledView, ViewGroup container);
}
