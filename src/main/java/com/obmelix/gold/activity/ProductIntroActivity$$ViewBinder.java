/*
 * Connects ProductIntroActivity's nineteen @Bind fields to the views of the inflated layout
 * through ButterKnife. bind looks up each view by its id in source, casts it to the field's type
 * and assigns it to target. unbind sets the same nineteen fields back to null. Each id and field
 * pair here matches one @Bind annotation in ProductIntroActivity, so adding, removing or renaming
 * an annotated field there needs the same change in both methods.
 */
package com.obmelix.gold.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;
import com.obmelix.view.ProductItemView;

/**
 * The type bound T extends ProductIntroActivity, so the same binder also accepts subclasses of
 * that activity and fills the fields they inherit.
 */
public class ProductIntroActivity$$ViewBinder<T extends ProductIntroActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object the views are searched in, and target receives them; the two can be the
     * same object, as in an activity. Every lookup goes through findRequiredView, so no field is
     * optional, and a missing id stops binding at that line. The quoted "field '...'" text is used
     * only to name the field in ButterKnife's error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The price item is the first entry and carries the "item1" number; the mini items carry
        // numbers 2 to 19, so no mini item is numbered 1.
        target.productPriceItem1 = finder.castView((View) finder.findRequiredView(source, R.id.product_price_item1, "field 'productPriceItem1'"), R.id.product_price_item1, "field 'productPriceItem1'");
        target.productMiniItem2 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item2, "field 'productMiniItem2'"), R.id.product_mini_item2, "field 'productMiniItem2'");
        target.productMiniItem3 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item3, "field 'productMiniItem3'"), R.id.product_mini_item3, "field 'productMiniItem3'");
        target.productMiniItem4 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item4, "field 'productMiniItem4'"), R.id.product_mini_item4, "field 'productMiniItem4'");
        target.productMiniItem5 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item5, "field 'productMiniItem5'"), R.id.product_mini_item5, "field 'productMiniItem5'");
        target.productMiniItem6 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item6, "field 'productMiniItem6'"), R.id.product_mini_item6, "field 'productMiniItem6'");
        target.productMiniItem7 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item7, "field 'productMiniItem7'"), R.id.product_mini_item7, "field 'productMiniItem7'");
        target.productMiniItem8 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item8, "field 'productMiniItem8'"), R.id.product_mini_item8, "field 'productMiniItem8'");
        target.productMiniItem9 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item9, "field 'productMiniItem9'"), R.id.product_mini_item9, "field 'productMiniItem9'");
        target.productMiniItem10 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item10, "field 'productMiniItem10'"), R.id.product_mini_item10, "field 'productMiniItem10'");
        target.productMiniItem11 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item11, "field 'productMiniItem11'"), R.id.product_mini_item11, "field 'productMiniItem11'");
        target.productMiniItem12 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item12, "field 'productMiniItem12'"), R.id.product_mini_item12, "field 'productMiniItem12'");
        target.productMiniItem13 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item13, "field 'productMiniItem13'"), R.id.product_mini_item13, "field 'productMiniItem13'");
        target.productMiniItem14 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item14, "field 'productMiniItem14'"), R.id.product_mini_item14, "field 'productMiniItem14'");
        target.productMiniItem15 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item15, "field 'productMiniItem15'"), R.id.product_mini_item15, "field 'productMiniItem15'");
        target.productMiniItem16 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item16, "field 'productMiniItem16'"), R.id.product_mini_item16, "field 'productMiniItem16'");
        target.productMiniItem17 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item17, "field 'productMiniItem17'"), R.id.product_mini_item17, "field 'productMiniItem17'");
        target.productMiniItem18 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item18, "field 'productMiniItem18'"), R.id.product_mini_item18, "field 'productMiniItem18'");
        // castView converts the found View to the declared field type (ProductItemView), and a
        // view of another class fails here rather than later when the activity uses the field.
        target.productMiniItem19 = finder.castView((View) finder.findRequiredView(source, R.id.product_mini_item19, "field 'productMiniItem19'"), R.id.product_mini_item19, "field 'productMiniItem19'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is set to null here, so the activity no longer holds the
        // views after unbinding; code that reads a field afterwards sees null.
        target.productPriceItem1 = null;
        target.productMiniItem2 = null;
        target.productMiniItem3 = null;
        target.productMiniItem4 = null;
        target.productMiniItem5 = null;
        target.productMiniItem6 = null;
        target.productMiniItem7 = null;
        target.productMiniItem8 = null;
        target.productMiniItem9 = null;
        target.productMiniItem10 = null;
        target.productMiniItem11 = null;
        target.productMiniItem12 = null;
        target.productMiniItem13 = null;
        target.productMiniItem14 = null;
        target.productMiniItem15 = null;
        target.productMiniItem16 = null;
        target.productMiniItem17 = null;
        target.productMiniItem18 = null;
        target.productMiniItem19 = null;
    }
}
