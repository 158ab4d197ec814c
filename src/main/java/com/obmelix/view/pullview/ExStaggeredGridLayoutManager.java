/*
 * Staggered grid layout manager that lets a GridLayoutManager.SpanSizeLookup decide which items
 * fill a whole row. Before each measure pass it asks the lookup for every item's span size, marks
 * those wider than one column as full-span, and then lets the parent class measure as usual.
 */
package com.obmelix.view.pullview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager  {
    private final String TAG = getClass().getSimpleName();

    GridLayoutManager.SpanSizeLookup spanSizeLookup ;
    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup){
        this.spanSizeLookup=spanSizeLookup;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Items spanning more than one column are laid out across the full width
        for(int i=0;i<getItemCount();i++){
            // setSpanSizeLookup must be called before the first measure, because the lookup is
            // used here without a null check.
            int spanSize=spanSizeLookup.getSpanSize(i);

            // Only span sizes above 1 matter; items with span 1 keep their default single-column
            // layout params.
            if(spanSize>1){
                try {
                    View view = recycler.getViewForPosition(i);
                    if(view!=null){
                        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                        layoutParams.setFullSpan(true);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);

    }
}
