/*
 * Butter Knife binder for CreditIntroduceActivity: it assigns the required rich-text body view to
 * its field on bind and clears that field on unbind.
 */
package com.obmelix.gold.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class CreditIntroduceActivity$$ViewBinder<T extends CreditIntroduceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvNewsDetailBody = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_detail_body, "field 'tvNewsDetailBody'"), R.id.tv_news_detail_body, "field 'tvNewsDetailBody'");
    }

    @Override
    public void unbind(T target) {
        target.tvNewsDetailBody = null;
    }
}
