/*
 * Keeps the signed-in user's state for the app and drives login through the native LoginConnection
 * layer. init builds the single instance, which registers itself for login, hall, push and network
 * events, and loads the last credentials and account from PreferenceHelper into static fields.
 * getInstance throws until init has run. Login, profile and password requests each set a pending
 * callback and fire a native request. The answer arrives later through the listener methods, which
 * update mAccount, persist it and report through CallBackHelper and EventBusHelper.
 */
package com.obmelix;

import android.content.Context;
import android.os.PowerManager;

import com.obmelix.base.CallBack;
import com.obmelix.gold.R;
import com.obmelix.gold.model.Account;
import com.obmelix.helper.CallBackHelper;
import com.obmelix.helper.CrashReportHelper;
import com.obmelix.helper.ErrorCodeHelper;
import com.obmelix.helper.EventBusHelper;
import com.obmelix.helper.NetworkHelper;
import com.obmelix.helper.PreferenceHelper;
import com.obmelix.protocol.jni.CommonroomMessage;
import com.obmelix.protocol.jni.ConnectionListener;
import com.obmelix.protocol.jni.LoginConnection;
import com.obmelix.protocol.jni.LoginListener;
import com.obmelix.protocol.jni.LoginMessage;
import com.obmelix.protocol.jni.RoomConnection;
import com.obmelix.util.LogUtil;
import com.obmelix.util.TaskExecutor2;

