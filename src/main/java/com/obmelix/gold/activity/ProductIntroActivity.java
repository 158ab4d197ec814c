/*
 * Shows the contract details of one of three traded products on a single screen. start puts the
 * chosen product code into the intent extra "type" and opens the activity. initView binds the
 * nineteen ProductItemView fields through ButterKnife, and initData reads the extra and writes
 * fixed texts for that product into some of those views. Views that no branch touches keep
 * whatever the layout defines.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;
import com.obmelix.view.ProductItemView;

public class ProductIntroActivity extends BaseActivity {

    /**
     * Holds the same three codes that initData compares against; passing one of these to start
     * selects a branch.
     */
    private String[] productTypes = {
            "AuT+D"
            , "mAuT+D"
            , "AgT+D",
    };

    @Bind(R.id.product_price_item1)
    ProductItemView productPriceItem1;
    @Bind(R.id.product_mini_item2)
    ProductItemView productMiniItem2;
    @Bind(R.id.product_mini_item3)
    ProductItemView productMiniItem3;
    @Bind(R.id.product_mini_item4)
    ProductItemView productMiniItem4;
    @Bind(R.id.product_mini_item5)
    ProductItemView productMiniItem5;
    @Bind(R.id.product_mini_item6)
    ProductItemView productMiniItem6;
    @Bind(R.id.product_mini_item7)
    ProductItemView productMiniItem7;
    @Bind(R.id.product_mini_item8)
    ProductItemView productMiniItem8;
    @Bind(R.id.product_mini_item9)
    ProductItemView productMiniItem9;
    @Bind(R.id.product_mini_item10)
    ProductItemView productMiniItem10;
    @Bind(R.id.product_mini_item11)
    ProductItemView productMiniItem11;
    @Bind(R.id.product_mini_item12)
    ProductItemView productMiniItem12;
    @Bind(R.id.product_mini_item13)
    ProductItemView productMiniItem13;
    @Bind(R.id.product_mini_item14)
    ProductItemView productMiniItem14;
    @Bind(R.id.product_mini_item15)
    ProductItemView productMiniItem15;
    @Bind(R.id.product_mini_item16)
    ProductItemView productMiniItem16;
    @Bind(R.id.product_mini_item17)
    ProductItemView productMiniItem17;
    @Bind(R.id.product_mini_item18)
    ProductItemView productMiniItem18;
    @Bind(R.id.product_mini_item19)
    ProductItemView productMiniItem19;

    /**
     * The type string is passed unchanged as the "type" extra and must equal one of the three
     * codes exactly, case and "+" included, for initData to fill in any details.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);

        intent.setClass(context, ProductIntroActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_product_intro;
    }

    @Override
    protected void initView() {
        // The @Bind fields stay null until this runs, so initData's calls on them depend on
        // initView having run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title is set for every type, including unknown or missing ones, before the type is
        // examined.
        getTitleBar().setTitle(R.string.product_title);
        String productType = getIntent().getStringExtra("type");
        // The literal is the receiver of equals, so a missing extra (null) cannot throw; it simply
        // matches no branch, and only the title is set. For example, start(context, "AgT+D") fails
        // this test and takes the second branch.
        if ("AuT+D".equals(productType)) {
            // 黄金延期
            productPriceItem1.setFirstText("黄金延期");
            productMiniItem2.setFirstText("Au（T+D）");
            productMiniItem4.setFirstText("1000 克/手");
            productMiniItem5.setFirstText("元（人民币）/克");
            productMiniItem6.setFirstText("0.01 元/克");
            productMiniItem7.setFirstText("1手");
            productMiniItem8.setFirstText("200手");
            productMiniItem9.setFirstText("11%");
            productMiniItem12.setFirstText("上一交易日结算价±6%");
            productMiniItem17.setFirstText("基准交割品种为标准重量 3 千克、成色不低于 99.95％的金锭");
            // Only the gold branch sets a second text, for the substitute ingot; the other two
            // branches leave the second text of item 17 as the layout defines it.
            productMiniItem17.setSecondText("标准重量1千克、成色不低于99.99％的金锭可替代交割。");
            productMiniItem19.setFirstText("2004年8月16日");
        } else if ("AgT+D".equals(productType)) {
            // 白银延期
            productPriceItem1.setFirstText("白银延期");
            // Items 3, 10, 11, 13 to 16 and 18 are not set in any branch, so they show the same
            // layout text for all three products.
            productMiniItem2.setFirstText("Ag（T+D）");
            productMiniItem4.setFirstText("1 千克/手");
            productMiniItem5.setFirstText("元（人民币）/千克");
            productMiniItem6.setFirstText("1 元/千克");
            productMiniItem7.setFirstText("1手");
            productMiniItem8.setFirstText("10000 手");
            productMiniItem9.setFirstText("13%");
            productMiniItem12.setFirstText("上一交易日结算价±8%");
            productMiniItem17.setFirstText("标准重量15千克、成色不低于99.99％的银锭");
            productMiniItem19.setFirstText("2006年10月30日");
        } else if ("mAuT+D".equals(productType)) {
            // 迷你黄金延期
            productPriceItem1.setFirstText("迷你黄金延期");
            productMiniItem2.setFirstText("mAu（T+D）");
            productMiniItem4.setFirstText("100克/手");
            productMiniItem5.setFirstText("元（人民币）/克");
            productMiniItem6.setFirstText("0.01 元/克");
            productMiniItem7.setFirstText("1手");
            productMiniItem8.setFirstText("2000手");
            productMiniItem9.setFirstText("11%");
            productMiniItem12.setFirstText("上一交易日结算价±6%");
            productMiniItem17.setFirstText("标准重量1千克、成色不低于 99.99%的标准金锭");
            productMiniItem19.setFirstText("2014年1月2日");
        }
    }
}
