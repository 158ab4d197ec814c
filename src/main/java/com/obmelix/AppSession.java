/*
 * Exposes the current user's account, login, profile, coin and trade-session data as one lazily
 * created singleton. Each instance method passes straight through to LoginManager.getInstance(),
 * so no user state is copied into this object. Two public static fields, loggedIn and loginModel,
 * hold a separate trade login state that any caller may read or write directly; no method here
 * sets them. isLoggedIn combines two LoginManager checks, and needLogin is its negation.
 */
package com.obmelix;

import com.dorvaro.LoginManager;
import com.obmelix.gold.model.Account;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.quote.DynaDataListener;
import com.obmelix.util.StringUtils;

/**
 * 会话入口: 用户登录状态取自 LoginManager, 浦发交易的登录状态 (loggedIn / loginModel) 保存在静态字段中
 */
public class AppSession {

    /**
     * 浦发交易已登录, loginModel 为其登录信息; 再次进入浦发交易时直接使用
     */
    public static boolean loggedIn;
    public static PufaLoginModel loginModel;

    private static AppSession instance;

    private DynaDataListener dynaDataListener;

    private AppSession() {
    }

    /**
     * Double-checked creation: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static AppSession getInstance() {
        if (instance == null) {
            synchronized (AppSession.class) {
                if (instance == null) {
                    instance = new AppSession();
                }
            }
        }
        return instance;
    }

    /**
     * Fetched on every call rather than cached, so each method reflects whatever LoginManager
     * holds at that moment.
     */
    private LoginManager manager() {
        return LoginManager.getInstance();
    }

    public int getUserId() {
        return manager().getUserId();
    }

    public String getToken() {
        return manager().getToken();
    }

    /**
     * 接口参数 code 传的是登录 token
     */
    public String getCode() {
        return manager().getToken();
    }

    public String getUserCode() {
        return manager().getToken();
    }

    public Account getAccount() {
        return manager().getAccount();
    }

    public boolean isGuest() {
        return manager().isGuest();
    }

    /**
     * 已以注册用户身份登录 (游客不算)
     */
    public boolean isLoggedIn() {
        // A guest session counts as logged in to LoginManager but gives false here. For example,
        // isLoggedIn true with isGuest true yields false, so needLogin returns true.
        return manager().isLoggedIn() && !manager().isGuest();
    }

    public boolean needLogin() {
        return !isLoggedIn();
    }

    public void logout() {
        manager().logout();
    }

    public void changePassword(String oldPassword, String newPassword) {
        manager().changePassword(oldPassword, newPassword);
    }

    public boolean hasLoginError() {
        return manager().isLoginError();
    }

    public String getLoginError() {
        return manager().getErrorMessage();
    }

    public boolean hasBoundPhone() {
        return manager().isBoundTel();
    }

    public String getBoundPhone() {
        return manager().getPhone();
    }

    public String getNickname() {
        return manager().getNick();
    }

    public String getNickName() {
        return manager().getNick();
    }

    public String getLiveUserName() {
        return manager().getNick();
    }

    /**
     * nk 为礼物记录带回的用户金币余额
     */
    public void updateCoin(long nk) {
        manager().updateCoin(nk);
    }

    public String getAvatarUrl() {
        // The stored head id is turned into a URL by StringUtils.headIconUrl rather than returned
        // raw.
        return StringUtils.headIconUrl(manager().getHeadId());
    }

    public boolean isTradeLoggedIn() {
        return manager().hasTradeSession();
    }

    public String getSessionId() {
        return manager().getTradeSessionId();
    }

    public String getAccountNo() {
        return manager().getTradeAcctNo();
    }

    public String getAcctNo() {
        return manager().getTradeAcctNo();
    }

    /**
     * The four values go to LoginManager.setTradeInfo in this exact order (session id, account
     * number, user id, phone), so swapping arguments at a call site stores them under the wrong
     * names.
     */
    public void setLoginInfo(String sessionId, String acctNo, String userId, String mobilePhone) {
        manager().setTradeInfo(sessionId, acctNo, userId, mobilePhone);
    }

    public void setDynaDataListener(DynaDataListener listener) {
        this.dynaDataListener = listener;
    }
}
