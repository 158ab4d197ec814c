/*
 * Links each of the sixteen TextView fields of HqDetailHeadQHView to the view with its resource id
 * in the inflated layout, and clears them all on unbind. bind must run before updateData or
 * setHJData use any field; after unbind those fields read null.
 */
package com.obmelix.gold.market.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

/**
 * The bound on T lets the binder write the target's package-private fields directly.
 */
public class HqDetailHeadQHView$$ViewBinder<T extends com.obmelix.gold.market.detail.HqDetailHeadQHView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when an id is absent from source, so
        // the layout must hold all sixteen ids; the newTxt field takes the id title.
        view = finder.findRequiredView(source, R.id.title, "field 'newTxt'");
        target.newTxt = finder.castView(view, R.id.title, "field 'newTxt'");
        view = finder.findRequiredView(source, R.id.zdzfTxt, "field 'zdezdfTxt'");
        target.zdezdfTxt = finder.castView(view, R.id.zdzfTxt, "field 'zdezdfTxt'");
        view = finder.findRequiredView(source, R.id.kaiTxt, "field 'kaiTxt'");
        target.kaiTxt = finder.castView(view, R.id.kaiTxt, "field 'kaiTxt'");
        view = finder.findRequiredView(source, R.id.zuoshuoTxt, "field 'zuoshuoTxt'");
        target.zuoshuoTxt = finder.castView(view, R.id.zuoshuoTxt, "field 'zuoshuoTxt'");
        // The id is spelled zuoshuoLable while the field is zuoshouLable; both spellings must stay
        // as they are or change together.
        view = finder.findRequiredView(source, R.id.zuoshuoLable, "field 'zuoshouLable'");
        // castView fails here if the view under this id is not assignable to TextView.
        target.zuoshouLable = finder.castView(view, R.id.zuoshuoLable, "field 'zuoshouLable'");
        view = finder.findRequiredView(source, R.id.maxTxt, "field 'maxTxt'");
        target.maxTxt = finder.castView(view, R.id.maxTxt, "field 'maxTxt'");
        view = finder.findRequiredView(source, R.id.minTxt, "field 'minTxt'");
        target.minTxt = finder.castView(view, R.id.minTxt, "field 'minTxt'");
        view = finder.findRequiredView(source, R.id.zsTxt, "field 'zsTxt'");
        target.zsTxt = finder.castView(view, R.id.zsTxt, "field 'zsTxt'");
        view = finder.findRequiredView(source, R.id.zeTxt, "field 'zeTxt'");
        target.zeTxt = finder.castView(view, R.id.zeTxt, "field 'zeTxt'");
        view = finder.findRequiredView(source, R.id.neipanTxt, "field 'neipanTxt'");
        target.neipanTxt = finder.castView(view, R.id.neipanTxt, "field 'neipanTxt'");
        view = finder.findRequiredView(source, R.id.waipanTxt, "field 'waipanTxt'");
        target.waipanTxt = finder.castView(view, R.id.waipanTxt, "field 'waipanTxt'");
        view = finder.findRequiredView(source, R.id.junjiaTxt, "field 'junjiaTxt'");
        target.junjiaTxt = finder.castView(view, R.id.junjiaTxt, "field 'junjiaTxt'");
        // The chicangliangTxt field is bound to the id chicangTxt, not to an id of the same name.
        view = finder.findRequiredView(source, R.id.chicangTxt, "field 'chicangliangTxt'");
        target.chicangliangTxt = finder.castView(view, R.id.chicangTxt, "field 'chicangliangTxt'");
        view = finder.findRequiredView(source, R.id.cangchaTxt, "field 'cangchaTxt'");
        target.cangchaTxt = finder.castView(view, R.id.cangchaTxt, "field 'cangchaTxt'");
        view = finder.findRequiredView(source, R.id.zongshouTxt, "field 'zongshouTxt'");
        target.zongshouTxt = finder.castView(view, R.id.zongshouTxt, "field 'zongshouTxt'");
        view = finder.findRequiredView(source, R.id.xianshouTxt, "field 'xianshouTxt'");
        target.xianshouTxt = finder.castView(view, R.id.xianshouTxt, "field 'xianshouTxt'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled so the target stops referencing the views; add a
        // line here for each new binding.
        target.newTxt = null;
        target.zdezdfTxt = null;
        target.kaiTxt = null;
        target.zuoshuoTxt = null;
        target.zuoshouLable = null;
        target.maxTxt = null;
        target.minTxt = null;
        target.zsTxt = null;
        target.zeTxt = null;
        target.neipanTxt = null;
        target.waipanTxt = null;
        target.junjiaTxt = null;
        target.chicangliangTxt = null;
        target.cangchaTxt = null;
        target.zongshouTxt = null;
        target.xianshouTxt = null;
    }
}
