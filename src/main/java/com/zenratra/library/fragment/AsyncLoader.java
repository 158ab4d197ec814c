package com.zenratra.library.fragment;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * 数据异步加载模板
 *
 */
public abstract class AsyncLoader<D> extends AsyncTaskLoader<D> {

    /**
     * Holds the last data passed to deliverResult() while isReset() was false. onStartLoading() re-sends it and onReset() clears it.
     */
    private D result;

    public AsyncLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        if (!isReset()) {
            result = data;
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        // forceLoad() runs when nothing is cached or when takeContentChanged() returns true.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        result = null;
    }

}
