/*
 * Shows a single syllabus string in a ListView, reusing the notice layout and setting its tip text
 * for the empty case. ReceiveVideoNotice replaces the whole list with the one string, so the list
 * never holds more than one entry. A string received before the adapter exists is kept in the
 * backing list until initData wraps it.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.adapter.AdapterHelper;
import com.obmelix.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class LiveVideoSyllabusFragment extends BaseFragment {

	/**
	 * 基本控件初始化
	 */
	private ListView mListView;

	/**
	 * 第一次加载公告
	 */
	private ArrayList<String> list = new ArrayList<String>();
	private QuickAdapter adapter;
	private TextView mTipNotMsg;

	public LiveVideoSyllabusFragment() {
	}

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_live_notice;
	}

	@Override
	protected void initView() {
		mListView = (ListView) $(R.id.live_chat_list);
		mTipNotMsg = (TextView) $(R.id.tip_image_view);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Sets the tip text in the notice layout for the syllabus case.
		mTipNotMsg.setText(getActivity().getResources().getString(R.string.tip_not_syllabus_msg));
		adapter = new QuickAdapter<String>(getActivity(), R.layout.room_epg_item,
				list) {

			@Override
			protected void convert(AdapterHelper helper, String gg) {
				if (!TextUtils.isEmpty(gg)) { // 标题
					helper.setText(R.id.room_epg_tv_epg, gg);
				}
			}
		};
		// The list becomes visible only if a string was buffered before initData; otherwise the
		// layout's own visibility is kept.
		if (list.size() > 0) {
			mListView.setVisibility(View.VISIBLE);
		}
		mListView.setAdapter(adapter);
	}

	/**
	 * 关闭公告
	 */
	public void clear() {
		if (!isAdded() || adapter == null) {
			list.clear();
		} else {
			adapter.clear();
		}
	}

	/**
	 * 接收 公告
	 */
	public void ReceiveVideoNotice(String s) {
		// Clearing before adding keeps the buffered list at one entry, matching the replaceAll
		// used once the adapter exists.
		if (!isAdded() || adapter == null) {
			list.clear();
			list.add(s);
		} else {
			adapter.replaceAll(Collections.singletonList(s));
			mListView.setVisibility(View.VISIBLE);
		}
	}

}
