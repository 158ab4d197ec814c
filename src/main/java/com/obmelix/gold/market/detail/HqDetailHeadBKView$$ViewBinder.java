/*
 * Connects the ten TextView fields of a HqDetailHeadBKView to views found under a source by layout
 * id, and releases them again. bind looks up each id with findRequiredView, which throws if the
 * view is missing. It then casts the view to the field's type and assigns it directly. unbind
 * nulls the same ten fields, so the target stops holding references to the views.
 */
package com.obmelix.gold.market.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

/**
 * The fields are assigned directly, so they must stay non-private in HqDetailHeadBKView, which is
 * in the same package.
 */
public class HqDetailHeadBKView$$ViewBinder<T extends HqDetailHeadBKView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // newTxt is bound to R.id.title, not to an id matching its name. The quoted string is used
        // only in the error message when the view is missing.
        view = finder.findRequiredView(source, R.id.title, "field 'newTxt'");
        target.newTxt = finder.castView(view, R.id.title, "field 'newTxt'");
        view = finder.findRequiredView(source, R.id.zdzfTxt, "field 'zdezdfTxt'");
                target.zdezdfTxt = finder.castView(view, R.id.zdzfTxt, "field 'zdezdfTxt'");
        view = finder.findRequiredView(source, R.id.kaiTxt, "field 'kaiTxt'");
                target.kaiTxt = finder.castView(view, R.id.kaiTxt, "field 'kaiTxt'");
        view = finder.findRequiredView(source, R.id.huanshouTxt, "field 'huanshouTxt'");
        target.huanshouTxt = finder.castView(view, R.id.huanshouTxt, "field 'huanshouTxt'");
        view = finder.findRequiredView(source, R.id.maxTxt, "field 'maxTxt'");
                target.maxTxt = finder.castView(view, R.id.maxTxt, "field 'maxTxt'");
        view = finder.findRequiredView(source, R.id.minTxt, "field 'minTxt'");
                target.minTxt = finder.castView(view, R.id.minTxt, "field 'minTxt'");
        view = finder.findRequiredView(source, R.id.zsTxt, "field 'zsTxt'");
                target.zsTxt = finder.castView(view, R.id.zsTxt, "field 'zsTxt'");
        view = finder.findRequiredView(source, R.id.zeTxt, "field 'zeTxt'");
                target.zeTxt = finder.castView(view, R.id.zeTxt, "field 'zeTxt'");
        view = finder.findRequiredView(source, R.id.zjsTxt, "field 'zjsTxt'");
                target.zjsTxt = finder.castView(view, R.id.zjsTxt, "field 'zjsTxt'");
        view = finder.findRequiredView(source, R.id.djsTxt, "field 'djsTxt'");
                target.djsTxt = finder.castView(view, R.id.djsTxt, "field 'djsTxt'");
    }

    /**
     * unbind must clear the same set of fields that bind assigns; a field added to one method
     * needs adding to the other.
     */
    @Override
    public void unbind(T target) {
        target.newTxt = null;
        target.zdezdfTxt = null;
        target.kaiTxt = null;
        target.huanshouTxt = null;
        target.maxTxt = null;
        target.minTxt = null;
        target.zsTxt = null;
        target.zeTxt = null;
        target.zjsTxt = null;
        target.djsTxt = null;
    }
}
