/*
 * Singleton that implements the login hooks over the native LoginConnection and handles its
 * callbacks. Its constructor registers it as the login, hall, push and trade listener and as a
 * network listener, so those events arrive here. A successful logon builds an Account and hands it
 * to applyAccount, while errors, token, profile and coin replies adjust the shared account kept by
 * BaseLoginManager. Trade market notices are parsed into key-value maps and passed to the
 * registered callbacks.
 */
package com.dorvaro;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmelix.gold.widget.ResultCallback;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.ErrorMessages;
import com.obmelix.helper.LogUploadHelper;
import com.obmelix.helper.MiPushHandler;
import com.obmelix.helper.NetworkMonitor;
import com.obmelix.gold.model.Account;
import com.obmelix.protocol.jni.CommonroomMessage;
import com.obmelix.protocol.jni.ConnectionListener;
import com.obmelix.protocol.jni.LoginConnection;
import com.obmelix.protocol.jni.LoginListener;
import com.obmelix.protocol.jni.LoginMessage;
import com.obmelix.protocol.jni.RoomConnection;
import com.obmelix.protocol.jni.TradeConnection;
import com.obmelix.protocol.jni.TradeListener;
import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;
import com.obmelix.util.TaskExecutor2;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Login manager.
 */
public class LoginManager extends BaseLoginManager implements NetworkMonitor.NetworkChangeListener2, ConnectionListener, LoginListener, TradeListener {

    private static LoginManager instance;
    /**
     * The market callbacks; the list itself is the lock for every add, remove and iteration.
     */
    private LinkedList<ResultCallback> resultCallbacks = new LinkedList<>();

    private LoginManager() {
        LoginConnection.setLoginListener(this);
        LoginConnection.setHallListener(this);
        LoginConnection.setPushListener(this);
        TradeConnection.setTradeListener(this);
        NetworkMonitor.getInstance().addListener(this);
    }

    /**
     * Created lazily on the first call, with the null check repeated inside the lock so that two
     * threads cannot both construct it.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected void doLoginByUsername(String username, String password) {
        LoginConnection.requestLogin(username, password);
    }

    @Override
    protected void doLoginByOther(int type, String openId, String token, int otherType) {

        LoginConnection.requestLogin(type, openId, token, otherType);
    }

    /**
     * Closes the connection and releases the wake lock before clearing the session. The push token
     * is unbound with userId, which logout does not reset.
     */
    public void logout2() {
        Logger.info(TAG, "logout");
        LoginConnection.close();
        releaseWakeLock();
        logout();
        MiPushHandler.doBind().unbindToken(userId);
    }


    public void changePassword(String oldPassword, String newPassword) {
        LoginConnection.changePassword(oldPassword, newPassword);
    }


    /**
     * Each profile change sends the full profile and fills the untouched fields from the current
     * account, so with no account those getters give null or 0. The account itself changes only
     * when onSetUserProfileResp confirms.
     */
    public void changeNick(String newName) {
        LoginConnection.changeUserProfile(userId, getHeadId(), getBirthday(), newName,
                getGender(), getProvince(), getCity(), getSign());
    }

    public void changeSign(String newSign) {
        LoginConnection.changeUserProfile(userId, getHeadId(), getBirthday(), getNick(),
                getGender(), getProvince(), getCity(), newSign);
    }


    public void changeGender(int newGender) {
        LoginConnection.changeUserProfile(userId, getHeadId(), getBirthday(), getNick(),
                newGender, getProvince(), getCity(), getSign());
    }

    @Override
    public void onNetworkChange(int oldType) {

        // A previous type of 0 is ignored; only a change from a non-zero type is passed on to the
        // connection.
        if (oldType != 0) {
            LoginConnection.onNetworkChanged();
        }
    }

    @Override
    public void onLogonSuccess(LoginMessage.UserLogonSuccess2 successNoty) {
        Logger.info(TAG, "login success:" + successNoty.getUserid());

        Account account = new Account();
        account.setUserid(successNoty.getUserid());
        account.setHeadid(successNoty.getHeadid());
        account.setNick(successNoty.getCuseralias());
        account.setCoin(successNoty.getNk());
        // The server sends the bound flag as an int, and only 1 counts as bound.
        account.setBoundTel(successNoty.getBboundtel() == 1);
        account.setGender(successNoty.getNgender());
        account.setLoginFlag(successNoty.getNloginflag());
        account.setLoginSource(successNoty.getBloginsource());
        account.setUserLevel(successNoty.getViplevel());

        // applyAccount runs first so that currentAccount is set before the extra profile request;
        // the reply, handled in onGetUserMoreInfResp, fills sign, birthday and phone into that
        // account.
        applyAccount(account);

        //请求用户的简介
        LoginConnection.getUserMoreInfReq(successNoty.getUserid());
        TradeConnection.inOutMarket(1);
        MiPushHandler.doBind().bindToken(account.getUserid());
        AppEvents.postLogonDone();
    }


