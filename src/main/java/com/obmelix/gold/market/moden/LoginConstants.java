/*
 * Groups fixed values for the login and registration flow: the verification code length, the
 * platform tag, third-party OpenID type strings and numeric registration codes.
 */
package com.obmelix.gold.market.moden;

public class LoginConstants {

    public static final int VERIFICATION_CODE_LENGTH = 6;

    /**
     * 移动端平台
     */
    public static final String APP_PLATFORM = "android";

    /**
     * String tags for each third-party account type; the WeChat tag is "weixin", not "wechat".
     */
    public static final String OPEN_ID_TYPE_QQ = "qq";
    public static final String OPEN_ID_TYPE_WEIBO = "weibo";
    public static final String OPEN_ID_TYPE_WECHAT = "weixin";

    public static final String TOKEN_KEY = "YOUR_TOKEN_KEY";

    /**
     * 注册方式
     */
    public static final int REGISTER_WAY = 2;

    /**
     * 注册平台类型
     */
    public static final int REGISTER_PLATFORM_TYPE = 2;

    /**
     * 用户注册类型
     */
    public enum UserRegisterType {
        /**
         * 快捷登录
         */
        QUICK(0),
        /**
         * QQ
         */
        QQ(1),

        /**
         * 普通用户
         */
        NORMAL(2),

        /**
         * 微信
         */
        WECHAT(3),
        /**
         * 微博
         */
        WEIBO(4);

        /**
         * The explicit codes match declaration order today, but getValue returns this number, not
         * ordinal(), so reordering the constants keeps the codes stable.
         */
        private final int value;

        UserRegisterType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
