/*
 * Connects TradeFragment's fields and its click handler to the views of its content layout. bind
 * finds each id under source through the Finder, casts the view to the field's declared type and
 * assigns it straight onto target; this works because those fields are package-private and this
 * class sits in the same package. Six of the views also get a listener that forwards to
 * target.onClick, which tells them apart by view id. unbind writes null into every field that bind
 * filled. TradeFragment reaches bind through ButterKnife.bind in initView and reaches unbind
 * through ButterKnife.unbind in onDestroyView.
 */
package com.obmelix.gold.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.obmelix.gold.R;
import com.obmelix.view.NoScrollViewPager;
import com.obmelix.view.NumEditerWidget;
import com.obmelix.view.PagerSlidingTabStrip;

/**
 * T is TradeFragment or a subclass of it, so a subclass reuses these bindings for the fields it
 * inherits.
 */
public class TradeFragment$$ViewBinder<T extends TradeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root passed to ButterKnife.bind, here the fragment's content view. Every
     * lookup is required: if the layout lacks any of these ids, findRequiredView throws and names
     * the field from the description string. A layout change therefore fails at bind time instead
     * of leaving a null field to crash later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each setOnClickListener below relies on it still
        // holding the view just found, so no lookup may be moved between a cast and its listener.
        View view;
        view = finder.findRequiredView(source, R.id.tv_trade_top_value1, "field 'tvTradeTopValue1'");
        // castView throws and names the field if the view under this id is not a TextView, for
        // example when the layout swaps it for another widget type.
        target.tvTradeTopValue1 = finder.<TextView>castView(view, R.id.tv_trade_top_value1, "field 'tvTradeTopValue1'");
        view = finder.findRequiredView(source, R.id.tv_trade_top_value2, "field 'tvTradeTopValue2'");
        target.tvTradeTopValue2 = finder.<TextView>castView(view, R.id.tv_trade_top_value2, "field 'tvTradeTopValue2'");
        view = finder.findRequiredView(source, R.id.tv_trade_top_value3, "field 'tvTradeTopValue3'");
        target.tvTradeTopValue3 = finder.<TextView>castView(view, R.id.tv_trade_top_value3, "field 'tvTradeTopValue3'");
        // The description names both the field and onClick because this view is bound twice: once
        // into tvTradeSpinner and once as a click source.
        view = finder.findRequiredView(source, R.id.tv_trade_spinner, "field 'tvTradeSpinner' and method 'onClick'");
        target.tvTradeSpinner = finder.<TextView>castView(view, R.id.tv_trade_spinner, "field 'tvTradeSpinner'");
        // DebouncingOnClickListener passes a click to doClick only while its shared enabled flag
        // is set. It then clears the flag and posts a re-enable to the main thread, so a second
        // tap on any debounced view before that post runs is dropped; a rapid double tap on the +
        // row reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // target is captured as a final parameter and p0 is the clicked view, so
                // TradeFragment.onClick picks its branch from p0's id; all six click sources share
                // this one method.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.new_trade_price, "field 'newTradePrice'");
        // The two NumEditerWidget editors get no listener here; TradeFragment attaches its own
        // value listeners to them in initView.
        target.newTradePrice = finder.<NumEditerWidget>castView(view, R.id.new_trade_price, "field 'newTradePrice'");
        view = finder.findRequiredView(source, R.id.new_trade_num, "field 'newTradeNum'");
        target.newTradeNum = finder.<NumEditerWidget>castView(view, R.id.new_trade_num, "field 'newTradeNum'");
        // The two fill shortcuts, tvTradeInput1 and tvTradeInput2, follow the same find, cast and
        // listen pattern as the spinner.
        view = finder.findRequiredView(source, R.id.tv_trade_input_1, "field 'tvTradeInput1' and method 'onClick'");
        target.tvTradeInput1 = finder.<TextView>castView(view, R.id.tv_trade_input_1, "field 'tvTradeInput1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_trade_input_2, "field 'tvTradeInput2' and method 'onClick'");
        target.tvTradeInput2 = finder.<TextView>castView(view, R.id.tv_trade_input_2, "field 'tvTradeInput2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three operation rows are bound as LinearLayout with the listener on the row itself,
        // so onClick receives the row's id rather than a child's.
        view = finder.findRequiredView(source, R.id.ll_trade_operate_plus, "field 'llTradeOperatePlus' and method 'onClick'");
        target.llTradeOperatePlus = finder.<LinearLayout>castView(view, R.id.ll_trade_operate_plus, "field 'llTradeOperatePlus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_trade_operate_reduce, "field 'llTradeOperateReduce' and method 'onClick'");
        target.llTradeOperateReduce = finder.<LinearLayout>castView(view, R.id.ll_trade_operate_reduce, "field 'llTradeOperateReduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_trade_operate_null, "field 'llTradeOperateNull' and method 'onClick'");
        target.llTradeOperateNull = finder.<LinearLayout>castView(view, R.id.ll_trade_operate_null, "field 'llTradeOperateNull'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tab strip, the pager and the scrollable container are only stored; TradeFragment
        // wires them together in initView.
        view = finder.findRequiredView(source, R.id.pst_trade_strip, "field 'pstTradeStrip'");
        target.pstTradeStrip = finder.<PagerSlidingTabStrip>castView(view, R.id.pst_trade_strip, "field 'pstTradeStrip'");
        view = finder.findRequiredView(source, R.id.vp_trade_pager, "field 'vpTradePager'");
        target.vpTradePager = finder.<NoScrollViewPager>castView(view, R.id.vp_trade_pager, "field 'vpTradePager'");
        view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
        target.scrollableLayout = finder.<ScrollableLayout>castView(view, R.id.scrollableLayout, "field 'scrollableLayout'");
        // The count label and the three price labels are display-only here; onClick handles none
        // of their ids.
        view = finder.findRequiredView(source, R.id.tv_trade_opt_count, "field 'mOptCountTextView'");
        target.mOptCountTextView = finder.<TextView>castView(view, R.id.tv_trade_opt_count, "field 'mOptCountTextView'");
        view = finder.findRequiredView(source, R.id.tv_trade_price1, "field 'mOptBtnPriceText1'");
        target.mOptBtnPriceText1 = finder.<TextView>castView(view, R.id.tv_trade_price1, "field 'mOptBtnPriceText1'");
        view = finder.findRequiredView(source, R.id.tv_trade_price2, "field 'mOptBtnPriceText2'");
        target.mOptBtnPriceText2 = finder.<TextView>castView(view, R.id.tv_trade_price2, "field 'mOptBtnPriceText2'");
        view = finder.findRequiredView(source, R.id.tv_trade_price3, "field 'mOptBtnPriceText3'");
        target.mOptBtnPriceText3 = finder.<TextView>castView(view, R.id.tv_trade_price3, "field 'mOptBtnPriceText3'");
        // The quote ladder is nine rows of two cells, 18 views in all. They are bound without a
        // click method, and initView later attaches marketLineClickListener to every cell except
        // the image.
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_1_1, "field 'mTvTradeMarketLine11'");
        target.mTvTradeMarketLine11 = finder.<TextView>castView(view, R.id.tv_trade_market_line_1_1, "field 'mTvTradeMarketLine11'");
        // The second cell of row 1 is the only ImageView among the ladder cells, so it is cast to
        // ImageView while every other cell is a TextView.
        view = finder.findRequiredView(source, R.id.iv_trade_market_line_1_2, "field 'mIvTradeMarketLine12'");
        target.mIvTradeMarketLine12 = finder.<ImageView>castView(view, R.id.iv_trade_market_line_1_2, "field 'mIvTradeMarketLine12'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_2_1, "field 'mTvTradeMarketLine21'");
        target.mTvTradeMarketLine21 = finder.<TextView>castView(view, R.id.tv_trade_market_line_2_1, "field 'mTvTradeMarketLine21'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_2_2, "field 'mTvTradeMarketLine22'");
        target.mTvTradeMarketLine22 = finder.<TextView>castView(view, R.id.tv_trade_market_line_2_2, "field 'mTvTradeMarketLine22'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_3_1, "field 'mTvTradeMarketLine31'");
        target.mTvTradeMarketLine31 = finder.<TextView>castView(view, R.id.tv_trade_market_line_3_1, "field 'mTvTradeMarketLine31'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_3_2, "field 'mTvTradeMarketLine32'");
        target.mTvTradeMarketLine32 = finder.<TextView>castView(view, R.id.tv_trade_market_line_3_2, "field 'mTvTradeMarketLine32'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_4_1, "field 'mTvTradeMarketLine41'");
        target.mTvTradeMarketLine41 = finder.<TextView>castView(view, R.id.tv_trade_market_line_4_1, "field 'mTvTradeMarketLine41'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_4_2, "field 'mTvTradeMarketLine42'");
        target.mTvTradeMarketLine42 = finder.<TextView>castView(view, R.id.tv_trade_market_line_4_2, "field 'mTvTradeMarketLine42'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_5_1, "field 'mTvTradeMarketLine51'");
        target.mTvTradeMarketLine51 = finder.<TextView>castView(view, R.id.tv_trade_market_line_5_1, "field 'mTvTradeMarketLine51'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_5_2, "field 'mTvTradeMarketLine52'");
        target.mTvTradeMarketLine52 = finder.<TextView>castView(view, R.id.tv_trade_market_line_5_2, "field 'mTvTradeMarketLine52'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_6_1, "field 'mTvTradeMarketLine61'");
        target.mTvTradeMarketLine61 = finder.<TextView>castView(view, R.id.tv_trade_market_line_6_1, "field 'mTvTradeMarketLine61'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_6_2, "field 'mTvTradeMarketLine62'");
        target.mTvTradeMarketLine62 = finder.<TextView>castView(view, R.id.tv_trade_market_line_6_2, "field 'mTvTradeMarketLine62'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_7_1, "field 'mTvTradeMarketLine71'");
        target.mTvTradeMarketLine71 = finder.<TextView>castView(view, R.id.tv_trade_market_line_7_1, "field 'mTvTradeMarketLine71'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_7_2, "field 'mTvTradeMarketLine72'");
        target.mTvTradeMarketLine72 = finder.<TextView>castView(view, R.id.tv_trade_market_line_7_2, "field 'mTvTradeMarketLine72'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_8_1, "field 'mTvTradeMarketLine81'");
        target.mTvTradeMarketLine81 = finder.<TextView>castView(view, R.id.tv_trade_market_line_8_1, "field 'mTvTradeMarketLine81'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_8_2, "field 'mTvTradeMarketLine82'");
        target.mTvTradeMarketLine82 = finder.<TextView>castView(view, R.id.tv_trade_market_line_8_2, "field 'mTvTradeMarketLine82'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_9_1, "field 'mTvTradeMarketLine91'");
        target.mTvTradeMarketLine91 = finder.<TextView>castView(view, R.id.tv_trade_market_line_9_1, "field 'mTvTradeMarketLine91'");
        view = finder.findRequiredView(source, R.id.tv_trade_market_line_9_2, "field 'mTvTradeMarketLine92'");
        target.mTvTradeMarketLine92 = finder.<TextView>castView(view, R.id.tv_trade_market_line_9_2, "field 'mTvTradeMarketLine92'");
    }

    /**
     * Nulls each of the 36 fields that bind assigned, in the same order, so the fragment holds no
     * view references after its view is destroyed. It uses no Finder, only the target.
     */
    @Override public void unbind(T target) {
        target.tvTradeTopValue1 = null;
        target.tvTradeTopValue2 = null;
        target.tvTradeTopValue3 = null;
        target.tvTradeSpinner = null;
        target.newTradePrice = null;
        target.newTradeNum = null;
        target.tvTradeInput1 = null;
        target.tvTradeInput2 = null;
        target.llTradeOperatePlus = null;
        target.llTradeOperateReduce = null;
        target.llTradeOperateNull = null;
        target.pstTradeStrip = null;
        target.vpTradePager = null;
        target.scrollableLayout = null;
        target.mOptCountTextView = null;
        target.mOptBtnPriceText1 = null;
        target.mOptBtnPriceText2 = null;
        target.mOptBtnPriceText3 = null;
        target.mTvTradeMarketLine11 = null;
        target.mIvTradeMarketLine12 = null;
        target.mTvTradeMarketLine21 = null;
        target.mTvTradeMarketLine22 = null;
        target.mTvTradeMarketLine31 = null;
        target.mTvTradeMarketLine32 = null;
        target.mTvTradeMarketLine41 = null;
        target.mTvTradeMarketLine42 = null;
        target.mTvTradeMarketLine51 = null;
        target.mTvTradeMarketLine52 = null;
        target.mTvTradeMarketLine61 = null;
        target.mTvTradeMarketLine62 = null;
        target.mTvTradeMarketLine71 = null;
        target.mTvTradeMarketLine72 = null;
        target.mTvTradeMarketLine81 = null;
        target.mTvTradeMarketLine82 = null;
        target.mTvTradeMarketLine91 = null;
        target.mTvTradeMarketLine92 = null;
    }
}