public class AccountManager implements NetworkHelper.NetworkStateListener,
		LoginListener, ConnectionListener {
	/**
	 * Login types are written with saveLastLoginType and read back in init, so their numeric
	 * values must stay stable between runs.
	 */
	private static final int LOGIN_TYPE_GUEST = 0;
	private static final int LOGIN_TYPE_USERNAME = 1;
	private static final int LOGIN_TYPE_OTHER = 2;
	/**
	 * mLoginStatus is kept in memory only and starts at IDLE for every new instance.
	 */
	private static final int LOGIN_STATUS_IDLE = 0;
	private static final int LOGIN_STATUS_LOGINING = 1;
	private static final int LOGIN_STATUS_SUCCESSFUL = 2;
	private static final int LOGIN_STATUS_FAILED = 3;
	private static final int LOGIN_STATUS_LOGOUT = 4;
	private static final int LOGIN_STATUS_INVALID = 5;
	
	private static AccountManager instance;
	/**
	 * These statics are filled from preferences by init, then updated by the login methods,
	 * cleanLastLoginInfo and the response handlers; mAccount stays null until a stored account
	 * exists or a login succeeds.
	 */
	private static Account mAccount;
	private static int mLastUserId;
	private static String mLastUserName;

	private static String mLastOpenId;

	private static String mLastPassword;
	private static int mLastLoginType;
	private static String mLastToken;

	private Context mContext;
	/**
	 * There is one pending callback per kind of request, so a new request replaces the previous
	 * callback and only the latest caller hears the answer.
	 */
	private CallBack mLoginCallBack;
	private CallBack mChangePasswordCallBack;
	private CallBack mChangeDetailCallBack;
	private static int mLastPlatformType;
	private String mLoginErrorMessage;
	private static final String DEFAULT_USERNAME = null;
	private static final String DEFAULT_PASSWORD = null;
	private static final int DEFAULT_USERID = 0;
	private static final String TAG = AccountManager.class.getSimpleName();
	private static final String LOCK = "wakelock";
	/**
	 * Held while the socket is connected: taken in onConnected, dropped in onConnectError and
	 * logout.
	 */
	private PowerManager.WakeLock wakeLock = null;

	private int mLoginStatus = LOGIN_STATUS_IDLE;

	/**
	 * The constructor is private, so init is the only way to build the object.
	 */
	private AccountManager(Context appContext) {
		this.mContext = appContext;
		LoginConnection.setLoginListener(this);
		LoginConnection.setHallListener(this); // 注册公共大厅的回调
		LoginConnection.setPushListener(this);
		NetworkHelper.getInstance().addListener(this);// 注册网络变化的回调
	}

	public static AccountManager getInstance() {
		if (instance == null) {
			throw new RuntimeException("please init first!");
		}
		return instance;
	}

	/**
	 * Must run before getInstance, and each call builds a new instance; values missing from
	 * preferences fall back to user id 0, guest type, platform 0 and null strings.
	 */
	public synchronized static void init(Context appContext) {
		instance = new AccountManager(appContext);

		mLastUserId = PreferenceHelper.getInstance().getLastUserId(
				DEFAULT_USERID);
		mLastPassword = PreferenceHelper.getInstance().getLastPassword(
				DEFAULT_PASSWORD);
		mLastLoginType = PreferenceHelper.getInstance().getLastLoginType(
				LOGIN_TYPE_GUEST);
		mLastToken = PreferenceHelper.getInstance().getLastToken(null);

		mLastOpenId = PreferenceHelper.getInstance().getLastOpenId(null);

		mLastPlatformType = PreferenceHelper.getInstance().getLastPlatform(0);
		String lastAccountInfo = PreferenceHelper.getInstance().getLastAccount();
		// The account is rebuilt from the string that saveAccount wrote with toString; it stays
		// unset when nothing was saved.
		if (lastAccountInfo != null) {
			mAccount = new Account(lastAccountInfo);
		}
		mLastUserName = PreferenceHelper.getInstance().getLastUserName(DEFAULT_USERNAME);
	}

	public Account getAccount() {
		return mAccount;
	}

	public int getLastUserId() {
		return mLastUserId;
	}

	public String getAccessToken() {
		if (mAccount != null) {
			if (mAccount.isTokenInvalid()) {
				return mAccount.getToken();
			} else {
				LoginConnection.changeToken(mLastUserId);
			}
		}
		return null;
	}

	/**
	 * 保存用户id
	 */
	private void setLastUserId(int userid) {
		mLastUserId = userid;
		PreferenceHelper.getInstance().saveLastUserId(userid);
	}

	public String getLastUserName() {
		return mLastUserName;
	}

	public String getLastPassword() {
		return mLastPassword;
	}

	public String getLastNick() {
		return mAccount == null ? null : mAccount.getCuseralias();
	}

	public Double getCoin() {
		// The stored balance is scaled by 1000, so 12345 becomes 12.345; without an account the
		// result is 0.0.
		return mAccount == null ? 0 : mAccount.getNk() / 1000.0;
	}

	public String getSign() {
		return mAccount == null ? null : mAccount.getSign();
	}

	public int getSexType() {
		return mAccount == null ? 0 : mAccount.getNgender();
	}

	public String getSexName() {
		// A value of 1 gives the male string, 2 gives the female string, and anything else,
		// including the 0 returned when there is no account, gives null.
		int type = getSexType();
		if (type == 1) {
			return mContext.getString(R.string.mydetail_sex_male);
		} else if (type == 2) {
			return mContext.getString(R.string.mydetail_sex_female);
		}
		return null;
	}

	public int getHeadId() {
		return mAccount == null ? 0 : mAccount.getHeadid();
	}

	public String getBirthday() {
		return mAccount == null ? null : mAccount.getBirthday();
	}

	public String getProvince() {
		return mAccount == null ? null : mAccount.getProvince();
	}

	public String getCity() {
		return mAccount == null ? null : mAccount.getCity();
	}

	public int getVipLevel() {
		return mAccount == null ? 0 : mAccount.getViplevel();
	}
	
	/**
	 * 特级老师vip
	 */
	public boolean isTeacherVipLevel() {
		return mAccount != null && mAccount.getViplevel() == 5; // 5级别是vip
	}
	
	public boolean isLoginByOther() {
		return mLastLoginType == LOGIN_TYPE_OTHER;
	}
	
	public String getLastToken() {
		return mLastToken;
	}
	
	public boolean isGuestLoginUserId(int userId) {
		return userId == 0;
	}

	/**
	 * With no account loaded, the user counts as a guest.
	 */
	public boolean isGuest() {
		return mAccount == null || mAccount.isGuest();
	}
	
	private boolean isLoginIdle() {
		return mLoginStatus == LOGIN_STATUS_IDLE;
	}

	public boolean isLoginDone() {
		return mLoginStatus == LOGIN_STATUS_SUCCESSFUL;
	}

	public boolean isLoginFailed() {
		return mLoginStatus == LOGIN_STATUS_FAILED;
	}
	
	public boolean isLoginInvalid() {
		return mLoginStatus == LOGIN_STATUS_INVALID;
	}
	
	public String getLoginErrorMessage() {
		return mLoginErrorMessage;
	}

	/**
	 * Picks the login mode from the saved type. A username login needs a saved name and password;
	 * a third-party login needs a non-zero user id, an open id and a token. If any piece is
	 * missing it falls back to a guest login. No callback is passed, so a login error is posted as
	 * an EventBus event.
	 */
	public void autoLogin() {
		if (mLastLoginType == LOGIN_TYPE_USERNAME && mLastPassword != null
				&& mLastUserName != null) {
			login(mLastUserName, mLastPassword, null);
		} else if (mLastLoginType == LOGIN_TYPE_OTHER
				&& mLastUserId != 0 && mLastOpenId != null
				&& mLastToken != null) {
			login(mLastUserId, mLastOpenId, mLastToken, mLastPlatformType,
					null);
		} else {
			mLastLoginType = LOGIN_TYPE_GUEST;
			guestLogin();
		}
	}

	/**
	 *  游客登录 
	 */
	public void guestLogin() {
		// Skips the request while a login is in progress or has already succeeded, so repeated
		// calls do not stack up requests.
		if (mLoginStatus != LOGIN_STATUS_SUCCESSFUL
				&& mLoginStatus != LOGIN_STATUS_LOGINING) {
			login(DEFAULT_USERNAME, DEFAULT_PASSWORD, null);
		}
	}

	public void login(String userName, String password, CallBack callBack) {
		LogUtil.i(TAG, "login by username:" + userName);
		mLastPassword = password;
		// DEFAULT_USERNAME is null, so this reference test is a null check: a null name means a
		// guest login with the default null password.
		if (userName != DEFAULT_USERNAME) {
			mLastLoginType = LOGIN_TYPE_USERNAME;
			mLastUserName = userName;
			PreferenceHelper.getInstance().saveLastUserName(userName);
		} else {
			mLastLoginType = LOGIN_TYPE_GUEST;
		}
		requestLoginByUserName(userName, password, callBack);
	}

	/**
	 * Type, open id and platform are recorded now, but they reach preferences only through
	 * saveLoginInfo after a successful non-temporary login.
	 */
	public void login(final int userid, final String openid, final String token,
			final int type, final CallBack callback) {
		LogUtil.i(TAG, "login by other:" + userid);
		mLastLoginType = LOGIN_TYPE_OTHER;
		mLastOpenId = openid;
		mLastPlatformType = type;
		requestLoginByOther(userid, openid, token, type, callback);
	}

	private void requestLoginByUserName(String userName, String password,
			CallBack callBack) {
		// The status is set before the native call so that guestLogin sees a login in progress.
		// Clearing the token stops saveLoginInfo from storing an old third-party token for a
		// username login.
		setLoginStatus(LOGIN_STATUS_LOGINING);
		mLoginCallBack = callBack;
		mLastPassword = password;
		mLastToken = null;
		LoginConnection.requestLogin(userName, password);
	}

	private void requestLoginByOther(int userid, String openid, String token,
			int type, CallBack callBack) {
		setLoginStatus(LOGIN_STATUS_LOGINING);
		mLoginCallBack = callBack;
		mLastToken = token;
		// The password is cleared for the same reason, and the login listener is set again before
		// the request.
		mLastPassword = null;
		LoginConnection.setLoginListener(this);
		LoginConnection.requestLogin(userid, openid, token, type);
	}

	/**
	 * Called from onLogonSuccess with the pending login callback. The account and user id are
	 * saved for every login, but credentials are persisted only when viplevel is not 1, which this
	 * code treats as a temporary guest account. The status becomes successful before the callback
	 * and event are posted.
	 */
	private void onLoginSuccess(LoginMessage.UserLogonSuccess2 account, CallBack callBack) {
		LogUtil.i(TAG, "login success:" + account.getUserid());

		CrashReportHelper.setUserId(account.getUserid());

		boolean isTempAccount = false;
		// 判断是否是游客登录
		if (account.getViplevel() == 1) {
			isTempAccount = true;
		} else {
			isTempAccount = false;
		}

		mAccount = new Account(account);
		saveAccount();

		setLastUserId(account.getUserid());
		if (!isTempAccount) {
			saveLoginInfo();
		}

		setLoginStatus(LOGIN_STATUS_SUCCESSFUL);
		CallBackHelper.postCallBackSuccess(callBack);
		EventBusHelper.postLoginSuccessful();
	}

	/**
	 * Any failure wipes the stored credentials and account, so the next autoLogin falls back to a
	 * guest login. The error goes to the callback when one is pending, otherwise to an EventBus
	 * event. Callers always pass mLoginCallBack, so the test and the call see the same object.
	 */
	private void onLoginError(int code, String message, CallBack callBack) {
		LogUtil.e(TAG, "login error: code=" + code + " message:" + message);
		mLoginErrorMessage = message;

		int status = LOGIN_STATUS_FAILED;
		cleanLastLoginInfo();

		setLoginStatus(status);
		if (mLoginCallBack != null) {
			CallBackHelper.postCallBackError(callBack, code, message);
		} else {
			EventBusHelper.postLoginError(code, message);
		}
	}

	/**
	 * After this, login errors are reported through EventBus instead of a callback.
	 */
	public void cleanLoginCallBack() {
		mLoginCallBack = null;
	}

	public void logout() {
		LogUtil.e(TAG, "logout");
		// Credentials are cleared, the connection is closed, the wake lock is released and the
		// status is set before the event is posted, so subscribers see the final state.
		cleanLastLoginInfo();
		LoginConnection.close();
		releaseWakeLock();
		setLoginStatus(LOGIN_STATUS_LOGOUT);
		EventBusHelper.postLogout();
	}

	/**
	 * Clears memory and preferences together; the user id, user name, open id and platform type
	 * are kept.
	 */
	private void cleanLastLoginInfo() {
		mLastToken = null;
		mLastPassword = null;
		mAccount = null;
		mLastLoginType = LOGIN_TYPE_GUEST;

		PreferenceHelper.getInstance().saveLastLoginType(mLastLoginType);
		PreferenceHelper.getInstance().saveLastPassword(mLastPassword);
		PreferenceHelper.getInstance().saveLastToken(mLastToken);
		PreferenceHelper.getInstance().saveLastAccount(null);
	}

	/**
	 * @param balance
	 *            乘了1000的余额
	 * */
	public void updateBalance(long balance) {
		if (mAccount != null) {
			mAccount.setNk(balance);
			saveAccount();
			EventBusHelper.postBalanceChanged();
		}
	}

	public boolean isBoundPhone() {
		return mAccount != null ? mAccount.isBoundtel() : false;
	}
	
	public void setBoundPhoneNumber(String phoneNumber) {
		if (mAccount != null) {
			mAccount.setPhone(phoneNumber);
			saveAccount();
		}
	}

	public String getBoundPhoneNumber() {
		return mAccount != null ? mAccount.getPhone() : null;
	}

	/**
	 * Guest accounts are never written, so init can only restore a non-guest account; every save
	 * also posts a detail-changed event.
	 */
	private void saveAccount() {
		if (mAccount != null && !mAccount.isGuest()) {
			PreferenceHelper.getInstance().saveLastAccount(mAccount.toString());
			EventBusHelper.postDetailChanged();
		}
	}

	/**
	 * Writes whatever the fields hold, including nulls, so a username login stores a null token
	 * and a third-party login stores a null password.
	 */
	private void saveLoginInfo() {
		PreferenceHelper.getInstance().saveLastOpenId(mLastOpenId);
		PreferenceHelper.getInstance().saveLastPlatform(mLastPlatformType);
		PreferenceHelper.getInstance().saveLastPassword(mLastPassword);
		PreferenceHelper.getInstance().saveLastLoginType(mLastLoginType);
		PreferenceHelper.getInstance().saveLastToken(mLastToken);
	}

	private void setLoginStatus(int status) {
		mLoginStatus = status;
	}

	/**
	 * 网络的变化
	 */
	@Override
	public void onNetworkChange(int hasDataConnection) {
		// 有网络变化
		if (hasDataConnection != 0) {
			// 转发消息
			LoginConnection.onNetworkChanged();
		}
	}

	/**
	 * The answer arrives in onSetUserPwdResp; a connection error also reaches this callback
	 * through onConnectError.
	 */
	public void changePassword(String oldPassword, String newPassword,
			CallBack callBack) {
		mChangePasswordCallBack = callBack;
		LoginConnection.changePassword(oldPassword, newPassword);
	}

	/**
	 * Each profile change resends the whole profile with the current values, so only one field
	 * differs; onSetUserProfileResp then copies the echoed values into mAccount.
	 */
	public void changeNick(String nick, CallBack callBack) {
		mChangeDetailCallBack = callBack;
		LoginConnection.changeUserProfile(mLastUserId, getHeadId(),
				getBirthday(), nick, getSexType(), getProvince(), getCity(),
				getSign());
	}

	public void changeSign(String sign, CallBack callBack) {
		mChangeDetailCallBack = callBack;
		LoginConnection.changeUserProfile(mLastUserId, getHeadId(),
				getBirthday(), getLastNick(), getSexType(), getProvince(),
				getCity(), sign);
	}

	public void changeSex(int sex, CallBack callBack) {
		mChangeDetailCallBack = callBack;
		LoginConnection.changeUserProfile(mLastUserId, getHeadId(),
				getBirthday(), getLastNick(), sex, getProvince(), getCity(),
				getSign());
	}

	private void acquireWakeLock() {
		try {
		PowerManager pm = (PowerManager) mContext
				.getSystemService(Context.POWER_SERVICE);
			// The null check stops a second onConnected from creating and acquiring another lock;
			// on any failure the field is reset so a later connection can try again.
			if (wakeLock == null) {
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK);
		wakeLock.acquire();
			}
		} catch (Exception e) {
			wakeLock = null;
			LogUtil.e(TAG, "acquireWakeLock error:" + e.toString());
		}
	}

	/**
	 *  释放唤醒锁的包装方法。
	 */
	private void releaseWakeLock() {
		// A failed release is only logged, and the field is nulled either way so the next
		// connection takes a fresh lock.
		if (wakeLock != null) {
			try {
			wakeLock.release();
			} catch (Exception e) {
				LogUtil.e(TAG, "releaseWakeLock error:" + e.toString());
			}
		wakeLock = null;
		}
	}
	
	/**
	 * 登录成功通知
	 */
	@Override
	public void onLogonSuccess(LoginMessage.UserLogonSuccess2 userLogonSuccess) {
		// The extra details requested next come back in onGetUserMoreInfResp, which fills in the
		// sign, birthday and phone.
		onLoginSuccess(userLogonSuccess, mLoginCallBack);
		//登录成功的时候请求更多用户信息
		LoginConnection.getUserMoreInfReq(userLogonSuccess.getUserid());
	}

	/**
	 * 登录完毕通知
	 */
	@Override
	public void onLogonFinished() {
	}

	/**
	 * 登录错误通知
	 */
	@Override
	public void onLogonErr(final LoginMessage.UserLogonErr2 param) {
		// The message text is built locally from the error id, and the code is passed on
		// unchanged.
		String message = ErrorCodeHelper.getLoginError(mContext, param.errid);
		onLoginError(param.getErrid(), message, mLoginCallBack);
	}

	/**
	 * 登录令牌通知
	 */
	@Override
	public void onLogonTokenNotify(final LoginMessage.SessionTokenResp param) {
		// Token updates are kept in memory and reach preferences only at the next saveAccount.
		if (mAccount != null) {
			mAccount.setToken(param.getSessiontoken());
			mAccount.setTokenValidTime(param.getValidtime());
		}
	}

	/**
	 * 修改用户资料的回应
	 */
	@Override
	public void onSetUserProfileResp(int err_code, LoginMessage.SetUserProfileReq param) {
		// On success the account fields are taken from the echoed request rather than from local
		// state; the callback is answered even when no account is loaded.
		if (mAccount != null && err_code == 0) {
			mAccount.setCuseralias(param.getCuseralias());
			mAccount.setSign(param.getIntroduce());
			mAccount.setNgender(param.getNgender());
			mAccount.setBirthday(param.getCbirthday());
			mAccount.setProvince(param.getProvince());
			mAccount.setCity(param.getCity());
			mAccount.setHeadid(param.getHeadid());
			saveAccount();
		}
		if (err_code == 0) {
			CallBackHelper.postCallBackSuccess(mChangeDetailCallBack);
		} else {
			CallBackHelper.postCallBackError(mChangeDetailCallBack, err_code,
					"修改失败");
		}
	}

	@Override
	public void onSetUserPwdResp(LoginMessage.SetUserPwdResp param) {
		// On success the new password replaces the saved one, so autoLogin keeps working after a
		// password change; the callback is posted before the field is updated.
		if (param.getErrorid() == 0) {
			CallBackHelper.postCallBackSuccess(mChangePasswordCallBack);
			mLastPassword = param.getCnewpwd();
			PreferenceHelper.getInstance().saveLastPassword(mLastPassword);
		} else {
			CallBackHelper.postCallBackError(mChangePasswordCallBack,
					param.getErrorid(),
					"旧密码错误");
		}
	}

	/**
	 * 查询大厅和房间网关地址的回应
	 */
	@Override
	public void onQueryRoomGateAddrResp(LoginMessage.QueryRoomGateAddrResp param) {

	}

	@Override
	public void onGetUserMoreInfResp(LoginMessage.GetUserMoreInfResp param) {
		// Fills in the profile fields that the login message does not carry, then persists them.
		if (mAccount != null) {
			mAccount.setSign(param.getAutograph());
			mAccount.setBirthday(param.getBirth());
			mAccount.setPhone(param.getTel());
			saveAccount();
		}
	}

	/**
	 * 系统主动向用户发送的提示框消息
	 */
	@Override
	public void onUserExitMessageResp(LoginMessage.ExitAlertResp param) {

	}

	@Override
	public void onConfChanged(int version) {

	}

	@Override
	public void onGiftListChanged(int version) {

	}

	@Override
	public void onShowFunctionChanged(int version) {

	}

	@Override
	public void onPrintLog() {

	}

	@Override
	public void onUpdateApp() {

	}

	@Override
	public void onMoneyChanged(long money) {
		// The pushed value uses the same times-1000 scale as updateBalance.
		LogUtil.i(TAG, "onMoneyChanged:" + money);
		updateBalance(money);
	}

	@Override
	public void onBayWindow(LoginMessage.BayWindow param) {
	}

	/*
	 * 公共大厅的回调
	 */

	@Override
	public void onRoomGroupChanged() {

	}

	@Override
	public void onConnected() {
		// Connection events also reach the UI through EventBus, not only through callbacks.
		LogUtil.i(TAG, "onConnected.");
		EventBusHelper.postSocketConnected();
		acquireWakeLock();
	}

	@Override
	public void onConnectError(int err_code) {
		// Sets the status field directly. The pending login and password callbacks both get the
		// same error, then subscribers are told, and the wake lock is released last.
		mLoginStatus = LOGIN_STATUS_FAILED;
		String err_msg = LoginConnection.getErrorMessage(err_code);

		CallBackHelper.postCallBackError(mLoginCallBack, err_code, err_msg);
		CallBackHelper.postCallBackError(mChangePasswordCallBack, err_code,
				err_msg);

		LogUtil.w(TAG, "onConnectError:" + err_code + "," + err_msg);
		EventBusHelper.postSocketError(err_code, err_msg);

		releaseWakeLock();
	}

	@Override
	public void onIOError(int err_code) {
	}

	@Override
	public void onLoginMessageComming(final int msgPointer) {
		// Dispatch of the native message pointer is posted as a task to TaskExecutor2 with
		// argument 2 rather than run inside this listener call; room messages below use the same
		// argument.
		TaskExecutor2.postTask(2, new Runnable() {
			@Override
			public void run() {
				LoginConnection.dispatchSocketMessage(msgPointer);
			}
		});
	}

	@Override
	public void onVideoMessageComming(final int msgPointer) {
		TaskExecutor2.postTask(2, new Runnable() {
			@Override
			public void run() {
				RoomConnection.dispatchSocketMessage(msgPointer);
			}
		});
	}

	@Override
	public void onEmailNewMsgNoty(LoginMessage.EmailNewMsgNoty param) {
		LogUtil.i(TAG, "onEmailNewMsgNoty:" + param.getBemailtype());
	}

	@Override
	public void onBuyPrivateVipResp(LoginMessage.BuyPrivateVipResp param) {
		LogUtil.i(TAG, "onBuyPrivateVipResp:" + param.getTeacherid() + "," + param.getViptype());
		// Purchase and gift responses carry the resulting balance, which replaces the stored one.
		updateBalance(param.getNk());
	}

	@Override
	public void onBuyPrivateVipErr(LoginMessage.ErrCodeResp param) {
		LogUtil.w(TAG, "onBuyPrivateVipErr:" + param.getErrcode());
	}

	@Override
	public void onViewpointTradeGiftResp(CommonroomMessage.ViewpointTradeGiftNoty param) {
		LogUtil.i(TAG, "onViewpointTradeGiftResp:" + param.getRoomid() + "," + param.getGiftid() + "," + param.getGiftnum());
		updateBalance(param.getNk());
	}

	@Override
	public void onViewpointTradeGiftErr(LoginMessage.ErrCodeResp param) {
		LogUtil.w(TAG, "onViewpointTradeGiftErr:" + param.errcode);
	}
}
