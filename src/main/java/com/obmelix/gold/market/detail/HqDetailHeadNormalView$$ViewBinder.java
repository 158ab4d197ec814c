/*
 * Binds the six TextView fields of HqDetailHeadNormalView to the views with matching ids in the
 * inflated layout and nulls them on unbind; bind has to precede any updateData call.
 */
package com.obmelix.gold.market.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class HqDetailHeadNormalView$$ViewBinder<T extends com.obmelix.gold.market.detail.HqDetailHeadNormalView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, if an id is missing from source; the
        // newTxt field is bound to the id title.
        view = finder.findRequiredView(source, R.id.title, "field 'newTxt'");
        target.newTxt = finder.castView(view, R.id.title, "field 'newTxt'");
        view = finder.findRequiredView(source, R.id.zdzfTxt, "field 'zdezdfTxt'");
        target.zdezdfTxt = finder.castView(view, R.id.zdzfTxt, "field 'zdezdfTxt'");
        view = finder.findRequiredView(source, R.id.kaiTxt, "field 'kaiTxt'");
        target.kaiTxt = finder.castView(view, R.id.kaiTxt, "field 'kaiTxt'");
        view = finder.findRequiredView(source, R.id.zuoshuoTxt, "field 'zuoshuoTxt'");
        target.zuoshuoTxt = finder.castView(view, R.id.zuoshuoTxt, "field 'zuoshuoTxt'");
        view = finder.findRequiredView(source, R.id.maxTxt, "field 'maxTxt'");
        target.maxTxt = finder.castView(view, R.id.maxTxt, "field 'maxTxt'");
        view = finder.findRequiredView(source, R.id.minTxt, "field 'minTxt'");
        target.minTxt = finder.castView(view, R.id.minTxt, "field 'minTxt'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is reset here; keep the two lists in step when fields
        // change.
        target.newTxt = null;
        target.zdezdfTxt = null;
        target.kaiTxt = null;
        target.zuoshuoTxt = null;
        target.maxTxt = null;
        target.minTxt = null;
    }
}
