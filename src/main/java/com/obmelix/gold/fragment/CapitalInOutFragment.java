/*
 * Lists deposit and withdrawal records, with pull-to-refresh and footer paging. The first page is
 * built in two stages: loadFirstPage clears rows and appends the C801 list, then chains into
 * loadPage with the same page id, which appends the C811 list for the last 30 days. Later pages
 * skip C801 and call loadPage directly with page + 1. The shared rows list and the page field link
 * the two callbacks, and the adapter turns numeric codes in each row into labels through
 * pickLabel.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter.ResponseCallback;
import com.obmelix.util.DateUtil;
import com.obmelix.view.pullview.PullToRefreshView;

import java.util.Calendar;
import java.util.List;

/**
 * 出入金明细
 * 
 */
public class CapitalInOutFragment extends CapitalBaseListFragment {

	public static final String[] statusNames = { "未发送", "已发送", "发送成功", "发送失败", "已撤销" };

	public static final String[] transferTypeNames = { "银行转账", "封闭保证金划转", "封闭保证金调账", "自营入金申请", "手工出入金", "手工调账",
			"冻结解冻", "内部划转", "封闭保证金对账补录" };

	/**
	 * pickLabel maps the numeric string in row[4] to an entry here: "1" picks the second entry and
	 * "2" the third.
	 */
	public static final String[] inOutNames = { "--", "存入", "取出" };

	/**
	 * Indexed by row[7]: "0" picks the first entry and "1" the second; any other value shows "--".
	 */
	public static final String[] resultNames = { "失败", "成功" };

	/**
	 * Last page id confirmed by a successful response; the footer listener requests page + 1.
	 */
	protected int page;

	public static CapitalInOutFragment newInstance() {
		return new CapitalInOutFragment();
	}

	@Override
	protected void initView() {
		super.initView();
		mKey1TextView.setText(getString(R.string.capital_in_out_key_1));
		mKey2TextView.setText(getString(R.string.capital_in_out_key_2));
		mKey3TextView.setText(getString(R.string.capital_in_out_key_3));
		mKey4TextView.setText(getString(R.string.capital_in_out_key_4));

		mRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				loadData(1);
			}
		});
		mRefreshView.setOnFooterLoadListener(new PullToRefreshView.OnFooterLoadListener() {
			@Override
			public void onLoadMore(PullToRefreshView view) {
				loadData(page + 1);
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	@Override
	protected void loadData(int p) {
		// Page 1 goes through loadFirstPage, which ends by calling loadPage itself, so loadPage is
		// not called a second time here.
		if (p == 1) {
			loadFirstPage();
		} else {
			loadPage(p);
		}
	}

	public void loadFirstPage() {
		requester.sendRequest(50, "C801", new ResponseCallback<Integer>() {
			@Override
			public void onResponse(JSONObject response, Integer async_id, String status, String result,
					boolean success) {
				// Rows are cleared before success is checked, so a failed C801 call still leaves
				// an empty list for loadPage to fill.
				if (async_id == 1) { // 如果是第一页，则要清空数据（下拉刷新）
					rows.clear();
				}
				if (success) {
					page = async_id;
					List<String[]> list = JSON.parseArray(response.getString("list"), String[].class);
					if (list != null) {
						rows.addAll(list);
					}
				}
				// Runs whether or not C801 succeeded. The adapter is notified and the refresh is
				// finished only in the C811 callback.
				loadPage(async_id);
			}
		}, 1);
	}

	public void loadPage(int pageIndex) {
		// 出入金明细
		JSONObject mapData = new JSONObject();
		String endDate = DateUtil.formatNow("yyyyMMdd");
		String startDate = DateUtil.addToDate(endDate, "yyyyMMdd", Calendar.DAY_OF_MONTH, -30);

		mapData.put("start_date", startDate);
		mapData.put("end_date", endDate);

		mapData.put("h_start_num", pageIndex);
		mapData.put("h_rsp_num", 20);
		mapData.put("oper_flag", 0);
		requester.sendRequest(50, mapData, "C811", new ResponseCallback<Integer>() {
			@Override
			public void onResponse(JSONObject response, Integer async_id, String status, String result,
					boolean success) {
				mRefreshView.finishRefresh();
				if (success) {
					page = async_id;
					List<String[]> list = JSON.parseArray(response.getString("list"), String[].class);
					if (list != null) {
						rows.addAll(list);
					}
					adapter.notifyDataSetChanged();
					// A null list is treated like a short page: the condition is false, just as it
					// is for fewer than 20 rows.
					mRefreshView.finishLoadMore(list != null && list.size() >= 20);
				} else {
					// 请求出错时取消加载
					adapter.notifyDataSetChanged();
					mRefreshView.finishLoadMore(true);
				}
			}
		}, pageIndex);
	}

	/**
	 * Turns a numeric string into a label. With inOutNames, "2" returns its third entry and "3" is
	 * out of range. Null or "x" throws NumberFormatException inside the try. The out-of-range and
	 * exception cases both fall through to "--".
	 */
	public String pickLabel(String[] labels, String sIndex) {
		try {
			int i = Integer.parseInt(sIndex);
			if (i >= 0 && i < labels.length) {
				return labels[i];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "--";
	}

	public String formatDate(String strDate) {
		// Source strings carry a time part, which the yyyy-MM-dd output drops.
		String sourceFormat = "yyyy-MM-dd HH:mm:ss";
		String destFormat = "yyyy-MM-dd";
		return DateUtil.convertFormat(strDate, sourceFormat, destFormat);
	}

	@Override
	public com.chad.library.adapter.base.BaseQuickAdapter createAdapter() {
		return new com.chad.library.adapter.base.BaseQuickAdapter<String[]>(R.layout.item_capital, rows) {
			@Override
			protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, String[] item) {
				fillRow(holder, item);
			}

			protected void fillRow(com.chad.library.adapter.base.BaseViewHolder holder, String[] row) {
				// Reads indices 4, 5, 7 and 14 of each row; row[5] is both shown as money and used
				// to color that cell.
				holder.setText(R.id.tv_capital_value_1, formatDate(row[14]));
				holder.setText(R.id.tv_capital_value_2, pickLabel(inOutNames, row[4]));
				holder.setText(R.id.tv_capital_value_3, formatMoney(row[5]));
				colorAmount(holder, R.id.tv_capital_value_3, row[5]);
				holder.setText(R.id.tv_capital_value_4, pickLabel(resultNames, row[7]));
			}
		};
	}

	public void reload() {
		// Goes through loadData(1), so both C801 and C811 are requested again.
		loadData(1);
	}
}
