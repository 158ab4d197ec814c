/*
 * Binds the fifteen text fields of HqDetailHeadGGView to views by id and clears them again. bind
 * looks up each id with findRequiredView and casts the result to the field's type. A missing view
 * throws with a message naming the field. newTxt takes the view with R.id.title, and zongshiziTxt
 * takes the view with R.id.zongshizhiTxt. unbind sets all fifteen fields back to null.
 */
package com.obmelix.gold.market.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

/**
 * Connects fifteen TextView fields of a HqDetailHeadGGView, which must stay non-private, to views
 * found under the source by id.
 */
public class HqDetailHeadGGView$$ViewBinder<T extends HqDetailHeadGGView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so a layout lacking any of these ids throws during
        // bind instead of leaving a null field.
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
        view = finder.findRequiredView(source, R.id.zsTxt, "field 'zsTxt'");
        target.zsTxt = finder.castView(view, R.id.zsTxt, "field 'zsTxt'");
        view = finder.findRequiredView(source, R.id.zeTxt, "field 'zeTxt'");
        target.zeTxt = finder.castView(view, R.id.zeTxt, "field 'zeTxt'");
        view = finder.findRequiredView(source, R.id.zhfTxt, "field 'zhfTxt'");
        target.zhfTxt = finder.castView(view, R.id.zhfTxt, "field 'zhfTxt'");
        view = finder.findRequiredView(source, R.id.neipanTxt, "field 'neipanTxt'");
        target.neipanTxt = finder.castView(view, R.id.neipanTxt, "field 'neipanTxt'");
        view = finder.findRequiredView(source, R.id.waipanTxt, "field 'waipanTxt'");
        target.waipanTxt = finder.castView(view, R.id.waipanTxt, "field 'waipanTxt'");
        // The field zongshiziTxt is bound to the id zongshizhiTxt; the field name and the id
        // differ.
        view = finder.findRequiredView(source, R.id.zongshizhiTxt, "field 'zongshiziTxt'");
        target.zongshiziTxt = finder.castView(view, R.id.zongshizhiTxt, "field 'zongshiziTxt'");
        view = finder.findRequiredView(source, R.id.shiyinglvTxt, "field 'shiyinglvTxt'");
        target.shiyinglvTxt = finder.castView(view, R.id.shiyinglvTxt, "field 'shiyinglvTxt'");
        view = finder.findRequiredView(source, R.id.huanshoulvTxt, "field 'huanshoulvTxt'");
        target.huanshoulvTxt = finder.castView(view, R.id.huanshoulvTxt, "field 'huanshoulvTxt'");
        view = finder.findRequiredView(source, R.id.liutongshizhiTxt, "field 'liutongshizhiTxt'");
        target.liutongshizhiTxt = finder.castView(view, R.id.liutongshizhiTxt, "field 'liutongshizhiTxt'");
    }

    /**
     * Nulls every field that bind assigned, so the target stops holding the views; the two lists
     * must stay in step when fields are added.
     */
    @Override
    public void unbind(T target) {
        target.newTxt = null;
        target.zdezdfTxt = null;
        target.kaiTxt = null;
        target.zuoshuoTxt = null;
        target.maxTxt = null;
        target.minTxt = null;
        target.zsTxt = null;
        target.zeTxt = null;
        target.zhfTxt = null;
        target.neipanTxt = null;
        target.waipanTxt = null;
        target.zongshiziTxt = null;
        target.shiyinglvTxt = null;
        target.huanshoulvTxt = null;
        target.liutongshizhiTxt = null;
    }
}
