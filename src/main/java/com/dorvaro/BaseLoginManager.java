/*
 * Holds the login state shared across the app and drives the login flow, leaving the actual
 * network request to subclasses through doLoginByUsername and doLoginByOther. The constructor
 * restores the last user id, mode, credentials and account from AppPrefs, and autoLogin picks a
 * login path from that saved data. A login call sets state 1 and hands off; the subclass then
 * reports back through applyAccount on success, or through the mark methods and onLoginError on
 * failure. Credentials and the account are static fields, so every instance sees the same values,
 * while loginState, errorMessage and the wake lock belong to the instance.
 */
package com.dorvaro;

import android.content.Context;
import android.os.PowerManager;

import com.obmelix.helper.AppPrefs;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.CrashReporter;
import com.obmelix.gold.model.Account;
import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;

/**
 * Base login manager.
 */
public abstract class BaseLoginManager {

    protected static final String TAG = BaseLoginManager.class.getSimpleName();
    /**
     * A null sentinel: a null username passed to loginByUsername means a guest login.
     */
    private static final String NO_USERNAME = null;
    private static final String NO_PASSWORD = null;
    protected static int userId;
    protected static Account currentAccount;
    private static String savedPassword;
    // 0 guest, 1 username login, 2 other login
    private static int loginMode;
    /**
     * The secret for a third-party login; a username login clears it, and it is written to
     * preferences only when a non-guest account is applied.
     */
    private static String otherLoginSecret;
    private static String savedUsername;
    private static String otherLoginToken;
    private static int otherLoginType;
    private String errorMessage;
    // 1 logging in, 2 logged in, 3 login error, 4 network error, 5 logged out, 6 kicked
    private int loginState = 0;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Read once at construction, so it is null if BaseApplication.onCreate has not yet stored the
     * instance; acquireWakeLock would then fail into its catch.
     */
    private Context context = BaseApplication.getInstance();


    protected BaseLoginManager() {
        userId = AppPrefs.getInstance().getLastUserId(0);
        savedPassword = AppPrefs.getInstance().getLastPassword(NO_PASSWORD);
        loginMode = AppPrefs.getInstance().getLastType(0);
        otherLoginSecret = AppPrefs.getInstance().getLastToken(null);
        otherLoginToken = AppPrefs.getInstance().getLastOpenId(null);
        otherLoginType = AppPrefs.getInstance().getLastPlatform(0);

        // saveAccount stores the account as a string, and it is rebuilt here through Account's
        // String constructor; with nothing stored, the static currentAccount keeps whatever value
        // it already had.
        String str = AppPrefs.getInstance().getLastAccount();
        if (str != null) {
            currentAccount = new Account(str);
        }
        savedUsername = AppPrefs.getInstance().getLastUsername(NO_USERNAME);

    }


    public int getUserId() {
        return userId;
    }

    public String getToken() {
        return currentAccount != null ? currentAccount.getToken() : null;
    }

    private void setUserId(int userId) {
        BaseLoginManager.userId = userId;
        AppPrefs.getInstance().setLastUserId(userId);
    }


    public String getSavedUsername() {
        return savedUsername;
    }

    public String getNick() {
        return currentAccount == null ? null : currentAccount.getNick();
    }


    /**
     * The stored coin value is divided by 1000, so 2500 becomes 2.5; with no account the int 0 is
     * promoted and boxed as 0.0.
     */
    public Double getCoin() {
        return currentAccount == null ? 0 : 1.0 * currentAccount.getCoin() / 1000;
    }


    public String getSign() {
        return currentAccount == null ? null : currentAccount.getSign();
    }


    public int getGender() {
        return currentAccount == null ? 0 : currentAccount.getGender();
    }


    public int getHeadId() {
        return currentAccount == null ? 0 : currentAccount.getHeadid();
    }


    public String getBirthday() {
        return currentAccount == null ? null : currentAccount.getBirthday();
    }


    public String getProvince() {
        return currentAccount == null ? null : currentAccount.getProvince();
    }


    public String getCity() {
        return currentAccount == null ? null : currentAccount.getCity();
    }


    public boolean isVip() {
        return currentAccount != null && currentAccount.getUserLevel() == 5;
    }

