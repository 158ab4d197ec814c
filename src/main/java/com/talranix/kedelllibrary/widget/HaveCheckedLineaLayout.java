/*
 * LinearLayout that adds one custom drawable state while setSelectable(true) holds, so a
 * state-list background can mark it as the chosen tab. setSelectable stores the flag and makes the
 * view rebuild its drawable state.
 */
package com.talranix.kedelllibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talranix.kedelllibrary.R;
import com.zenratra.library.listener.Selectable;

/**
 * LinearLayout tab (the minute periods) that carries the state_selectable drawable state while
 * selectable is set, like IndexTextView.
 */
public class HaveCheckedLineaLayout extends LinearLayout implements Selectable {
    private boolean selectable = false;
    private static final int[] stateSelectableAttrs = {R.attr.state_selectable};

    public HaveCheckedLineaLayout(Context context) {
        super(context);
    }

    public HaveCheckedLineaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HaveCheckedLineaLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraStateSpace) {
        // Asks the parent for one spare slot so that mergeDrawableStates has room to append the
        // single extra state. Without the +1 there would be no free slot for it.
        int[] state = super.onCreateDrawableState(extraStateSpace + 1);
        if (selectable) {
            mergeDrawableStates(state, stateSelectableAttrs);
        }
        return state;
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Without this call, the new flag would only show the next time something else refreshed
        // the drawable state.
        refreshDrawableState();
    }
}
