package com.zenratra.library.fragment;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * 数据异步加载模板
 *
 */
public abstract class AsyncLoader<D> extends AsyncTaskLoader<D> {

    /**
     * Holds the last data passed to b() while p() was false. i() re-sends it and k() clears it.
     */
    private D result;

    public AsyncLoader(Context context) {
        super(context);
    }

    @Override
    public void b(D data) {
        if (!p()) {
            result = data;
            super.b(data);
        }
    }

    @Override
    protected void i() {
        if (result != null) {
            b(result);
        }
        // s() runs when nothing is cached or when v() returns true.
        if (v() || result == null) {
            s();
        }
    }

    @Override
    protected void j() {
        r();
    }

    @Override
    protected void k() {
        super.k();
        j();
        result = null;
    }

}
