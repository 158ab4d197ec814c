/*
 * Builds and sends account requests: verification codes for registration, password recovery and
 * phone binding, plus registration, binding and password reset. Each method builds a URL from
 * UrlPathHelper and, for most, a JSON body. It passes both to requestData, which sends them
 * through the shared VolleyHelper and turns the reply's "status" field into a CallBack success or
 * error posted via CallBackHelper. Several requests carry a key from the generate*Key methods.
 * Each key is a double MD5 of a query-like string that includes the current date, so the same
 * input gives a different key on another day. The third-party registrations skip requestData and
 * pass the caller's ValueCallBack straight to VolleyHelper.
 */
package com.obmelix.helper;

import com.obmelix.base.CallBack;
import com.obmelix.base.ValueCallBack;
import com.obmelix.util.DateUtil;
import com.obmelix.util.Md5Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountHelper {
	/**
	 * The account goes both into the URL and into the date-based registration key; no JSON body is
	 * built, so requestData receives null params.
	 */
	public static void requestRegisterVerifyCode(String accountNumber, CallBack callBack) {
		String url = UrlPathHelper.getRegisterVerifyCodeUrl(accountNumber, generateRegKey(accountNumber));
		requestData(url, null, "verifycode", callBack);
	}

	public static void requestForgotPasswordVerifyCode(String accountNumber, CallBack callBack) {
		String url = UrlPathHelper.getForgotPasswordVerifyCodeUrl(accountNumber, generateFindKey(accountNumber));
		requestData(url, null, "verifycode", callBack);
	}

	public static void requestPhoneVerifyCode(String phoneNumber, CallBack callBack) {
		JSONObject jsonObject = new JSONObject();
		// The same action value goes into the "action" field and into generateNewPhoneKey, so
		// changing one without the other yields a key built for a different action.
		int action = 3;
		try {
			jsonObject.put("action", action);
			jsonObject.put("pnum", phoneNumber);
			jsonObject.put("key", generateNewPhoneKey(action, phoneNumber));
			jsonObject.put("client", 1);
		} catch (JSONException e) {
			// A failed put only prints the trace; the request below still goes out with whichever
			// fields were set before the failure.
			e.printStackTrace();
		}
		String url = UrlPathHelper.getVerifyCodeUrl();
		requestData(url, jsonObject, "verifycode", callBack);
	}

	/**
	 * Identifies the current phone by user id instead of number, so its key comes from
	 * generateOldPhoneKey, which hashes the user id.
	 */
	public static void requestOldPhoneVerifyCode(int userId, CallBack callBack) {
		JSONObject jsonObject = new JSONObject();
		int action = 4;
		try {
			jsonObject.put("action", action);
			jsonObject.put("userid", userId);
			jsonObject.put("key", generateOldPhoneKey(action, userId));
			jsonObject.put("client", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = UrlPathHelper.getVerifyCodeUrl();
		requestData(url, jsonObject, "verifycode", callBack);
	}

	public static void requestNewPhoneVerifyCode(String phoneNumber, CallBack callBack) {
		JSONObject jsonObject = new JSONObject();
		int action = 5;
		try {
			jsonObject.put("action", action);
			jsonObject.put("pnum", phoneNumber);
			jsonObject.put("key", generateNewPhoneKey(action, phoneNumber));
			jsonObject.put("client", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = UrlPathHelper.getVerifyCodeUrl();
		requestData(url, jsonObject, "verifycode", callBack);
	}

	/**
	 * Unlike the code requests, this body carries the received code and no key.
	 */
	public static void requestVerifyOldPhoneSMS(int userId, String verifyCode, CallBack callBack) {
		JSONObject jsonObject = new JSONObject();
		int action = 4;
		try {
			jsonObject.put("action", action);
			jsonObject.put("userid", userId);
			jsonObject.put("code", verifyCode);
			jsonObject.put("client", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = UrlPathHelper.getVerifySMSUrl();
		requestData(url, jsonObject, "verify_sms", callBack);
	}

	/**
	 * Binding and rebinding share one URL and differ only in the action value, 3 here and 5 in
	 * requestChangeBoundPhone, the same values used by requestPhoneVerifyCode and
	 * requestNewPhoneVerifyCode.
	 */
	public static void requestBoundPhone(int userId, String password, String phoneNumber, String verifyCode,
										 CallBack callBack) {
		JSONObject jsonObject = new JSONObject();
		int action = 3;
		try {
			jsonObject.put("action", action);
			jsonObject.put("userid", userId);
			jsonObject.put("pnum", phoneNumber);
			jsonObject.put("code", verifyCode);
			jsonObject.put("pwd", password);
			jsonObject.put("client", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = UrlPathHelper.getBoundPhoneUrl();
		requestData(url, jsonObject, "boundphone", callBack);
	}

	public static void requestChangeBoundPhone(int userId, String password, String phoneNumber, String verifyCode,
											   CallBack callBack) {
		JSONObject jsonObject = new JSONObject();
		int action = 5;
		try {
			jsonObject.put("action", action);
			jsonObject.put("userid", userId);
			jsonObject.put("pnum", phoneNumber);
			jsonObject.put("code", verifyCode);
			jsonObject.put("pwd", password);
			jsonObject.put("client", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = UrlPathHelper.getBoundPhoneUrl();
		requestData(url, jsonObject, "boundphone", callBack);
	}

	/**
	 * Sends the same body to the same URL as requestVerifyOldPhoneSMS; only the request tag passed
	 * to requestData differs.
	 */
	public static void requestVerifyOldPhone(int userId, String verifyCode,
											 CallBack callBack) {
		JSONObject jsonObject = new JSONObject();
		int action = 4;
		try {
			jsonObject.put("action", action);
			jsonObject.put("userid", userId);
			jsonObject.put("code", verifyCode);
			jsonObject.put("client", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = UrlPathHelper.getVerifySMSUrl();
		requestData(url, jsonObject, "boundphone", callBack);
	}

	/**
	 * The key is recomputed here from the phone number and the current date, not reused from the
	 * verification-code request.
	 */
	public static void requestRegister(String phoneNumber, String password, String verifyCode, CallBack callBack) {
		String url = UrlPathHelper.getRegisterUrl();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", 1);
			jsonObject.put("account", phoneNumber);
			jsonObject.put("pwd", password);
			jsonObject.put("vcode", verifyCode);
			jsonObject.put("key", generateRegKey(phoneNumber));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestData(url, jsonObject, "register", callBack);
	}

	/**
	 * These three reply through the caller's ValueCallBack directly, so the caller receives the
	 * unparsed response object, and no status check or CallBackHelper posting happens.
	 */
	public static void requestQQRegister(String openId, String accessToken, ValueCallBack valueCallBack) {
		String url = UrlPathHelper.getQQRegisterUrl(openId, accessToken);
		VolleyHelper.getInstance().requestJsonObject(url, null, "qq_register", valueCallBack);
	}

	public static void requestWeiboRegister(String openId, String accessToken, ValueCallBack valueCallBack) {
		String url = UrlPathHelper.getWeiboRegisterUrl(openId, accessToken);
		VolleyHelper.getInstance().requestJsonObject(url, null, "qq_register", valueCallBack);
	}

	public static void requestWeixinRegister(String accessCode, ValueCallBack valueCallBack) {
		String url = UrlPathHelper.getWeixinRegisterUrl(accessCode);
		VolleyHelper.getInstance().requestJsonObject(url, null, "qq_register", valueCallBack);
	}

	/**
	 * Example: account "123" hashes "action=reg&account=123&date=" followed by today's yyyyMMdd
	 * string, then hashes that digest again; field order and separators are part of the hashed
	 * text, so reordering them changes the key.
	 */
	public static String generateRegKey(String phoneNumber) {
		String current = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
		return Md5Utils.md5(Md5Utils.md5("action=reg&account=" + phoneNumber + "&date=" + current));
	}

	/**
	 * Same scheme as generateRegKey, with "find" in place of "reg".
	 */
	public static String generateFindKey(String accountNumber) {
		String current = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
		return Md5Utils.md5(Md5Utils.md5("action=find&account=" + accountNumber + "&date=" + current));
	}


	/**
	 * Here the date comes before the phone number: for action 3 and number "123", the hashed text
	 * is "action=3&date=", then today's yyyyMMdd string, then "&pnum=123".
	 */
	public static String generateNewPhoneKey(int action, String phoneNumber) {
		String current = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
		return Md5Utils.md5(Md5Utils.md5("action=" + action + "&date=" + current + "&pnum=" + phoneNumber));
	}

	public static String generateOldPhoneKey(int action, int userId) {
		String current = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
		return Md5Utils.md5(Md5Utils.md5("action=" + action + "&date=" + current + "&userid=" + userId));
	}

	/**
	 * Neither this method nor requestCommitNewPassword sends a key, and both name the field
	 * "phone" rather than "account".
	 */
	public static void requestValidateVerifyCode(String accountNumber, String verifyCode, CallBack callBack) {
		String url = UrlPathHelper.getForgotPasswordCheckVerifyCodeUrl();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("phone", accountNumber);
			jsonObject.put("code", verifyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestData(url, jsonObject, "forgot_password", callBack);
	}

	public static void requestCommitNewPassword(String accountNumber, String password, CallBack callBack) {
		String url = UrlPathHelper.getForgotPasswordCommitPasswordUrl();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("phone", accountNumber);
			jsonObject.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestData(url, jsonObject, "forgot_password", callBack);
	}

	/**
	 * Adapts the JSON reply to a CallBack: status 0 gives onSuccess, and any other status gives
	 * onError with the reply's "info" text.
	 */
	private static void requestData(String url, JSONObject params, String requestTag, final CallBack callBack) {
		VolleyHelper.getInstance().requestJsonObject(url, params, requestTag, new ValueCallBack() {
			@Override
			public void onSuccess(Object object) {
				JSONObject jsonObject = (JSONObject) object;
				// status 0 means success; a missing status counts as failure
				int status = jsonObject.optInt("status", 1);
				try {
					if (status == 0) {
						CallBackHelper.postCallBackSuccess(callBack);
					} else {
						// getString throws when "info" is missing, which lands in the catch below.
						String message = jsonObject.getString("info");
						CallBackHelper.postCallBackError(callBack, status, message);
					}
				} catch (Throwable e) {
					// Any failure while reading the reply, such as a missing "info", is reported
					// with the status already read and a fixed message, so the caller still gets a
					// result.
					e.printStackTrace();
					CallBackHelper.postCallBackError(callBack, status, "未知错误");
				}
			}

			// Transport errors from VolleyHelper are forwarded unchanged, also posted through
			// CallBackHelper.
			@Override
			public void onError(int status, String message) {
				CallBackHelper.postCallBackError(callBack, status, message);
			}
		});
	}
}
