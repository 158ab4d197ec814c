package com.talranix.kedelllibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talranix.kedelllibrary.R;
import com.zenratra.library.listener.Selectable;

/**
 * Period tab of the quote detail screen: while selectable is set it carries the state_selectable
 * drawable state, so its selector shows it as the chosen tab.
 */
public class IndexTextView extends TextView implements Selectable {
    private boolean selectable = false;
    private static final int[] stateSelectableAttrs = {R.attr.state_selectable};

    public IndexTextView(Context context) {
        super(context);
    }

    public IndexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraStateSpace) {
        int[] state = super.onCreateDrawableState(extraStateSpace + 1);
        if (selectable) {
            mergeDrawableStates(state, stateSelectableAttrs);
        }
        return state;
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        refreshDrawableState();
    }
}
