/*
 * Connects each TextView field of HqDetailHeadHJView to the view with the matching resource id in
 * the inflated layout, and clears those fields again on unbind. bind must run before the view's
 * update methods touch any field, and every field reads null after unbind.
 */
package com.obmelix.gold.market.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

/**
 * T is bounded to HqDetailHeadHJView so the binder can assign its package-private fields directly.
 */
public class HqDetailHeadHJView$$ViewBinder<T extends com.obmelix.gold.market.detail.HqDetailHeadHJView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, quoting the field description
        // in the message, so the layout must contain every id below; the newTxt field takes the id
        // title.
        view = finder.findRequiredView(source, R.id.title, "field 'newTxt'");
        // castView fails here if the view under this id is not a TextView, rather than later in
        // updateData.
        target.newTxt = finder.castView(view, R.id.title, "field 'newTxt'");
        view = finder.findRequiredView(source, R.id.zdzfTxt, "field 'zdezdfTxt'");
        target.zdezdfTxt = finder.castView(view, R.id.zdzfTxt, "field 'zdezdfTxt'");
        view = finder.findRequiredView(source, R.id.kaiTxt, "field 'kaiTxt'");
        target.kaiTxt = finder.castView(view, R.id.kaiTxt, "field 'kaiTxt'");
        view = finder.findRequiredView(source, R.id.zuoshuoTxt, "field 'zuoshuoTxt'");
        target.zuoshuoTxt = finder.castView(view, R.id.zuoshuoTxt, "field 'zuoshuoTxt'");
        view = finder.findRequiredView(source, R.id.zuoshuoLable, "field 'zuoshuoLable'");
        target.zuoshuoLable = finder.castView(view, R.id.zuoshuoLable, "field 'zuoshuoLable'");
        view = finder.findRequiredView(source, R.id.maxTxt, "field 'maxTxt'");
        target.maxTxt = finder.castView(view, R.id.maxTxt, "field 'maxTxt'");
        view = finder.findRequiredView(source, R.id.minTxt, "field 'minTxt'");
        target.minTxt = finder.castView(view, R.id.minTxt, "field 'minTxt'");
        view = finder.findRequiredView(source, R.id.liangTxt, "field 'liangTxt'");
        target.liangTxt = finder.castView(view, R.id.liangTxt, "field 'liangTxt'");
        view = finder.findRequiredView(source, R.id.junjiaTxt, "field 'junjiaTxt'");
        target.junjiaTxt = finder.castView(view, R.id.junjiaTxt, "field 'junjiaTxt'");
        view = finder.findRequiredView(source, R.id.chicangliangTxt, "field 'chicangliangTxt'");
        target.chicangliangTxt = finder.castView(view, R.id.chicangliangTxt, "field 'chicangliangTxt'");
        // The id is spelled cangchaText while the field is cangchaTxt, so a rename on either side
        // must update this pair by hand.
        view = finder.findRequiredView(source, R.id.cangchaText, "field 'cangchaTxt'");
        target.cangchaTxt = finder.castView(view, R.id.cangchaText, "field 'cangchaTxt'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is reset so the target stops holding the views; a field
        // added to bind needs a matching line here.
        target.newTxt = null;
        target.zdezdfTxt = null;
        target.kaiTxt = null;
        target.zuoshuoTxt = null;
        target.zuoshuoLable = null;
        target.maxTxt = null;
        target.minTxt = null;
        target.liangTxt = null;
        target.junjiaTxt = null;
        target.chicangliangTxt = null;
        target.cangchaTxt = null;
    }
}
