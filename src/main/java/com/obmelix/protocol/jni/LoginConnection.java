/*
 * Java face of the native login channel. All but one method are native statics; only
 * changeUserProfile has Java code, and it fills a request object and hands it to setUserInfoReq.
 * The request methods return nothing, and the LoginListener interface has matching reply callbacks
 * such as onSetUserProfileResp and onSetUserPwdResp.
 */
package com.obmelix.protocol.jni;

public class LoginConnection {

	public static native void setLoginListener(Object listener);

	public static native void setHallListener(Object listener);

	public static native void setPushListener(Object listener);

	public static native void setProtocolDebugMode(boolean debug);

	public static native void setCachePath();

	/**
	 * Both null logs in as a guest.
	 */
	public static native void requestLogin(String username, String password);

	/**
	 * Overload that logs in by user id, openid and token; type is passed through as given.
	 */
	public static native void requestLogin(int userid, String openid, String token, int type);

	public static native void close();

	public static native boolean isClosed();

	public static native void onNetworkChanged();

	public static native void changeToken(int userid);

	public static native void changePassword(String oldPassword, String newPassword);

	public static native void setUserInfoReq(LoginMessage.SetUserProfileReq req);

	/**
	 * Builds the profile request from the arguments and passes it to setUserInfoReq; introducelen
	 * is 250 as in the head picture request.
	 */
	public static void changeUserProfile(int userid, int headid, String birthday, String alias,
			int gender, String province, String city, String sign) {
		LoginMessage.SetUserProfileReq req = new LoginMessage.SetUserProfileReq();
		req.userid = userid;
		req.headid = headid;
		req.cbirthday = birthday;
		req.cuseralias = alias;
		req.ngender = gender;
		req.province = province;
		req.city = city;
		req.introduce = sign;
		// Fixed at 250 whatever the length of sign.
		req.introducelen = 250;
		setUserInfoReq(req);
	}

	public static native void getUserMoreInfReq(int userid);

	public static native void requestJoinRoom(int roomId, String password);

	public static native String getErrorMessage(int errCode);

	/**
	 * Drains the queued login-channel messages; the timeout is passed straight to native code.
	 */
	public native static void dispatchSocketMessage(int timeout);
}
