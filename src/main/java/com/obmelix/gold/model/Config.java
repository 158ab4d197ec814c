/*
 * Holds the app's startup settings as plain properties. These are six host names, a debug flag, a
 * log mode, app ids for weixin, tencent, weibo and alipay, a weibo redirect URL and a crash report
 * app id. Nothing is validated or defaulted here, so whoever builds the object must call each
 * setter that is needed.
 */
package com.obmelix.gold.model;

public class Config {

    /**
     * Hosts are stored exactly as given; no scheme, port or trailing slash is added or checked.
     */
    private String mainHost;
    private String apiHost;
    private String adminHost;
    private String hallHost;
    private String qsHost;
    private String picHost;

    /**
     * Stays false until setDebugMode(true) is called.
     */
    private boolean debugMode;
    /**
     * Starts at 0; this class gives no meaning to particular values.
     */
    private int logMode;

    /**
     * The app ids and the redirect URL are null until set, and their getters return null rather
     * than throwing.
     */
    private String weixinAppId;
    private String tencentAppId;
    private String weiboAppId;
    private String alipayAppId;

    private String weiboRedirectUrl;

    private String crashReportAppID;

    /**
     * The empty constructor leaves every field at its default, so a Config is usable only after
     * its setters have run.
     */
    public Config() {
    }

    public String getMainHost() {
        return mainHost;
    }

    public void setMainHost(String mainHost) {
        this.mainHost = mainHost;
    }

    public String getApiHost() {
        return apiHost;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public String getAdminHost() {
        return adminHost;
    }

    public void setAdminHost(String adminHost) {
        this.adminHost = adminHost;
    }

    public String getHallHost() {
        return hallHost;
    }

    public void setHallHost(String hallHost) {
        this.hallHost = hallHost;
    }

    public String getQsHost() {
        return qsHost;
    }

    public void setQsHost(String qsHost) {
        this.qsHost = qsHost;
    }

    public String getPicHost() {
        return picHost;
    }

    public void setPicHost(String picHost) {
        this.picHost = picHost;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public int getLogMode() {
        return logMode;
    }

    public void setLogMode(int logMode) {
        this.logMode = logMode;
    }

    public String getWeixinAppId() {
        return weixinAppId;
    }

    public void setWeixinAppId(String weixinAppId) {
        this.weixinAppId = weixinAppId;
    }

    public String getTencentAppId() {
        return tencentAppId;
    }

    public void setTencentAppId(String tencentAppId) {
        this.tencentAppId = tencentAppId;
    }

    public String getWeiboAppId() {
        return weiboAppId;
    }

    public void setWeiboAppId(String weiboAppId) {
        this.weiboAppId = weiboAppId;
    }

    public String getAlipayAppId() {
        return alipayAppId;
    }

    public void setAlipayAppId(String alipayAppId) {
        this.alipayAppId = alipayAppId;
    }

    public String getWeiboRedirectUrl() {
        return weiboRedirectUrl;
    }

    public void setWeiboRedirectUrl(String weiboRedirectUrl) {
        this.weiboRedirectUrl = weiboRedirectUrl;
    }

    public String getCrashReportAppID() {
        return crashReportAppID;
    }

    public void setCrashReportAppID(String crashReportAppID) {
        this.crashReportAppID = crashReportAppID;
    }
}
