/*
 * Runs a form for opening a gold or stock account. On initData it fetches a list of gift numbers
 * from the server, or falls back to a fixed list on error, and builds a GiftNumberPopup from it;
 * tapping the gift row shows that popup and a chosen value replaces the label. Submitting
 * validates name, phone and QQ in turn, shows a loading state and sends a GET request built from
 * the form fields. The success callback opens a web page for the account type, while the error
 * callbacks hide the loading state. getAccountType is the protected hook that selects between the
 * gold and stock flows.
 */
package com.obmelix.gold.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelix.callback.TextBinder;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.OpenWebAccountActivity;
import com.obmelix.gold.model.OpenAccountModel;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.VolleyHelper;
import com.obmelix.helper.ToastUtil;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;
import com.zenratra.library.widget.EditTextWithClearBtn;
import com.obmelix.view.popup.GiftNumberPopup;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class OpenGoldAccountFragment extends ProgressFragment implements
		GiftNumberPopup.OnNumberSelectedListener {

	@Bind(R.id.openaccount_et_username)
	EditTextWithClearBtn openaccountEtUsername;
	@Bind(R.id.openaccount_et_qq)
	EditTextWithClearBtn openaccountEtQq;
	@Bind(R.id.openaccount_et_phonenumber)
	EditTextWithClearBtn registerEtPhone;
	@Bind(R.id.gift_tv_number)
	TextView giftTvNumber;
	
	@Bind(R.id.main_home)
	RadioButton mainYesRbtn;
	@Bind(R.id.main_live)
	RadioButton mainNoRbtn;
	
	@Bind(R.id.open_step1)
	protected TextView openStep1;
	@Bind(R.id.open_step2)
	protected TextView openStep2;
	@Bind(R.id.open_step3)
	protected TextView openStep3;
	@Bind(R.id.open_step4)
	protected TextView openStep4;
	
	/**
	 * getAccountType returns one of these two values; both requestOpenAccount and requestSuccess
	 * compare against them to choose labels and URLs.
	 */
	protected final int goldType = 1;
	protected final int stockType = 2;

	/**
	 * Holds the handle returned by RequestTask.call for the latest submit.
	 */
	private String requestHandle;
	private GiftNumberPopup giftPopup;

	private final String logTag = getClass().getSimpleName();
	@Override
	protected int setContentLayout() {
		return R.layout.fragment_openaccount;
	}
	
	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		VolleyHelper.getInstance().request(ApiUrls.getInviteCode2Url(), null,
				"request_invitecode", new TextBinder() {

					@Override
					public void bind(Object obj) {
						// The reply can arrive after the fragment has left the screen, so the
						// callback returns early instead of touching views or the activity.
						if (isDetached() || isHidden()
								|| getActivity() == null
								|| getActivity().isFinishing()) {
							return;
						}
						JSONObject json = (JSONObject) obj;
						try {
							if (json != null) {
								// The server field is one comma-separated string; an empty value
								// leaves the popup unbuilt, while a missing key throws and is
								// handled below as an error.
								String data = json.getString("openCountInviteCode2");
								if (!StringUtils.isEmpty(data)) {
									String[] items = data.split(",");
									if (items != null && items.length != 0) {
										List<String> giftArray = Arrays.asList(items);
										showGiftPopup(getActivity(), giftArray);
									}
								}
							} else {
								Logger.debug(logTag,
										"request invite code error: data is null");
							}
						} catch (Exception e) {
							Logger.error(logTag,
									"request invite code error:" + e.toString());
							// Parse failures reuse the error path so the fixed fallback list is
							// still offered.
							bindText(-1, e.toString());
						}
					}

					@Override
					public void bindText(int code, String text) {
						Logger.error(logTag, "request gift error: code="
								+ code + "message=" + text);
						if (isDetached() || getActivity() == null
								|| getActivity().isFinishing()
								|| giftTvNumber == null) {
							return;
						}
						// Fixed list of five values used when the server list cannot be read.
						List<String> giftArray = new ArrayList<String>();
						giftArray.add("100");
						giftArray.add("116");
						giftArray.add("118");
						giftArray.add("168");
						giftArray.add("188");
						showGiftPopup(getActivity(), giftArray);
					}
				});

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binding here, after the superclass inflates the layout, is what fills the @Bind fields
		// used by every handler below; onDestroyView unbinds them.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	private boolean checkUsername() {
		return validateUsername(openaccountEtUsername.getText().toString());
	}

	private boolean validateUsername(String username) {
		boolean result = false;
		if (StringUtils.isEmpty(username)) {
			ToastUtil.showWrongToast(R.string.register_error_username_empty);
		} else {
			// Accepts a whole name of 1 to 20 Latin letters, or of 1 to 10 ideographs in U+4E00 to
			// U+9FA5.
			Pattern pattern = Pattern.compile("^([a-zA-Z]{1,20}|[\u4E00-\u9FA5]{1,10})$");
			Matcher matcher = pattern.matcher(username);
			// find() is used, but the ^ and $ anchors still force the whole input to match.
			if (matcher.find()) {
				result = true;
			} else {
				ToastUtil.showWrongToast(R.string.openaccount_truename);
			}
		}
		return result;
	}

	private boolean checkPhone() {
		return validatePhone(registerEtPhone.getText().toString());
	}

	private boolean validatePhone(String phone) {
		boolean result = false;
		if (StringUtils.isEmpty(phone)) {
			ToastUtil.showWrongToast(R.string.register_error_phone_empty);
		} else {
			// Requires exactly 11 digits starting with 1 whose second digit is 3, 4, 5, 7 or 8; a
			// 10-digit entry, or one whose second digit is 6, is rejected.
			Pattern pattern = Pattern
					.compile("^[1](3|4|5|7|8)[0-9]{9}$");
			Matcher matcher = pattern.matcher(phone);
			if (matcher.find()) {
				result = true;
			} else {
				ToastUtil.showWrongToast(R.string.register_error_phone_wrong);
			}
		}
		return result;
	}

	private boolean checkQq() {
		return validateQq(openaccountEtQq.getText().toString());
	}

	private boolean validateQq(String qq) {
		boolean result = false;
		if (StringUtils.isEmpty(qq)) {
			ToastUtil.showWrongToast(R.string.openaccount_qq_empty);
		} else {
			// Accepts 5 to 12 digits with no leading zero: "12345" passes, "01234" and "1234"
			// fail.
			Pattern pattern = Pattern
					.compile("^[1-9][0-9]{4,11}$");
			Matcher matcher = pattern.matcher(qq);
			if (matcher.find()) {
				result = true;
			} else {
				ToastUtil.showWrongToast(R.string.openaccount_qq_error);
			}
		}
		return result;
	}

	public void showGiftPopup(Activity activity, List<String> giftArray) {
		// The popup is built only once; a later call keeps the first list, and the label is reset
		// to "100" on every call.
		if (giftPopup == null) {
			giftPopup = new GiftNumberPopup(activity, giftArray);
			giftPopup.setOnNumberSelectedListener(this);
		}
		giftTvNumber.setText("100");
	}

	private void showGiftPopupAt(View anchor) {
		if (giftPopup != null) {
			giftPopup.show(anchor);
		}
	}

	@Override
	public void onNumberSelected(int value) {
		giftTvNumber.setText(String.valueOf(value));
	}
	
	private void submitAccount() {
		// && stops at the first failing check, so only one error toast shows at a time.
		boolean validated = checkUsername() && checkPhone() && checkQq();
		if (validated) {
			showLoading(getString(R.string.openaccount_loading_submit));
			requestOpenAccount();
		}
	}

	protected int getAccountType() {
		return goldType;
	}

	private void requestOpenAccount() {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(ApiUrls.getCmsBaseUrl());
			// The user name and source label are URL-encoded as UTF-8; the phone and QQ are
			// appended as typed, having already passed the digit-only checks above.
			sb.append("Type=insertopeninguser&UserName=");
			sb.append(URLEncoder.encode(
					openaccountEtUsername.getText().toString(), "utf-8"));
			sb.append("&InvitationCode=");
			sb.append(giftTvNumber.getText().toString());
			sb.append("&Tel=");
			sb.append(registerEtPhone.getText().toString());
			sb.append("&QQ=");
			sb.append(openaccountEtQq.getText().toString());
			sb.append("&IsNot=");
			String isNot = (mainYesRbtn.isChecked() ? "0"
					: "1");
			sb.append(isNot);
			sb.append("&SoureType=1&registersoure=");
			// Picks one of two fixed source labels: the first when getAccountType() is goldType,
			// the second otherwise.
			sb.append(URLEncoder.encode((getAccountType() == goldType ? "黄金开户"
					: "股票开户"),
					"utf-8"));
			requestHandle = RequestTask.get(sb.toString()).model(OpenAccountModel.class)
					.tag(OpenGoldAccountFragment.this).call(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestSuccess(String tag, BaseModel result) {
		super.requestSuccess(tag, result);
		// Each of the three request callbacks calls hideLoading to close the state shown by
		// submitAccount.
		hideLoading();
		
            try {
				String pageUrl = "";
				String title = "";
				// A reply of another model type, or one without its object, falls back to the fixed
				// ApiUrls pages.
				if (result instanceof OpenAccountModel
						&& ((OpenAccountModel) result).getObj() != null) {
					OpenAccountModel openModel = (OpenAccountModel) result;
					// Each type reads its own URL from the reply object; an account type other
					// than goldType or stockType leaves title and pageUrl empty.
					if (getAccountType() == this.goldType) {
						title = this
								.getString(R.string.home_gold_openaccount);
						pageUrl = openModel.getObj().getGoldeurl();
					} else if (getAccountType() == this.stockType) {
						title = this
								.getString(R.string.home_stock_openaccount);
						pageUrl = openModel.getObj().getGupiaourl();
					}
				} else {
					if (getAccountType() == this.goldType) {
						title = this
								.getString(R.string.home_gold_openaccount);
						pageUrl = ApiUrls.openAccountPageUrl;
					} else if (getAccountType() == this.stockType) {
						title = this
								.getString(R.string.home_stock_openaccount);
						pageUrl = ApiUrls.securitiesOpenUrl;
					}
				}
				OpenWebAccountActivity.start(this.getContext(), title, pageUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	@Override
	public void requestException(String tag, int what, BaseModel result) {
		Logger.debug(getClass().getSimpleName(), "requestException="
				+ result);
		super.requestException(tag, what, result);
		hideLoading();

		ToastUtil.showWrongToast(result.getMsg());
	}

	@Override
	public void requestError(String tag, int what) {
		Logger.debug(getClass().getSimpleName(),
				"requestError.....................");
		super.requestError(tag, what);
		hideLoading();
	}
	
	private void resetForm() {
		openaccountEtUsername.setText("");
		registerEtPhone.setText("");
		openaccountEtQq.setText("");
		giftTvNumber.setText("100");
	}

	@OnClick({ R.id.gift_ll_number, R.id.openaccount_bt_submit,
			R.id.openaccount_bt_register })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.gift_ll_number:
			showGiftPopupAt(view);
			break;
		case R.id.openaccount_bt_submit:
			submitAccount();
			break;
		case R.id.openaccount_bt_register:
			// Falls through to default, which only breaks, so it behaves as a plain break.
			resetForm();
		default:
			break;
		}
	}


}
