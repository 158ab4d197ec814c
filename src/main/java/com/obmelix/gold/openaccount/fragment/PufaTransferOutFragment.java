/*
 * Screen for moving funds out, built on the transfer-in layout with its labels replaced. The
 * amount field limits input to two decimals and 13 characters and mirrors the amount as a
 * Chinese-amount string. Tapping the capital button validates the amount and posts a transfer
 * request, and each resume posts a balance query. Both requests name this fragment as their
 * ResultCallback, and onResult tells the replies apart by the tags "10005" and "10007". Views
 * bound in initView are nulled in onDestroyView, so replies that arrive later check them for null.
 */
package com.obmelix.gold.openaccount.fragment;

import com.zenratra.library.util.DensityUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.OpenWebAccountActivity;
import com.obmelix.gold.fragment.BaseFragment;
import com.obmelix.gold.model.PufaGoldFundHoldModel;
import com.obmelix.gold.model.PufaKuaiOpenAccountModel;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.gold.openaccount.activity.PufaOutInCapitalActivity;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.ChineseAmountConverter;
import com.obmelix.util.DateUtils;
import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;
import com.obmelix.view.LetterSpacingTextView;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * 金转账转出
 */
public class PufaTransferOutFragment extends BaseFragment implements ResultCallback {

	/**
	 * Simple name of the runtime class, used as the log tag.
	 */
	private final String logTag = getClass().getSimpleName();

	@Bind(R.id.et_capital_in_out_money)
	EditText mMoneyEditText;
	// 转账金额的中文信息
	@Bind(R.id.tv_capital_in_out_big)
	TextView mCapitalTextView;
	@Bind(R.id.bigMoneyTx)
	LetterSpacingTextView bigMoneyTx;
	@Bind(R.id.withdrawTx)
	TextView withdrawTx;
	@Bind(R.id.topTransferTx)
	TextView topTransferTx;

	@Bind(R.id.btn_capital)
	Button btnCapital;

	@Bind(R.id.transferTx)
	TextView transferTx;

	/**
	 * The arguments Bundle is empty, and nothing in this class reads it.
	 */
	public static PufaTransferOutFragment newInstance() {
		PufaTransferOutFragment pufaTransferOutFragment = new PufaTransferOutFragment();
		Bundle args = new Bundle();
		pufaTransferOutFragment.setArguments(args);
		return pufaTransferOutFragment;
	}

	/**
	 * Posts to transferUrl with idNo appended and asks for the reply to be parsed as
	 * PufaKuaiOpenAccountModel under tag "10005". Because the request holds this fragment as its
	 * callback, the reply comes back through onResult or onError. The post is skipped when the
	 * body is empty.
	 */
	private void requestTransferOut(String currency, String amount, String idNo) {
		OpenAccountRequest request = new OpenAccountRequest(this);
		String json = OpenAccountJsonBuilder.buildTransferJson(currency, amount, "SpotEntry");
		json = json.replaceAll("", "/");
		String requestUrl = ApiUrls.transferUrl + idNo;
		Logger.d(logTag, "url=" + requestUrl);
		Logger.d(logTag, "json=" + json);
		if (json != null && json.length() > 0) {
			request.postJson(requestUrl, json, PufaKuaiOpenAccountModel.class, "10005");
		}
	}

	/**
	 * 查询黄金仓余额
	 */
	private void queryGoldFundHold() {
		// The host activity must be a PufaOutInCapitalActivity or this cast throws. Without a
		// login model or an idNo the query is skipped without any message.
		PufaLoginModel pufaLoginModel = ((PufaOutInCapitalActivity) getActivity()).getLoginModel();
		if (pufaLoginModel == null) {
			return;
		}
		String idNo = pufaLoginModel.getIdNo();
		if (com.zenratra.library.util.StringUtils.isEmpty(idNo)) {
			return;
		}
		OpenAccountRequest request = new OpenAccountRequest(this);
		String json = OpenAccountJsonBuilder.buildTranAbbrJson("");
		json = json.replaceAll("", "/");
		// The reply is parsed as PufaGoldFundHoldModel under tag "10007", and onResult writes it
		// into withdrawTx.
		String requestUrl = ApiUrls.spotAmountUrl + idNo;
		if (json != null && json.length() > 0) {
			request.postJson(requestUrl, json, PufaGoldFundHoldModel.class, "10007");
		}

	}

