/*
 * Stores login details, host addresses, a UI position and flags as typed key-value pairs in the
 * private SharedPreferences file named by PREFERENCE_NAME. init must run once before getInstance,
 * and the constructor fills the static preferences and editor fields that every method then uses.
 * Each save method writes through the one shared editor and commits at once. Each getter reads the
 * same file and falls back to either a caller-supplied or a fixed default.
 */
package com.obmelix.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    public static final String PREFERENCE_NAME = "saveInfo";
    /**
     * Static and set by the constructor; every instance method goes through these two, so they are
     * usable only after init.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * One editor is reused for every save, so a commit also writes anything else still pending on
     * it.
     */
    private static SharedPreferences.Editor editor;
    private static PreferenceHelper instance;
    /**
     * These strings are the stored key names; renaming one leaves values saved under the old name
     * out of reach of these getters.
     */
    private static String SHARED_KEY_LAST_LOGIN_HOST_ADDRESS = "LAST_LOGIN_HOST_ADDRESS";
    private static String SHARED_KEY_LAST_TEXT_HOST_ADDRESS = "LAST_TEXT_HOST_ADDRESS";
    private static String SHARED_KEY_LOGIN_LAST_USERID = "LOGIN_LAST_USERID";
    private static String SHARED_KEY_LOGIN_LAST_USERNAME = "LOGIN_LAST_USERNAME";
    private static String SHARED_KEY_LOGIN_LAST_PASSWORD = "LOGIN_LAST_PASSWORD";
    private static String SHARED_KEY_LOGIN_LAST_TYPE = "LOGIN_LAST_TYPE";
    private static String SHARED_KEY_LOGIN_LAST_TOKEN = "LOGIN_LAST_TOKEN";
    private static String SHARED_KEY_LOGIN_LAST_OPENID = "LOGIN_LAST_OPENID";
    private static String SHARED_KEY_LOGIN_LAST_PLATFORM = "LOGIN_LAST_PLATFORM";
    private static String SHARED_KEY_LOGIN_LAST_ACCOUNT = "LOGIN_LAST_ACCOUNT";
    private static String SHARE_KEY_LIVE_LAST_FRIST = "live_last_frist";
    private static String SHARED_KEY_SEARCH_HISTORY = "SEARCH_HISTORY";
    private static String SHARED_KEY_INTRO_VERSION = "INTRO_VERSION";
    private static String SHARED_KEY_GIFT_BUTTON_LOCATION_X = "GIFT_BUTTON_LOCATION_X";
    private static String SHARED_KEY_GIFT_BUTTON_LOCATION_Y = "GIFT_BUTTON_LOCATION_Y";
    private static String SHARED_KEY_IS_TEST_NETWORK = "IS_TEST_NETWORK";

    private PreferenceHelper(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    /**
     * Only the first call builds the instance; a later call with another context keeps the first
     * file and editor.
     */
    public synchronized static void init(Context cxt) {
        if (instance == null) {
            instance = new PreferenceHelper(cxt);
        }
    }

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("please init first!");
        }
        return instance;
    }

    public void saveLastUserId(int value) {
        editor.putInt(SHARED_KEY_LOGIN_LAST_USERID, value);
        editor.commit();
    }

    /**
     * Android treats putString with a null value as remove, so null here clears the stored name.
     */
    public void saveLastUserName(String value) {
        editor.putString(SHARED_KEY_LOGIN_LAST_USERNAME, value);
        editor.commit();
    }

    /**
     * Null removes the key, after which getLastPassword returns the caller's defValue.
     */
    public void saveLastPassword(String value) {
        if (value == null) {
            editor.remove(SHARED_KEY_LOGIN_LAST_PASSWORD);
        } else {
            editor.putString(SHARED_KEY_LOGIN_LAST_PASSWORD, value);
        }
        editor.commit();
    }

    public void saveLastAccount(String value) {
        if (value == null) {
            editor.remove(SHARED_KEY_LOGIN_LAST_ACCOUNT);
        } else {
            editor.putString(SHARED_KEY_LOGIN_LAST_ACCOUNT, value);
        }
        editor.commit();
    }

    public void saveLastLoginType(int value) {
        editor.putInt(SHARED_KEY_LOGIN_LAST_TYPE, value);
        editor.commit();
    }

    public void saveLastPlatform(int value) {
        editor.putInt(SHARED_KEY_LOGIN_LAST_PLATFORM, value);
        editor.commit();
    }

    public void saveLastToken(String value) {
        if (value == null) {
            editor.remove(SHARED_KEY_LOGIN_LAST_TOKEN);
        } else {
            editor.putString(SHARED_KEY_LOGIN_LAST_TOKEN, value);
        }
        editor.commit();
    }

    public void saveLastOpenId(String value) {
        if (value == null) {
            editor.remove(SHARED_KEY_LOGIN_LAST_OPENID);
        } else {
            editor.putString(SHARED_KEY_LOGIN_LAST_OPENID, value);
        }
        editor.commit();
    }

    public void saveLiveFrist(boolean value) {
        editor.putBoolean(SHARE_KEY_LIVE_LAST_FRIST, value);
        editor.commit();
    }

    /**
     * Defaults to false when nothing has been saved.
     */
    public boolean getLiveFrist() {
        return mSharedPreferences.getBoolean(SHARE_KEY_LIVE_LAST_FRIST, false);
    }


    /**
     * No null check here: a null host goes to putString, which Android treats as removing the key,
     * so getLastLoginHostAddress then returns null.
     */
    public void saveLastLoginHostAddress(String value) {
        editor.putString(SHARED_KEY_LAST_LOGIN_HOST_ADDRESS, value);
        editor.commit();
    }

    public void saveLastTextHostAddress(String value) {
        editor.putString(SHARED_KEY_LAST_TEXT_HOST_ADDRESS, value);
        editor.commit();
    }

    public int getLastUserId(int defValue) {
        return mSharedPreferences.getInt(SHARED_KEY_LOGIN_LAST_USERID, defValue);
    }

    public String getLastUserName(String defValue) {
        return mSharedPreferences.getString(SHARED_KEY_LOGIN_LAST_USERNAME, defValue);
    }

    public String getLastPassword(String defValue) {
        return mSharedPreferences.getString(SHARED_KEY_LOGIN_LAST_PASSWORD, defValue);
    }

    /**
     * Unlike most getters this takes no default and returns null when no account is stored.
     */
    public String getLastAccount() {
        return mSharedPreferences.getString(SHARED_KEY_LOGIN_LAST_ACCOUNT, null);
    }

    public int getLastLoginType(int defValue) {
        return mSharedPreferences.getInt(SHARED_KEY_LOGIN_LAST_TYPE, defValue);
    }

    public int getLastPlatform(int defValue) {
        return mSharedPreferences.getInt(SHARED_KEY_LOGIN_LAST_PLATFORM, defValue);
    }

    public String getLastToken(String defValue) {
        return mSharedPreferences.getString(SHARED_KEY_LOGIN_LAST_TOKEN, defValue);
    }

    public String getLastOpenId(String defValue) {
        return mSharedPreferences.getString(SHARED_KEY_LOGIN_LAST_OPENID, defValue);
    }

    public String getLastLoginHostAddress() {
        return mSharedPreferences.getString(SHARED_KEY_LAST_LOGIN_HOST_ADDRESS, null);
    }

    public String getLastTextHostAddress() {
        return mSharedPreferences.getString(SHARED_KEY_LAST_TEXT_HOST_ADDRESS, null);
    }

    /**
     * Clears only the name and password; the id, type, platform, token, open id and account stay
     * stored.
     */
    public void removeCurrentUserInfo() {
        editor.remove(SHARED_KEY_LOGIN_LAST_USERNAME);
        editor.remove(SHARED_KEY_LOGIN_LAST_PASSWORD);
        editor.commit();
    }

    /**
     * Both coordinates go into one commit, so X and Y are written together.
     */
    public void setGiftButtonLocation(int x, int y) {
        editor.putInt(SHARED_KEY_GIFT_BUTTON_LOCATION_X, x);
        editor.putInt(SHARED_KEY_GIFT_BUTTON_LOCATION_Y, y);
        editor.commit();
    }

    /**
     * Returns -1 when no position has been saved; before any setGiftButtonLocation call, both
     * getters give -1.
     */
    public int getGiftButtonLocationX() {
        return mSharedPreferences.getInt(SHARED_KEY_GIFT_BUTTON_LOCATION_X, -1);
    }

    public int getGiftButtonLocationY() {
        return mSharedPreferences.getInt(SHARED_KEY_GIFT_BUTTON_LOCATION_Y, -1);
    }


    /**
     * The history is one string whose format belongs to the caller. Null deletes it, so
     * getSearchHistory then returns null.
     */
    public void saveSearchHistory(String value) {
        if (value == null) {
            editor.remove(SHARED_KEY_SEARCH_HISTORY);
        } else {
            editor.putString(SHARED_KEY_SEARCH_HISTORY, value);
        }
        editor.commit();
    }

    public String getSearchHistory() {
        return mSharedPreferences.getString(SHARED_KEY_SEARCH_HISTORY, null);
    }

    public void saveIntroVersion(int value) {
        editor.putInt(SHARED_KEY_INTRO_VERSION, value);
        editor.commit();
    }

    /**
     * Returns 0 when nothing has been saved.
     */
    public int getIntroVersion() {
        return mSharedPreferences.getInt(SHARED_KEY_INTRO_VERSION, 0);
    }


    public void saveTestNetwork(boolean testNetwork) {
        editor.putBoolean(SHARED_KEY_IS_TEST_NETWORK, testNetwork);
        editor.commit();
    }

    /**
     * Returns false until saveTestNetwork(true) has been committed.
     */
    public boolean isTestNetwork(){
        return mSharedPreferences.getBoolean(SHARED_KEY_IS_TEST_NETWORK, false);
    }
}
