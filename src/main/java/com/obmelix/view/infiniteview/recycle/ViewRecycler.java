package com.obmelix.view.infiniteview.recycle;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    /**
     * The View or Views at each position that were used to display actual content Views of relevant
     * item types (as determined by {@link RecyclingPagerAdapter#getItemViewType(int)}).
     */
    private View[] activeViews = new View[0];

    /**
     * If {@link #viewTypeCount} &gt; 1, activeViewTypes stores the ViewTypes
     * pointed to by activeViews.
     */
    private int[] activeViewTypes = new int[0];

    /**
     * Unsorted views that can be used by {@link RecyclingPagerAdapter#createPageView} for recycling.
     */
    private SparseArray<View> scrapViews;

    /**
     * If {@link #viewTypeCount} &gt; 1, scraps stores each array of scrapped Views,
     * indexed by ViewType, that can be reused.
     */
    private SparseArray<View>[] scrapViewsByType;

    /**
     * How many different ViewTypes are there?
     */
    private int viewTypeCount;

    /**
     * Set the number of different ViewTypes being recycled.
     */
    public void setViewTypeCount(int inViewTypeCount) {
        // This must be called before any scrap view is added or fetched, since both scrap fields
        // start null.
        if (inViewTypeCount < 1) throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        // Java cannot create generic arrays, so a raw array is cast.
        SparseArray<View>[] scrapViewsByType = (SparseArray<View>[]) new SparseArray[inViewTypeCount];
        for (int i = 0; i < inViewTypeCount; i++) {
            scrapViewsByType[i] = new SparseArray<View>();
        }
        this.viewTypeCount = inViewTypeCount;
        // Type 0 and scrapViews share one SparseArray, so the single-type path and trimScrap work
        // on the same data.
        this.scrapViews = scrapViewsByType[0];
        this.scrapViewsByType = scrapViewsByType;
    }

    /**
     * See if we want to recycle a View that belongs to a certain ViewType. If you override this,
     * you'll also want to override {@link com.obmelix.view.infiniteview.recycle.RecyclingPagerAdapter#getItemViewType(int)}
     * in your Adapter.
     *
     * @param viewType which ViewType we're checking
     * @return <code>true</code> if we should keep this type, <code>false</code> if not.
     */
    protected boolean shouldRecycleViewType(int viewType) {
        // Negative types, such as -1, are never put into scrap.
        return viewType >= 0;
    }

    /**
     * Record one of the {@link #activeViews} as being scrap and available for reuse.
     *
     * @param victim The View that you are "victimizing".
     * @param position Which Item does that View represent?
     * @param viewType The ViewType of that View.
     */
    void addScrapView(View victim, int position, int viewType) {
        // Scrap is keyed by position so that position can get its own view back. A second view
        // scrapped at the same position replaces the first. In the multi-type path viewType must
        // be below viewTypeCount.
        if (this.viewTypeCount == 1) this.scrapViews.put(position, victim);
        else this.scrapViewsByType[viewType].put(position, victim);

        // A reused view must not keep the previous item's accessibility delegate; the setter
        // exists from API 14.
        if (Build.VERSION.SDK_INT >= 14) victim.setAccessibilityDelegate(null);
    }

    /**
     * If there's a scrap View of a type, return it, otherwise return null.
     *
     * @param position Which Item is needed?
     * @param viewType Which ViewType is needed?
     * @return Either a scrap View or null.
     */
    View getScrapView(int position, int viewType) {
        if (this.viewTypeCount == 1) {
            return retrieveFromScrap(this.scrapViews, position);
        } else {
            // Out-of-range types return null instead of throwing; the single-type path ignores
            // viewType.
            return (viewType >= 0 && viewType < this.scrapViewsByType.length) ? retrieveFromScrap(
                this.scrapViewsByType[viewType], position) : null;
        }
    }

    /**
     * Clear {@link #activeViews} and record all previously-used Views as scraps
     * for reuse, so long as their ViewTypes are accepted by {@link #shouldRecycleViewType(int)}.
     */
    void clearScrap() {
        View[] activeViews = this.activeViews;
        int[] activeViewTypes = this.activeViewTypes;
        boolean multipleScraps = (this.viewTypeCount > 1);

        SparseArray<View> scrapViews = this.scrapViews;

        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];

                // The slot is emptied and marked -1 before recycling, so each active view is
                // scrapped only once.
                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (shouldRecycleViewType(whichScrap)) {
                    // Picks the bucket for this view type; with one type the shared scrapViews is
                    // used.
                    if (multipleScraps) scrapViews = this.scrapViewsByType[whichScrap];

                    scrapViews.put(i, victim);

                    if (Build.VERSION.SDK_INT >= 14) victim.setAccessibilityDelegate(null);
                }
            }
        }

        this.trimScrap();
    }

    /**
     * Properly cut this {@link #scrapViews} back down to the size of
     * {@link #activeViews}.<br>
     * If {@link #viewTypeCount} &gt; 1, trims down our per-ViewType scraps as
     * well.
     */
    private void trimScrap() {
        final int activeItemCount = this.activeViews.length;

        final int typeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViewsByType = this.scrapViewsByType;

        // No need for the single-scrap special case;
        // Our scrapViews and scrapViewsByType[0] are the same SparseArray.
        for (int i = 0; i < typeCount; i++) {
            SparseArray<View> scrap = scrapViewsByType[i];
            int scrapCount = scrap.size();

            // For example, 5 scraps and 3 active views give 2 extras, removed from the highest
            // keys down; zero or negative extras remove nothing.
            int extras = scrapCount - activeItemCount;
            int j = scrapCount - 1;
            for (int k = 0; k < extras; k++) {
                // SparseArray keys are sorted ascending, and removing the last entry leaves
                // earlier indices unchanged, so j stays valid.
                scrap.remove(scrap.keyAt(j--));
            }
        }
    }

    /**
     * Retrieves a single View from <code>scrapViews</code>, if it's non-empty.
     * First tries to find an exact match between <code>scrapViews</code> and
     * <code>position</code>, then settles for just grabbing the rightmost
     * scrapped View.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a View for this position.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                // An exact position match is preferred, so a page tends to get back the view it
                // last used.
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }

            // Otherwise the view with the highest position key is taken. Every returned view is
            // removed so it is never handed out twice.
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        }

        return null;
    }
}