    @Override
    public void onLogonFinished() {
    }

    @Override
    public void onLogonErr(LoginMessage.UserLogonErr2 errorNoty) {
        Logger.error(TAG, "login error: code=" + errorNoty.getErrid());
        markLoginFailed();
        // Every error marks state 3. Codes 2103 and 2104 then move to state 6 and wipe the saved
        // session, so autoLogin on the next start falls back to a guest login. Codes of 0 and
        // below skip that branch.
        if (errorNoty.getErrid() > 0) {
            if (errorNoty.getErrid() == 2103 || errorNoty.getErrid() == 2104) {
                markSessionKicked();
                //clear
                clearSession();
            }
            
        }
        onLoginError(errorNoty.getErrid(), ErrorMessages.getLoginErrorMessage(BaseApplication.getInstance(), errorNoty.getErrid()));
    }

    @Override
    public void onLogonTokenNotify(LoginMessage.SessionTokenResp noty) {
        // The token is kept only in memory; saveAccount is not called here.
        if (currentAccount != null) {
            currentAccount.setToken(noty.getSessiontoken());
            currentAccount.setTokenValidTime(noty.getValidtime());
        }
    }

    @Override
    public void onSetUserProfileResp(int errorId, LoginMessage.SetUserProfileReq reqNoty) {
        // The reply is applied only when it succeeded and targets the logged-in user. The status
        // event is posted in every case, with an error text only on failure.
        if (errorId == 0 && currentAccount != null && currentAccount.getUserid() == reqNoty.getUserid()) {
            currentAccount.setNick(reqNoty.getCuseralias());
            currentAccount.setSign(reqNoty.getIntroduce());
            currentAccount.setGender(reqNoty.getNgender());
            currentAccount.setBirthday(reqNoty.getCbirthday());
            currentAccount.setProvince(reqNoty.getProvince());
            currentAccount.setCity(reqNoty.getCity());
            currentAccount.setHeadid(reqNoty.getHeadid());
            saveAccount();
            AppEvents.postUserInfoChanged();
        }
        boolean saveSuccess = errorId == 0 ? true : false;
        AppEvents.postStatusFlag(saveSuccess, !saveSuccess ? ErrorMessages.getUnknownErrorMessage(JJCJApplication.getInstance(), errorId) : null);
    }

    @Override
    public void onSetUserPwdResp(LoginMessage.SetUserPwdResp resp) {
        boolean saveSuccess = false;
        String message = null;
        // On success the new password from the reply replaces the saved one in memory and in
        // preferences, so later automatic logins use it.
        if (resp.getErrorid() == 0) {
            savePassword(resp.getCnewpwd());
            saveSuccess = true;
        } else {
            message = ErrorMessages.getOldPasswordErrorMessage(JJCJApplication.getInstance(), resp.getErrorid());
        }
        AppEvents.postNoticeFlag(saveSuccess, message);
    }

    @Override
    public void onQueryRoomGateAddrResp(LoginMessage.QueryRoomGateAddrResp arg0) {

    }

    @Override
    public void onGetUserMoreInfResp(LoginMessage.GetUserMoreInfResp resp) {
        if (currentAccount != null) {
            currentAccount.setSign(resp.getAutograph());
            currentAccount.setBirthday(resp.getBirth());
            currentAccount.setPhone(resp.getTel());
            saveAccount();
        }
    }


    @Override
    public void onUserExitMessageResp(LoginMessage.ExitAlertResp arg0) {

    }

    @Override
    public void onRoomMicStateListNoty(List<LoginMessage.RoomMicStateRecord> arg0) {

    }

    @Override
    public void onAskQuestionResp(LoginMessage.AskQuestionResp resp) {

    }

    @Override
    public void onAskQuestionErr(LoginMessage.ErrCodeResp resp) {

    }

    @Override
    public void onMicStateNotify(CommonroomMessage.UserMicState noty) {}

    @Override
    public void onConfChanged(int albumid) {

    }

    @Override
    public void onGiftListChanged(int giftshopid) {

    }

    @Override
    public void onShowFunctionChanged(int giftshopid) {

    }

    @Override
    public void onPrintLog() {
        LogUploadHelper.uploadLog(userId, null);
    }

    @Override
    public void onUpdateApp() {

    }

    @Override
    public void onMoneyChanged(long money) {
        Logger.info(TAG, "onMoneyChanged:" + money);
        // Coin updates from the server, a VIP purchase and a trade gift all go through updateCoin,
        // which saves the account and posts a refresh.
        updateCoin(money);
    }

    @Override
    public void onBayWindow(LoginMessage.BayWindow json) {

    }

