/*
 * Lazily created singleton over one private SharedPreferences file named "saveInfo", opened from
 * the application context. Typed setters and getters exist for login details, search history,
 * versions and first-run flags, and generic ones take any key. Each write goes through one shared
 * editor and is committed at once. Getters supply their own defaults when a key is absent.
 */
package com.obmelix.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvaro.JJCJApplication;

public class SettingsStore {
    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile SettingsStore instance;
    /**
     * Static but assigned in the constructor, so it stays null until getInstance has created the
     * instance.
     */
    private static SharedPreferences.Editor editor;
    private static SharedPreferences prefs;
    private static String lastLoginHostKey = "LAST_LOGIN_HOST_ADDRESS";
    private static String lastTextHostKey = "LAST_TEXT_HOST_ADDRESS";

    private static String loginLastUserIdKey = "LOGIN_LAST_USERID";
    private static String loginLastUsernameKey = "LOGIN_LAST_USERNAME";
    private static String loginLastPasswordKey = "LOGIN_LAST_PASSWORD";
    private static String tradeLoginUsernameKey = "TRADE_LOGIN_USERNAME";
    private static String loginLastTypeKey = "LOGIN_LAST_TYPE";
    private static String loginLastTokenKey = "LOGIN_LAST_TOKEN";
    private static String loginLastOpenIdKey = "LOGIN_LAST_OPENID";
    private static String loginLastPlatformKey = "LOGIN_LAST_PLATFORM";
    private static String loginLastAccountKey = "LOGIN_LAST_ACCOUNT";
    private static String liveLastFirstKey = "live_last_frist";

    private static String searchHistoryKey = "SEARCH_HISTORY";
    private static String introVersionKey = "INTRO_VERSION";
    private static String hwDecodeKey = "SHARED_KEY_VIDEO_HW_DECODE";
    private static String externalMediaVersionKey = "EXTERNAL_MEDIA_VERSION";
    private static String externalProtocolVersionKey = "EXTERNAL_PROTOCAL_VERSION";
	private static String externalNewsLastIdKey = "EXTERNAL_NEWS_LASTID";
	private static String crashTimeKey = "CRASH_TIME";
	private static String giftButtonLocationXKey = "GIFT_BUTTON_LOCATION_X";
	private static String giftButtonLocationYKey = "GIFT_BUTTON_LOCATION_Y";
	private static String testModeKey = "IS_TEST_MODE";
	private static String optionStockFirstKey="option_stock_first";
	private static String liveServiceFirstKey="live_service_first";
	private static String liveFirstRegisterKey="live_first_register";
	/**
	 * The stored key string differs from the field's name; changing the string loses values saved
	 * under the old one.
	 */
	private static String riskNoticeKey="live_first_register2";

