/*
 * ButterKnife binder that routes clicks on five views of a ShareBroadView (sina, wechat, pyq,
 * cancelBtn and nullView) to its shareItemClicked method. It passes the clicked view so the method
 * can switch on its id. Each listener is a DebouncingOnClickListener, which drops repeat clicks
 * that arrive before the first one has been handled.
 */
package com.obmelix.gold.market.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class ShareBroadView$$ViewBinder<T extends ShareBroadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is required; a missing one makes binding fail with the method description given
        // here.
        view = finder.findRequiredView(source, R.id.sina, "method 'shareItemClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.shareItemClicked(clickedView);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.wechat, "method 'shareItemClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.shareItemClicked(clickedView);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.pyq, "method 'shareItemClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.shareItemClicked(clickedView);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.cancelBtn, "method 'shareItemClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.shareItemClicked(clickedView);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.nullView, "method 'shareItemClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.shareItemClicked(clickedView);
            }
        }
        );
    }

    /**
     * There is nothing to clear, because bind stores no views in the target's fields, only
     * listeners on the views themselves.
     */
    @Override
    public void unbind(T target) {
    }
}