    public boolean isOtherLogin() {
        return loginMode == 2;
    }

    public boolean isGuest() {
        return currentAccount == null || currentAccount.isGuest();
    }

    public boolean hasTradeSession() {
        return currentAccount != null && !StringUtils.isEmpty(currentAccount.getTradeSessionId());
    }

    public String getTradeSessionId() {
        return currentAccount.getTradeSessionId() == null ? "" : currentAccount.getTradeSessionId();
    }

    public String getTradeAcctNo() {
        return currentAccount.getTradeAcctNo() == null ? "" : currentAccount.getTradeAcctNo();
    }

    public void clearTradeSession() {
        currentAccount.setTradeSessionId(null);
    }

    /**
     * Each field is overwritten only when the new value is non-empty, so null or "" keeps the
     * current value; nothing here writes the account to preferences.
     */
    public void setTradeInfo(String tradeSesionId, String tradeAcctNo, String tradeUserId, String tradeMobilePhone) {
        if (!StringUtils.isEmpty(tradeSesionId))
            currentAccount.setTradeSessionId(tradeSesionId);
        if (!StringUtils.isEmpty(tradeAcctNo))
            currentAccount.setTradeAcctNo(tradeAcctNo);
        if (!StringUtils.isEmpty(tradeUserId))
            currentAccount.setTradeUserId(tradeUserId);
        if (!StringUtils.isEmpty(tradeMobilePhone))
            currentAccount.setTradeMobilePhone(tradeMobilePhone);
    }


    public boolean isLoginError() {
        // Both a kicked session (6) and a rejected login (3) count as errors; a network failure
        // (4) does not.
        return loginState == 6 || loginState == 3;
    }

