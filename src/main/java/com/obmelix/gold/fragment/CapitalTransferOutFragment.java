/*
 * Bank transfer-out screen on CapitalBaseInOutFragment that caps the entered amount at a limit
 * passed in when the fragment is created. newInstance stores the limit in the arguments, initView
 * reads and displays it, and submitTransfer checks the input against it before handing off to the
 * base class. Access way 2 and a result callback complete what the base class asks for.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.gold.activity.CapitalActivity;
import com.obmelix.gold.contract.BaseTradePresenter.ResponseCallback;
import com.obmelix.helper.ToastHelper;
import com.obmelix.util.DialogUtil;
import com.obmelix.util.StringUtils;

/**
 * 银行转出
 * 
 */
public class CapitalTransferOutFragment extends CapitalBaseInOutFragment {

	/**
	 * Upper bound for the entered amount, read from the arguments in initView.
	 */
	private double money;

	public static CapitalTransferOutFragment newInstance(double money) {
		CapitalTransferOutFragment fragment = new CapitalTransferOutFragment();
		Bundle args = new Bundle();
		args.putDouble("PARAM_MONEY", money);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initView() {
		super.initView();
		mTipsView1.setVisibility(View.GONE);
		// The arguments exist only when the fragment comes from newInstance. The limit is shown
		// through string concatenation, so 1500 appears as "1500.0".
		money = getArguments().getDouble("PARAM_MONEY");
		mEnableMoneyTextView.setText(money + "");
	}

	@Override
	public void submitTransfer() {
		// 检查余额
		String moneyStr = mMoneyEditText.getText().toString();
		try {
			// Only an amount above the available money is blocked. Empty input, or input that does
			// not parse, is logged and still reaches super.submitTransfer().
			if (!StringUtils.isEmpty(moneyStr) && Double.parseDouble(moneyStr) > money) {
				// With money 100, input "150" shows this toast and stops, while "80" continues to
				// the base submit.
				ToastHelper.showWrong("已超出可转出金额");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.submitTransfer();
	}

	@Override
	public int getAccessWay() {
		return 2;
	}

	@Override
	public ResponseCallback getRequestCallback() {
		return new ResponseCallback() {
			@Override
			public void onResponse(JSONObject parsed, Object locals, String status, String result, boolean success) {
				if (success) {
					mMoneyEditText.setText("");
					mPasswordEditText.setText("");
					DialogUtil.showDialog(getActivity(), "转出成功", result, null);
					FragmentActivity act = getActivity();
					if (act != null && act instanceof CapitalActivity) {
						((CapitalActivity) act).reloadCapital();
					}
				} else {
					DialogUtil.showDialog(getActivity(), "转出失败", result, null);
				}
			}
		};
	}
}
