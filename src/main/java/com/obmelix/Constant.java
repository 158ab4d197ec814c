/*
 * Holds shared constants: error codes for client-side network failures and for server login
 * rejections, a ten-thousand factor in int and double form, the client type, request tag strings,
 * and third-party login settings.
 */
package com.obmelix;

public class Constant {
	/**
	 * Zero marks an unknown exception; the negative codes from -1000 describe connection and
	 * socket failures, and the small positive codes describe login rejections.
	 */
	public static final int ERROR_EXCEPTION_UNKNOWN = 0;
	/** 未知的服务器错误 */
	public static final int ERROR_EXCEPTION_SERVER_UNKNOWN = -1000;
	/** 不能连接服务器 */
	public static final int ERROR_EXCEPTION_SERVER_UNABLE = -1001;
	/** 无网络 */
	public static final int ERROR_EXCEPTION_NETWORK_NO = -1002;
	/** socket连接超时 */
	public static final int ERROR_EXCEPTION_TIMER_OUT = -1004;
	/** socket发送错误 */
	public static final int ERROR_EXCEPTION_SOCKET_SEND_UNSUCCESS = -1005;
	/** socket连接已经断开 */
	public static final int ERROR_EXCEPTION_SOCKET_CLOSED = -1006;
	/** 接发数据异常 */
	public static final int ERROR_EXCEPTION_WRONG_DATA = -1007;

	/** 用户名错误 */
	public static final int ERROR_EXCEPTION_INVALID_USERNAME = 103;
	/** 密码错误 */
	public static final int ERROR_EXCEPTION_INVALID_PASSWORD = 104;
	/** 客户端与服务器版本不匹配 */
	public static final int ERROR_EXCEPTION_INVALID_VERSION = 101;
	
	/**
	 * The same factor is given in both types, so dividing by the double one stays in floating
	 * point: 25000 / BELIEL_TEN_THOUSAND_DOUBLE gives 2.5.
	 */
	public static final int BELIEL_TEN_THOUSAND = 10000;
	public static final double BELIEL_TEN_THOUSAND_DOUBLE = 10000D;
	/**
	 * @Fields CLIENT_TYPE : 终端类型
	 */
	public static final int CLIENT_TYPE = 1;
	public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
	
	/**
	 * Tag strings for the named request kinds; the last one names a broadcast action for payment.
	 */
	public static final String REQUEST_TAG_FORGOT_PASSWORD = "forgot_password";
	public static final String REQUEST_TAG_REGISTER = "register";
	public static final String REQUEST_TAG_QQ_REGISTER = "qq_register";
	public static final String REQUEST_TAG_WEIBO_REGISTER = "weibo_register";
	public static final String REQUEST_TAG_BOUND_PHONE = "boundphone";
	public static final String REQUEST_TAG_VERIFY_CODE = "verifycode";
	public static final String REQUEST_TAG_VERIFY_SMS = "verify_sms";
	public static final String BROAD_CAST_ACTION_WEIXIN_PAY = "weixin_pay";
	
	public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
	// APPID
	public static final String TENCENT_APPID = "";
	// 授权的范围，全部授权
	public static final String TENCENT_SCOPE = "all";
	
	//微博登录
	public static final String WEIBO_APPID = "";
	// 授权的范围，全部授权
	public static final String WEIBO_SCOPE = "all";
	public static final String WEIBO_REDIRECT_URL = "";
}