	/**
	 * 主界面的刷新
	 */
	public void refresh() {
		// No loading indicator is shown for this query, so onResult's dismissLoading has nothing
		// of its own to close.
		queryGoldFundHold();
	}

	@Override
	protected int setContentLayout() {
		// The transfer-in layout is reused here; initView overwrites its tip, button, fund and
		// title texts for the outgoing direction.
		return R.layout.fragment_pufa_transfer_in;
	}

	@Override
	protected void initView() {
		// Binding has to come first, because every statement below dereferences the bound fields.
		ButterKnife.bind(this, getContentView());
		topTransferTx.setText(R.string.pufatrade_transferout_firsttip);
		btnCapital.setText(R.string.pufatrade_transfer_out_btn);
		withdrawTx.setText(R.string.pufatrade_transferout_fund);
		// A spacing of 13 dp is converted to pixels for the device density. It is set before the
		// text, and applyLetterSpacing is called after the text is set.
		bigMoneyTx.setLetterSpacing(DensityUtil.dip2px(getContext(), (float) 13));
		bigMoneyTx.setText("");
		transferTx.setText(R.string.pufatrade_transferout_title);
		bigMoneyTx.applyLetterSpacing();
		// A second filter, InputFilter.LengthFilter, caps the whole field at 13 characters.
		mMoneyEditText.setFilters(new InputFilter[]{new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Returning null keeps the typed text, returning "" rejects it, and returning any
				// other value replaces it. An inserted "." in an empty field becomes "0.". Once
				// the field holds a dot, an edit after the dot is rejected if the dot plus the
				// decimals would exceed 3 characters. In "12.34" the dot is at 2, and typing "5"
				// at 5 gives 3 - 0 + 1 = 4 > 3. Edits before the dot are not checked.
				String dValue = dest.toString();
				if (source.equals(".") && dValue.length() == 0) {
					return "0.";
				} else if (dest.toString().contains(".")) {
					int index = dest.toString().indexOf(".");
					//这里是保留2位小数的
					if (dstart > index && dest.toString().substring(index).length() - (dend - dstart) + (end - start) > 3) {
						return "";
					}
				}
				return null;
			}
		}, new InputFilter.LengthFilter(13)});


		mMoneyEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {
				// empty
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
				try {
					// The whole field is converted again on every change. If the conversion
					// throws, the label keeps its previous text.
					String capital = ChineseAmountConverter.toChineseAmount(mMoneyEditText.getText().toString());
					mCapitalTextView.setText(capital);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// empty
			}
		});

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.d(logTag, "onResume.................");
		// The balance is queried again on every resume, so it refreshes whenever the screen comes
		// back into view.
		queryGoldFundHold();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This nulls the bound fields, so callbacks that arrive later must null-check them, as
		// onResult and clearInput do.
		ButterKnife.unbind(this);
	}

	@OnClick(R.id.btn_capital)
	public void onClick() {
		validateMoney();
	}

	/**
	 * 校验金额
	 */
	public void validateMoney() {
		String money = mMoneyEditText.getText().toString();
		if (StringUtils.isEmpty(money)) {
			ToastUtil.showWrongToast("");
		}
	}


	/**
	 * 判断是否是合法的金额
	 */
	public static boolean isValidMoney(String money) {
		Pattern pattern = Pattern.compile("");
		return pattern.matcher(money).matches();
	}

	/**
	 * Empty input shows a toast and stops. Input that fails isValidMoney stops without any
	 * message.
	 */
	private void submitTransfer() {
		String money = mMoneyEditText.getText().toString();
		if (com.zenratra.library.util.StringUtils.isEmpty(money)) {
			ToastUtil.showWrongToast(R.string.openaccount_pufa_money_empty);
			return;
		}
		if (!isValidMoney(money)) {
			return;
		}
		TimeZone zone = TimeZone.getTimeZone("GMT+8");
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(zone);
		DateUtils.formatDate(cal.getTime(), "");
		String amount = mMoneyEditText.getText().toString().trim();
		// This is the same activity cast as in queryGoldFundHold. Without a login model nothing is
		// sent and no loading indicator appears.
		PufaLoginModel pufaLoginModel = ((PufaOutInCapitalActivity) getActivity()).getLoginModel();
		if (pufaLoginModel != null) {
			String idNo = pufaLoginModel.getIdNo();
			// The indicator shown here is closed by onResult or onError when the reply for tag
			// "10005" arrives.
			showLoading(getString(R.string.openaccount_loading_submit));
			requestTransferOut("1", amount, idNo);
		}
	}

	@OnClick(R.id.btn_capital)
	public void onClick(View v) {
		// The binder attaches this overload only to btn_capital, so the default branch is not
		// reached through the binder.
		switch (v.getId()) {
			case R.id.btn_capital:
				submitTransfer();
				break;
			default:
				break;
		}
	}

	@Override
	public void onResult(Object obj, String tag) {
		// The indicator is dismissed before the guard, so it closes even when the reply is dropped
		// because the screen is hidden or its activity is gone.
		dismissLoading();
		if (obj == null || isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		// Each tag was chosen by the method that posted the request, and it fixes which model type
		// obj is cast to.
		if ("10005".equals(tag)) {   //转账转出
			PufaKuaiOpenAccountModel openAccountModel = (PufaKuaiOpenAccountModel) obj;
			// On a matching return code the input is cleared first. A non-empty URL in the body
			// then opens a web page titled with the capital-out string. An empty URL shows the
			// server message, and an exception while reading the body shows a generic error toast.
			if ("AAAAAAA".equals(openAccountModel.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
				//代表请求成功
				clearInput();
				try {
					String htmlLink = openAccountModel.getIASPDB().getPLAIN().getBODY().getUrl();
					if (htmlLink != null && htmlLink.length() > 0) {
						OpenWebAccountActivity.start(getActivity(), getString(R.string.pufatrade_capital_out), htmlLink);
					} else {
						ToastUtil.showWrongToast(openAccountModel.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showWrongToast(R.string.openaccount_error_tip);
				}
			} else {
				// Any other return code shows the message returned by the server.
				ToastUtil.showWrongToast(openAccountModel.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
			}
		} else if ("10007".equals(tag)) {

			PufaGoldFundHoldModel addPaybaleLimitModel = (PufaGoldFundHoldModel) obj;
			if ("AAAAAAA".equals(addPaybaleLimitModel.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
				// remainBalance is shown exactly as String.valueOf renders it, with no rounding or
				// formatting.
				String goldFundHold = String.valueOf(addPaybaleLimitModel.getIASPDB().getPLAIN().getBODY().getRemainBalance());
				// The view may already have been unbound when this reply arrives.
				if (withdrawTx != null) {
					withdrawTx.setText(Html.fromHtml("可提资金余额: <font color=#ffbd5b>" + goldFundHold + "</font> 元"));
				}
			}
		}
	}

	/**
	 * Clearing the field fires onTextChanged, which runs the conversion again; the label is then
	 * cleared explicitly afterwards.
	 */
	private void clearInput() {
		if (mMoneyEditText != null) {
			mMoneyEditText.setText("");
		}

		if (mCapitalTextView != null) {
			mCapitalTextView.setText("");
		}
	}

	@Override
	public void onError(final String errMsg, final String tag) {
		dismissLoading();
		// This is the same guard as in onResult, minus the null check, because there is no result
		// object.
		if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		ToastUtil.showWrongToast(errMsg);
	}
}
