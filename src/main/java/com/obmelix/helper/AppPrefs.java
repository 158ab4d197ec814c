/*
 * Persists login details, version counters and first-run flags in one private SharedPreferences
 * file named "saveInfo", through a lazily created singleton. The constructor fills the static
 * preferences and editor fields, so getInstance must run before any other method touches them.
 * Every setter writes through that one shared editor and commits synchronously, so the value is on
 * disk when the setter returns. The setters for password, account, token, openId and search
 * history remove the key when given null rather than storing it. Getters read straight from
 * preferences, with either a caller-supplied default or a fixed one.
 */
package com.obmelix.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvaro.BaseApplication;

public class AppPrefs {
	/**
	 * Volatile so that the double-checked lock in getInstance never hands out a half-built
	 * instance to another thread.
	 */
	private static volatile AppPrefs	instance;
	/**
	 * Static and assigned only in the constructor; it stays null until getInstance has run once.
	 */
	private static SharedPreferences	preferences;
	/**
	 * A single editor is created once and reused by every setter, so each put or remove is
	 * followed by commit to flush it.
	 */
	private static SharedPreferences.Editor	editor;

	private static String				loginHostAddressKey		= "LAST_LOGIN_HOST_ADDRESS";
	private static String				textHostAddressKey		= "LAST_TEXT_HOST_ADDRESS";

	private static String				lastUserIdKey			= "LOGIN_LAST_USERID";
	private static String				lastUsernameKey			= "LOGIN_LAST_USERNAME";
	private static String				lastPasswordKey			= "LOGIN_LAST_PASSWORD";
	private static String				tradeLoginUsernameKey	= "TRADE_LOGIN_USERNAME";
	private static String				lastTypeKey				= "LOGIN_LAST_TYPE";
	private static String				lastTokenKey			= "LOGIN_LAST_TOKEN";
	private static String				lastOpenIdKey			= "LOGIN_LAST_OPENID";
	private static String				lastPlatformKey			= "LOGIN_LAST_PLATFORM";
	private static String				lastAccountKey			= "LOGIN_LAST_ACCOUNT";
	private static String				liveLastFirstKey		= "live_last_frist";
	private static String				searchHistoryKey		= "SEARCH_HISTORY";
	private static String				introVersionKey			= "INTRO_VERSION";

	private static String				videoHwDecodeKey		= "SHARED_KEY_VIDEO_HW_DECODE";

	private static String				externalMediaVersionKey		= "EXTERNAL_MEDIA_VERSION";
	private static String				externalProtocolVersionKey	= "EXTERNAL_PROTOCAL_VERSION";

	
	private static String				externalNewsLastIdKey	= "EXTERNAL_NEWS_LASTID";
	private static String 				crashTimeKey 			= "CRASH_TIME";
	private static String 				giftButtonLocationXKey  = "GIFT_BUTTON_LOCATION_X";
	private static String 				giftButtonLocationYKey  = "GIFT_BUTTON_LOCATION_Y";

	private static String 				testModeKey  = "IS_TEST_MODE";
	private static String 				optionStockFirstKey 	 = "option_stock_first";
	private static String 				liveServiceFirstKey 	 = "live_service_first";
	private static String 				liveFirstRegisterKey 	 = "live_first_register";
	/**
	 * The first call builds the instance from the application context; later calls return the same
	 * object without locking.
	 */
	public static AppPrefs getInstance() {
		if (instance == null) {
			synchronized (AppPrefs.class) {
				if (instance == null) {
					instance = new AppPrefs(BaseApplication.getInstance());
				}
			}
		}
		return instance;
	}

