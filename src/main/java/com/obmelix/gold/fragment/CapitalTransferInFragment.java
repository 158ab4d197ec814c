/*
 * Bank transfer-in screen built on CapitalBaseInOutFragment. It hides the second and third tip
 * views, reports access way 1 to the base class, and supplies the callback that handles the submit
 * result.
 */
package com.obmelix.gold.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.gold.activity.CapitalActivity;
import com.obmelix.gold.contract.BaseTradePresenter.ResponseCallback;
import com.obmelix.util.DialogUtil;

/**
 * 银行转入
 * 
 */
public class CapitalTransferInFragment extends CapitalBaseInOutFragment {

	public static CapitalTransferInFragment newInstance() {
		return new CapitalTransferInFragment();
	}

	@Override
	protected void initView() {
		super.initView();
		mTipsView2.setVisibility(View.GONE);
		mTipsView3.setVisibility(View.GONE);
	}

	@Override
	public void submitTransfer() {
		super.submitTransfer();
	}

	@Override
	public int getAccessWay() {
		return 1;
	}

	/**
	 * On success the amount and password fields are cleared, a dialog shows the server's result
	 * text, and a CapitalActivity host is asked to reload capital. On failure only the dialog
	 * appears, with the same result text.
	 */
	@Override
	public ResponseCallback getRequestCallback() {
		return new ResponseCallback() {
			@Override
			public void onResponse(JSONObject parsed, Object locals, String status, String result, boolean success) {
				if (success) {
					mMoneyEditText.setText("");
					mPasswordEditText.setText("");
					DialogUtil.showDialog(getActivity(), "转入成功", result, null);
					FragmentActivity act = getActivity();
					if (act != null && act instanceof CapitalActivity) {
						((CapitalActivity) act).reloadCapital();
					}
				} else {
					DialogUtil.showDialog(getActivity(), "转入失败", result, null);
				}
			}
		};
	}
}