    public boolean isLoggedIn() {
        return loginState == 2;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void autoLogin() {
        // Mode 1 replays the saved username and password, and mode 2 replays the third-party login
        // with the saved user id as its first argument. Any missing piece falls back to a guest
        // login with the mode reset to 0.
        if (loginMode == 1 && (savedPassword != null && savedUsername != null)) {
            loginByUsername(savedUsername, savedPassword);
        } else if (loginMode == 2 && (userId != 0 && otherLoginToken != null && otherLoginSecret != null)) {
            loginByOther(userId, otherLoginToken, otherLoginSecret, otherLoginType);
        } else {
            loginMode = 0;
            loginAsGuest();
        }
    }

    public void loginAsGuest() {
        // Skipped while a login is in progress (1) or already done (2), so repeated calls do not
        // start a second request.
        if (this.loginState != 2 && this.loginState != 1) {
            loginByUsername(NO_USERNAME, NO_PASSWORD);
        }
    }

    public void loginByUsername(String phone, String password) {
        Logger.info(TAG, "login by username:" + phone);
        savedPassword = password;
        // A reference comparison with the null sentinel: only a null phone selects guest mode, and
        // the guest path leaves the saved username alone.
        if (phone == NO_USERNAME) {
            loginMode = 0;
        } else {
            loginMode = 1;
            savedUsername = phone;
            AppPrefs.getInstance().setLastUsername(phone);
        }


        loginUsernameInternal(phone, password);
    }

    public void loginByOther(int tpye, String openId, String token, int otherType) {
        Logger.info(TAG, "login by other:" + tpye);
        loginMode = 2;
        otherLoginToken = openId;
        otherLoginType = otherType;
        loginOtherInternal(tpye, openId, token, otherType);
    }

    private void loginUsernameInternal(String phone, String password) {
        setLoginState(1);
        // Each path clears the other mode's secret, so only the active mode's credential stays
        // set: a username login drops the third-party secret, and loginOtherInternal below drops
        // the password.
        savedPassword = password;
        otherLoginSecret = null;
        doLoginByUsername(phone, password);
    }

    private void loginOtherInternal(int type, String openId, String token, int otherType) {
        setLoginState(1);
        otherLoginSecret = token;
        savedPassword = null;
        doLoginByOther(type, openId, token, otherType);
    }

    protected abstract void doLoginByUsername(String phone, String password);

    protected abstract void doLoginByOther(int type, String openId, String token, int otherType);

    /**
     * The success path that the subclass calls. It stores the account and records the user id, and
     * for non-guest accounts it persists the credentials of the login that produced it. It then
     * sets state 2 and posts the login event.
     */
    protected void applyAccount(Account account) {
        this.errorMessage = null;

        CrashReporter.setCrashUserId(account.getUserid());

        currentAccount = account;
        saveAccount();
        boolean guest = account.getUserLevel() == 1;

        setUserId(account.getUserid());
        // Guest logins leave the stored credentials untouched, so a later restart still restores
        // the last real login from preferences.
        if (!guest)
            saveLoginState();
        setLoginState(2);

        BusEvents.postLogin();
    }

    protected void onLoginError(int errCode, String errorMsg) {
        this.errorMessage = errorMsg;
        BusEvents.postDialogMessage(errCode, errorMessage);
    }

    protected void savePassword(String cnewpwd) {
        savedPassword = cnewpwd;
        //密码变了 以新密码登录
        AppPrefs.getInstance().setLastPassword(savedPassword);
    }


    public void logout() {
        clearSession();
        setLoginState(5);
        BusEvents.postLogout();
    }

    /**
     * Clears the in-memory credentials and account along with their preference copies. The saved
     * username, user id, open id and platform remain in preferences, and getSavedUsername still
     * returns the last name.
     */
    protected void clearSession() {
        otherLoginSecret = null;
        savedPassword = null;
        currentAccount = null;
        loginMode = 0;
        AppPrefs.getInstance().setLastType(0);
        AppPrefs.getInstance().setLastPassword(null);
        AppPrefs.getInstance().setLastToken(null);
        AppPrefs.getInstance().setLastAccount(null);
    }

    public void updateCoin(long coin) {

        if (currentAccount != null) {
            currentAccount.setCoin(coin);
            saveAccount();
            BusEvents.postRefresh();
        }
    }


    public boolean isBoundTel() {
        return currentAccount != null ? currentAccount.isBoundTel() : false;
    }

    public void updatePhone(String phone) {
        if (currentAccount != null) {
            currentAccount.setPhone(phone);
            saveAccount();
        }
    }

    public String getPhone() {
        return currentAccount != null ? currentAccount.getPhone() : null;
    }


    protected void saveAccount() {
        // Guest accounts are never written, so a restart cannot restore one; the account-changed
        // event is posted only when a write happens.
        if (currentAccount != null && !currentAccount.isGuest()) {
            AppPrefs.getInstance().setLastAccount(currentAccount.toString());
            BusEvents.postAccountChanged();
        }
    }

    public Account getAccount() {
        return currentAccount == null ? null : currentAccount;
    }


    /**
     * Persists whatever credentials the current mode left set; the other mode's secret is already
     * null and is written as null.
     */
    private void saveLoginState() {

        AppPrefs.getInstance().setLastOpenId(otherLoginToken);
        AppPrefs.getInstance().setLastPlatform(otherLoginType);
        AppPrefs.getInstance().setLastPassword(savedPassword);
        AppPrefs.getInstance().setLastType(loginMode);
        AppPrefs.getInstance().setLastToken(otherLoginSecret);
    }

    private void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    protected void markSessionKicked() {
        setLoginState(6);
    }

    protected void markLoginFailed() {
        setLoginState(3);
    }

    protected void markConnectFailed() {
        setLoginState(4);
    }

    /**
     * Only one partial wake lock is held at a time, so a second call while one is held does
     * nothing. On any failure the field is reset to null so that a later call can try again.
     */
    protected void acquireWakeLock() {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (wakeLock == null) {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakelock");
                wakeLock.acquire();
            }
        } catch (Exception e) {
            wakeLock = null;
            Logger.error(TAG, "acquireWakeLock error:" + e.toString());
        }
    }

    /**
     * The field is cleared even if release throws, so the next acquire creates a fresh lock.
     */
    protected void releaseWakeLock() {
        if (wakeLock != null) {
            try {
                wakeLock.release();
            } catch (Exception e) {
                Logger.error(TAG, "releaseWakeLock error:" + e.toString());
            }
            wakeLock = null;
        }
    }

}
