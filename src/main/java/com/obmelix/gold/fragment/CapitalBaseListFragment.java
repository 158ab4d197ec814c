/*
 * Base list screen for capital records: it binds the views, sets up a vertical RecyclerView with
 * divider lines and the adapter from createAdapter, then asks the subclass for page 1 through
 * loadData. rows and requester are shared with subclasses for holding fetched rows and sending
 * requests. The remaining helpers turn amount strings into display text and colour an amount cell
 * by its sign.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.util.StringUtils;
import com.obmelix.view.pullview.PullToRefreshView;
import com.obmelix.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;

/**
 * 资金纪录基类Fragment
 */
public abstract class CapitalBaseListFragment extends BaseFragment {
    @Bind(R.id.prv_capital_base)
    PullToRefreshView mRefreshView;
    @Bind(R.id.rv_capital_list) RecyclerView mRecyclerView;
    @Bind(R.id.tv_capital_in_out_key_1) TextView mKey1TextView;
    @Bind(R.id.tv_capital_in_out_key_2) TextView mKey2TextView;
    @Bind(R.id.tv_capital_in_out_key_3) TextView mKey3TextView;
    @Bind(R.id.tv_capital_in_out_key_4) TextView mKey4TextView;
    protected   ArrayList<String[]> rows      = new ArrayList<>();
    protected   BaseTradePresenter requester = new BaseTradePresenter();
    protected   BaseQuickAdapter         adapter;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_capital_base_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, getContentView());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(getResources(), R.color.bg_gray2, R.dimen.line_size, LinearLayoutManager.VERTICAL));

        // createAdapter runs in initView, before initData calls loadData, so a subclass can rely
        // on adapter in loadData.
        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Page numbering starts at 1.
        loadData(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract void loadData(int page);

    /**
     * Returns the absolute value as Double text, e.g. "-12.5" gives "12.5" and "3" gives "3.0";
     * empty or unparsable input gives "--".
     */
    public String formatAbsAmount(String amountStr) {
		if (!StringUtils.isEmpty(amountStr)) {
			try {
				return String.valueOf(Math.abs(Double.parseDouble(amountStr)));
			} catch (NumberFormatException e) {
			}
		}
		return "--";
	}

    public String formatMoney(String money) {
        // Expects a numeric string: unlike formatAbsAmount, empty or non-numeric input throws
        // NumberFormatException here.
        return BaseTradePresenter.PRICE_FORMAT.format(Double.parseDouble(money));
    }

    /**
     * Zero, negative, empty or unparsable input all give false; e.g. "0.00" is false and "0.01"
     * true.
     */
    public boolean isPositiveAmount(String amountStr) {
		if (!StringUtils.isEmpty(amountStr)) {
			try {
				return Double.parseDouble(amountStr) > 0;
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return false;
	}

    /**
     * A positive amount is shown in text_fd4; any other amount gets back the view's own colours,
     * kept in its tag on the first bind, so a recycled row does not keep the highlight.
     */
    protected void colorAmount(com.chad.library.adapter.base.BaseViewHolder holder, int viewId, String amount) {
        TextView amountView = holder.getView(viewId);
        // The original colours are stored once per view, keyed by viewId, before any highlight can
        // overwrite them.
        if (amountView.getTag(viewId) == null) {
            amountView.setTag(viewId, amountView.getTextColors());
        }
        if (isPositiveAmount(amount)) {
            holder.setTextColor(viewId, getActivity().getResources().getColor(R.color.text_fd4));
        } else {
            amountView.setTextColor((android.content.res.ColorStateList) amountView.getTag(viewId));
        }
    }
}