    private SettingsStore(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(JJCJApplication.getInstance());
                }
            }
        }

        return instance;
    }

    /**
     * commit writes synchronously on the calling thread; its success result is ignored.
     */
    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        // Returns null when the key was never saved.
        return prefs.getString(key, null);
    }

    public void setUserId(int userid) {
        editor.putInt(loginLastUserIdKey, userid);
        editor.commit();
    }

    public void setLastUsername(String username) {
        editor.putString(loginLastUsernameKey, username);
        editor.commit();
    }

    /**
     * A null password removes the key instead of storing it, so getLastPassword then returns the
     * caller's default.
     */
    public void setLastPassword(String password) {
        if (password == null) {
            editor.remove(loginLastPasswordKey);
        } else {
            editor.putString(loginLastPasswordKey, password);
        }
        editor.commit();
    }

    /**
     * Null removes the stored account, after which getLastAccount returns null.
     */
    public void setLastAccount(String account) {
        if (account == null) {
            editor.remove(loginLastAccountKey);
        } else {
            editor.putString(loginLastAccountKey, account);
        }
        editor.commit();
    }

    public void setLastType(int type) {
        editor.putInt(loginLastTypeKey, type);
        editor.commit();
    }

    public void setLastPlatform(int platform) {
        editor.putInt(loginLastPlatformKey, platform);
        editor.commit();
    }

    public void setLastToken(String token) {
        if (token == null) {
            editor.remove(loginLastTokenKey);
        } else {
            editor.putString(loginLastTokenKey, token);
        }
        editor.commit();
    }

    public void setLastOpenId(String openid) {
        if (openid == null) {
            editor.remove(loginLastOpenIdKey);
        } else {
            editor.putString(loginLastOpenIdKey, openid);
        }
        editor.commit();
    }

    /**
     * defaultValue is returned when no user id has been saved.
     */
    public int getUserId(int defaultValue) {
        return prefs.getInt(loginLastUserIdKey, defaultValue);
    }

    public String getLastUsername(String defaultValue) {
        return prefs.getString(loginLastUsernameKey, defaultValue);
    }

    public String getLastPassword(String defaultValue) {
        return prefs.getString(loginLastPasswordKey, defaultValue);
    }

    public String getLastAccount() {
        return prefs.getString(loginLastAccountKey, null);
    }


    public int getLastType(int defaultValue) {
        return prefs.getInt(loginLastTypeKey, defaultValue);
    }

    public int getLastPlatform(int defaultValue) {
        return prefs.getInt(loginLastPlatformKey, defaultValue);
    }

    public String getLastToken(String defaultValue) {
        return prefs.getString(loginLastTokenKey, defaultValue);
    }

    public String getLastOpenId(String defaultValue) {
        return prefs.getString(loginLastOpenIdKey, defaultValue);
    }

    /**
     * Null removes the history entry instead of saving an empty value.
     */
    public void setSearchHistory(String value) {
        if (value == null) {
            editor.remove(searchHistoryKey);
        } else {
            editor.putString(searchHistoryKey, value);
        }

        editor.commit();
    }

    public String getSearchHistory() {
        return prefs.getString(searchHistoryKey, null);
    }

    public void setIntroVersion(int value) {
        editor.putInt(introVersionKey, value);
        editor.commit();
    }

    /**
     * Returns 0 when never set, so any positive saved version compares as newer.
     */
    public int getIntroVersion() {
        return prefs.getInt(introVersionKey, 0);
    }

    public void setTestMode(boolean value) {
        editor.putBoolean(testModeKey, value);
        editor.commit();
    }

    /**
     * Defaults to false, unlike the generic getBoolean.
     */
    public boolean isTestMode() {
        return prefs.getBoolean(testModeKey, false);
    }
   
    public void setExternalMediaVersion(int value) {
        editor.putInt(externalMediaVersionKey, value);
        editor.commit();
    }

    public int getExternalMediaVersion() {
        return prefs.getInt(externalMediaVersionKey, 0);
    }

    public void setExternalProtocolVersion(int value) {
        editor.putInt(externalProtocolVersionKey, value);
        editor.commit();
    }

    public int getExternalProtocolVersion() {
        return prefs.getInt(externalProtocolVersionKey, 0);
    }

	public int getExternalNewsLastId() {
		return prefs.getInt(externalNewsLastIdKey, 0);
	}

	public void setExternalNewsLastId(int newsid) {
        editor.putInt(externalNewsLastIdKey, newsid);
        editor.commit();
	}
	
	public void setTradeLoginUsername(String username) {
		editor.putString(tradeLoginUsernameKey, username);
        editor.commit();
	}

	public String getTradeLoginUsername(String defaultValue) {
		return prefs.getString(tradeLoginUsernameKey, defaultValue);
	}

	/**
	 * Pairs with getBoolean; any key can be used, including the typed keys of this class.
	 */
	public void saveBoolean(String key, boolean b) {
		  editor.putBoolean(key, b);
	      editor.commit();
	}

	/**
	 * Unset keys read as true, so a flag saved as false is the only way to get false here.
	 */
	public boolean getBoolean(String key) {
		return prefs.getBoolean(key,true);
	}

	public void setLiveServiceFirst(boolean b) {
		   editor.putBoolean(liveServiceFirstKey, b);
		      editor.commit();
	}

	/**
	 * Defaults to true, so the first check before any save reports true.
	 */
	public boolean isLiveServiceFirst() {
		return prefs.getBoolean(liveServiceFirstKey, true);
	}

	public void setLiveFirstRegister(boolean b) {
	   editor.putBoolean(liveFirstRegisterKey, b);
	   editor.commit();
	}

	/**
	 * Returns true until setLiveFirstRegister(false) has been saved.
	 */
	public boolean isLiveFirstRegister() {
		return prefs.getBoolean(liveFirstRegisterKey, true);
	}
	
	public void setRiskNoticePending(boolean b) {
	   editor.putBoolean(riskNoticeKey, b);
	   editor.commit();
	}

	/**
	 * Returns true until setRiskNoticePending(false) has been saved.
	 */
	public boolean isRiskNoticePending() {
		return prefs.getBoolean(riskNoticeKey, true);
	}
}