	private AppPrefs(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app; every key below lives in this one
		// file.
		preferences = context.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public void setLastUserId(int userId) {
		editor.putInt(lastUserIdKey, userId);
		editor.commit();
	}

	public void setLastUsername(String username) {
		editor.putString(lastUsernameKey, username);
		editor.commit();
	}

	/**
	 * Passing null deletes the key, so a later getLastPassword returns the caller's default
	 * instead of a stored value.
	 */
	public void setLastPassword(String password) {
		if (password == null) {
			editor.remove(lastPasswordKey);
		} else {
			editor.putString(lastPasswordKey, password);
		}
		editor.commit();
	}

	public void setLastAccount(String account) {
		if (account == null) {
			editor.remove(lastAccountKey);
		} else {
			editor.putString(lastAccountKey, account);
		}
		editor.commit();
	}

	public void setLastType(int type) {
		editor.putInt(lastTypeKey, type);
		editor.commit();
	}

	public void setLastPlatform(int platform) {
		editor.putInt(lastPlatformKey, platform);
		editor.commit();
	}

	public void setLastToken(String token) {
		if (token == null) {
			editor.remove(lastTokenKey);
		} else {
			editor.putString(lastTokenKey, token);
		}
		editor.commit();
	}

	public void setLastOpenId(String openId) {
		if (openId == null) {
			editor.remove(lastOpenIdKey);
		} else {
			editor.putString(lastOpenIdKey, openId);
		}
		editor.commit();
	}

	public int getLastUserId(int defaultValue) {
		return preferences.getInt(lastUserIdKey, defaultValue);
	}

	public String getLastUsername(String defaultValue) {
		return preferences.getString(lastUsernameKey, defaultValue);
	}

	public String getLastPassword(String defaultValue) {
		return preferences.getString(lastPasswordKey, defaultValue);
	}

	/**
	 * Unlike most getters here, there is no default parameter: an absent account yields null.
	 */
	public String getLastAccount() {
		return preferences.getString(lastAccountKey, null);
	}

	public int getLastType(int defaultValue) {
		return preferences.getInt(lastTypeKey, defaultValue);
	}

	public int getLastPlatform(int defaultValue) {
		return preferences.getInt(lastPlatformKey, defaultValue);
	}

	public String getLastToken(String defaultValue) {
		return preferences.getString(lastTokenKey, defaultValue);
	}

	public String getLastOpenId(String defaultValue) {
		return preferences.getString(lastOpenIdKey, defaultValue);

	}

	public void setSearchHistory(String history) {
		if (history == null) {
			editor.remove(searchHistoryKey);
		} else {
			editor.putString(searchHistoryKey, history);
		}
		editor.commit();
	}

	public String getSearchHistory() {
		return preferences.getString(searchHistoryKey, null);
	}

	/**
	 * Paired with getIntroVersion, which returns 0 when nothing has been stored yet.
	 */
	public void setIntroVersion(int version) {
		editor.putInt(introVersionKey, version);
		editor.commit();
	}

	public int getIntroVersion() {
		return preferences.getInt(introVersionKey, 0);
	}

	public void setTestMode(boolean value) {
		editor.putBoolean(testModeKey, value);
		editor.commit();
	}

	/**
	 * Defaults to false, so test mode is off until setTestMode(true) is committed.
	 */
	public boolean isTestMode() {
		return preferences.getBoolean(testModeKey, false);
	}

	public void setExternalMediaVersion(int value) {
		editor.putInt(externalMediaVersionKey, value);
		editor.commit();
	}

	public int getExternalMediaVersion() {
		return preferences.getInt(externalMediaVersionKey, 0);
	}

	public void setExternalProtocolVersion(int value) {
		editor.putInt(externalProtocolVersionKey, value);
		editor.commit();
	}

	public int getExternalProtocolVersion() {
		return preferences.getInt(externalProtocolVersionKey, 0);
	}

	/**
	 * Returns 0 when no id has been saved.
	 */
	public int getExternalNewsLastId() {
		return preferences.getInt(externalNewsLastIdKey, 0);
	}

	public void setExternalNewsLastId(int lastId) {
		editor.putInt(externalNewsLastIdKey, lastId);
		editor.commit();
	}

	public void setTradeLoginUsername(String username) {
		editor.putString(tradeLoginUsernameKey, username);
		editor.commit();
	}

	public String getTradeLoginUsername(String defaultValue) {
		return preferences.getString(tradeLoginUsernameKey, defaultValue);
	}

	public void setOptionStockFirst(boolean isFirst) {
		editor.putBoolean(optionStockFirstKey, isFirst);
		editor.commit();
	}

	/**
	 * Defaults to true, so a fresh install counts as first time until setOptionStockFirst(false)
	 * is stored.
	 */
	public boolean isOptionStockFirst() {
		return preferences.getBoolean(optionStockFirstKey, true);
	}

	public void setLiveServiceFirst(boolean isFirst) {
		editor.putBoolean(liveServiceFirstKey, isFirst);
		editor.commit();
	}

	/**
	 * Same pattern: true until setLiveServiceFirst(false) is committed.
	 */
	public boolean isLiveServiceFirst() {
		return preferences.getBoolean(liveServiceFirstKey, true);
	}

	public void setLiveFirstRegister(boolean isFirst) {
		editor.putBoolean(liveFirstRegisterKey, isFirst);
		editor.commit();
	}

	/**
	 * True until setLiveFirstRegister(false) is stored.
	 */
	public boolean isLiveFirstRegister() {
		return preferences.getBoolean(liveFirstRegisterKey, true);
	}
}
