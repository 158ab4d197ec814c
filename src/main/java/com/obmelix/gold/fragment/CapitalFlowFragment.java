/*
 * Shows a read-only list of capital flow rows for the last 30 days, refreshed by the pull-down
 * header. initView labels the four header columns and sends the header gesture to loadData(1).
 * loadData posts request C806 with a date window and paging fields, then merges the returned
 * string arrays into the rows list shared with the base class. The adapter from createAdapter
 * reads fixed positions of each row array and formats them with the base class helpers
 * formatAbsAmount, formatMoney and colorAmount.
 */
package com.obmelix.gold.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter.ResponseCallback;
import com.obmelix.util.DateUtil;
import com.obmelix.view.pullview.PullToRefreshView;

import java.util.Calendar;
import java.util.List;

public class CapitalFlowFragment extends CapitalBaseListFragment {

	/**
	 * Holds the async_id of the last successful response.
	 */
	protected int page;

	public static CapitalFlowFragment newInstance() {
		return new CapitalFlowFragment();
	}

	@Override
	protected void initView() {
		super.initView();
		mKey1TextView.setText(getString(R.string.capital_flow_key_1));
		mKey2TextView.setText(getString(R.string.capital_flow_key_2));
		mKey3TextView.setText(getString(R.string.capital_flow_key_3));
		mKey4TextView.setText(getString(R.string.capital_flow_key_4));

		// Footer loading is disabled here, which leaves the header refresh as the way data is
		// fetched.
		mRefreshView.setLoadMoreEnable(false);

		mRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				loadData(1);
			}
		});
		mRefreshView.setOnFooterLoadListener(new PullToRefreshView.OnFooterLoadListener() {
			@Override
			public void onLoadMore(PullToRefreshView view) {
			}
		});
	}

	@Override
	protected void loadData(int p) {
		JSONObject mapData = new JSONObject();
		String endDate = DateUtil.formatNow("yyyyMMdd");
		// The window runs from 30 days before today up to today, both as yyyyMMdd strings, and is
		// computed fresh on each call.
		String startDate = DateUtil.addToDate(endDate, "yyyyMMdd", Calendar.DAY_OF_MONTH, -30);

		mapData.put("start_date", startDate);
		mapData.put("end_date", endDate);

		mapData.put("h_start_num", p);
		// h_start_num carries the page number p and h_rsp_num is fixed at 20; the callback
		// compares the returned row count against the same 20.
		mapData.put("h_rsp_num", 20);
		requester.sendRequest(50, mapData, "C806", new ResponseCallback<Integer>() {
			@Override
			public void onResponse(JSONObject response, Integer async_id, String status, String result,
					boolean success) {
				mRefreshView.finishRefresh();
				if (success) {
					page = async_id;
					List<String[]> list = JSON.parseArray(response.getString("list"), String[].class);
					if (async_id == 1) { // 如果是第一页，则要清空数据（下拉刷新）
						rows.clear();
					}
					// A missing list stops the refresh and tells the adapter about the rows
					// cleared above.
					if (list == null) {
						mRefreshView.finishRefresh();
						adapter.notifyDataSetChanged();
					} else {
						rows.addAll(list);
						adapter.notifyDataSetChanged();
						// Passes true only for a full page: 20 rows gives true, 7 rows gives
						// false.
						mRefreshView.finishLoadMore(list.size() >= 20);
					}
				} else {
					// 请求出错时取消加载
					mRefreshView.finishLoadMore(true);
				}
			}
		}, p);
	}

	public String formatDate(String strDate) {
		String sourceFormat = "yyyyMMdd";
		String destFormat = "yyyy-MM-dd";
		return DateUtil.convertFormat(strDate, sourceFormat, destFormat);
	}

	@Override
	protected com.chad.library.adapter.base.BaseQuickAdapter createAdapter() {
		return new com.chad.library.adapter.base.BaseQuickAdapter<String[]>(R.layout.item_capital, rows) {
			@Override
			protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, String[] item) {
				fillRow(holder, item);
			}

			protected void fillRow(com.chad.library.adapter.base.BaseViewHolder holder, String[] row) {
				// row[1] is converted from yyyyMMdd to yyyy-MM-dd. Indices 19, 20 and 21 must
				// exist, or the lookup throws ArrayIndexOutOfBoundsException.
				holder.setText(R.id.tv_capital_value_1, formatDate(row[1]));
				holder.setText(R.id.tv_capital_value_2, formatAbsAmount(row[20]));
				holder.setText(R.id.tv_capital_value_3, formatAbsAmount(row[21]));
				holder.setText(R.id.tv_capital_value_4, formatMoney(row[19]));
				colorAmount(holder, R.id.tv_capital_value_4, row[19]);
			}
		};
	}
}