    @Override
    public void onRoomGroupChanged() {

    }

    @Override
    public void onConnected() {
        Logger.info(TAG, "onConnected.");
        AppEvents.postConnected();
        // The wake lock is held from connect until a connect error or logout2 releases it.
        acquireWakeLock();
    }

    @Override
    public void onConnectError(int errCode) {
        markConnectFailed();
        releaseWakeLock();
        String errorText = LoginConnection.getErrorMessage(errCode);
        Logger.warn(TAG, "onConnectError:" + errCode + "," + errorText);
        AppEvents.postConnectError(errCode, errorText);
    }

    @Override
    public void onIOError(int errCode) {

    }

    @Override
    public void onLoginMessageComming(final int msgCnt) {
        // Login and room socket messages are dispatched through TaskExecutor2 with the count
        // captured as final; trade messages below are dispatched directly on the calling thread.
        TaskExecutor2.postTask(2, new Runnable() {
            @Override
            public void run() {
                LoginConnection.dispatchSocketMessage(msgCnt);
            }
        });
    }

    @Override
    public void onVideoMessageComming(final int msgCnt) {
        TaskExecutor2.postTask(2, new Runnable() {
            @Override
            public void run() {
                RoomConnection.dispatchSocketMessage(msgCnt);
            }
        });
    }

    @Override
    public void onTradeMessageComming(int msgCnt) {
        TradeConnection.dispatchSocketMessage(msgCnt);
    }

    @Override
    public void onEmailNewMsgNoty(LoginMessage.EmailNewMsgNoty resp) {
        Logger.info(TAG, "onEmailNewMsgNoty:" + resp.getBemailtype());
    }

    @Override
    public void onBuyPrivateVipResp(LoginMessage.BuyPrivateVipResp resp) {
        Logger.info(TAG, "onBuyPrivateVipResp:" + resp.getTeacherid() + "," + resp.getViptype());
        updateCoin(resp.getNk());
    }

    @Override
    public void onBuyPrivateVipErr(LoginMessage.ErrCodeResp resp) {
        Logger.warn(TAG, "onBuyPrivateVipErr:" + resp.getErrcode());
    }

    @Override
    public void onViewpointTradeGiftResp(CommonroomMessage.ViewpointTradeGiftNoty resp) {
        Logger.info(TAG, "onViewpointTradeGiftResp:" + resp.getRoomid() + "," + resp.getGiftid() + "," + resp.getGiftnum());
        updateCoin(resp.getNk());
    }

    @Override
    public void onViewpointTradeGiftErr(LoginMessage.ErrCodeResp resp) {
        Logger.warn(TAG, "onViewpointTradeGiftErr:" + resp.errcode);
    }

    @Override
    public void onSendPushTokenResp(LoginMessage.ErrCodeResp resp) {

    }

    @Override
    public void onVipZoneNotify(LoginMessage.VipZoneNoty resp) {

    }

    @Override
    public void onTradeResponse(String resp) {
        try {
            Logger.info(getClass().getSimpleName(), "resp=" + resp);
            // The reply is parsed as a JSON object and posted unchanged; a parse failure is only
            // printed, and no event is sent.
            JSONObject byteArray = JSON.parseObject(resp);
            AppEvents.postDataB(byteArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTradeAck(int ackType) {
        Logger.info(getClass().getSimpleName(), "onTradeAck:" + ackType);
    }

    @Override
    public void onTradeMarketNotify(String noty) {
        Logger.info(getClass().getSimpleName(), "noty=" + noty);
        // The notice is a "#"-separated list of key=value pairs, so "a=1#b=2" gives a→1 and b→2.
        // Empty pieces are skipped, and so are pieces that split into one part, such as "a" or
        // "a=". For "x=1=2" only "1" is kept, and a repeated key keeps its last value.
        ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<>();
        String[] splits = noty.split("#");
        for (String cur : splits) {
            if (!StringUtils.isEmpty(cur)) {
                String[] texts = cur.split("=");
                if (texts.length > 1) {
                    hashMap.put(texts[0], texts[1]);
                }

            }
        }
        // Every callback gets the same map instance and runs while the list lock is held, so a
        // callback that blocks delays add and remove calls.
        synchronized (resultCallbacks) {
            for (ResultCallback callback : resultCallbacks) {
                if (callback != null) {
                    callback.onResult(hashMap);
                }
            }
        }

    }

    public void addMarketListener(ResultCallback callback) {
        synchronized (resultCallbacks) {
            resultCallbacks.add(callback);
            // Each registration sends the in-market request again, the same call that
            // onLogonSuccess makes.
            TradeConnection.inOutMarket(1);
        }

    }

    public void removeMarketListener(ResultCallback callback) {
        synchronized (resultCallbacks) {
            resultCallbacks.remove(callback);
        }
    }


}
