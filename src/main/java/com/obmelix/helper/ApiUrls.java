/*
 * Builds the server addresses the app calls, each by joining a host to a fixed path. Hosts come
 * from HttpConnection or ServerHosts. The static fields are worked out once, when the class is
 * first loaded, while the methods read the host again on every call. Most method URLs pass
 * parameters as /name/value path segments, and many end with a /t/ segment holding the current
 * time in milliseconds, so two calls rarely give the same string. The spot trading fields take
 * their host from testMode at load time.
 */
package com.obmelix.helper;

import com.obmelix.AppConfig;
import com.obmelix.protocol.jni.HttpConnection;

/**
 * 网络接口地址
 */
public class ApiUrls {
    /**
     * Static fields are evaluated once, in source order, during class initialization, so a host
     * change made later is not reflected here; the methods below read the host on each call
     * instead.
     */
    public static final String roomListUrl = getApiHost() + "/api.php?s=room/MobileRoomList";
    public static final String strategyListUrl = getApiHost() + "/api.php?s=Strategy/getStrategyList";
    public static final String syllabusUrl = getApiHost() + "/api.php?s=Syllabus/getSyllabusForApp";
    /**
     * These address fields are not final, so other code can reassign them at run time.
     */
    public static String openAccountPageUrl = "http://m.videoroom.example/AppopenAccount_2.html";
    public static String securitiesOpenUrl = "https://account.broker.example/weixin/project/index.html?tkv_seq=170803000020772&mgr_id=0207&yj=YOUR_REFERRAL_TOKEN#!/account/tgOpenStkbd.html";
    public static String serviceHotline = "40000000000";
    public static String loadPageUrl = "http://m.videoroom.example/APPloadPage.html";


    //测试服务器开关
    public static boolean testMode = false;


    /**
     * Host for most endpoints, read from HttpConnection; getMainHost below reads a separate value
     * from ServerHosts, so the two can differ.
     */
    private static String getApiHost() {
        return HttpConnection.GetHttpApiHost();
    }

    private static String getTeamHost() {
        return ServerHosts.getTeamHost();
    }

    private static String getMainHost() {
        return ServerHosts.getApiHost();
    }

    public static String getOfficialWebsiteUrl(){
        return getApiHost() + "/api.php?s=/officialWebsite/getDataByType/type/1";
    }

    public static final String getRtmpUrl() {
        return ServerHosts.getRtmpUrl();
    }


    public static String getPayUrl(int uid, String orderId) {
        // Worked example: uid 7 and orderId "A1" give host +
        // "/mobile.php?s=/pay/index/userid/7/code/A1/client/1/version/43/t/" followed by the
        // current milliseconds.
        return getApiHost() + "/mobile.php?s=/pay/index/userid/" + uid + "/code/" + orderId + getClientSuffix() + "/version/43" + getTimestampSuffix();
    }

    public static String getRegisterSmsUrl(String phone, String deviceNumber) {
        // phone and deviceNumber are inserted as given, with no escaping, as path segments after
        // pnum and key.
        return getApiHost() + "/api.php?s=Message/getregmsgcode/pnum/" + phone + "/key/" + deviceNumber;
    }

    public static String getSmsCodeUrl(String phone) {
        // Unlike the path-style builders, this one carries its parameters as &name=value after the
        // s= route.
        return getApiHost() + "/api.php?s=Message/getcode/&pnum=" + phone + "&action=2";
    }

    public static String getCheckSmsCodeUrl(String phone, String code) {
        return getApiHost() + "/api.php?s=Verify/checkcodepf/&phoneNo=" + phone + "&actionType=2&code=" + code;
    }

    public static String getRegisterUrl() {
        return getApiHost() + "/api.php?s=User/registerMulti";
    }

    public static String getQqLoginUrl(String openid, String token) {
        return getApiHost() + "/api.php?s=User/VailUserByQQ/openid/" + openid + "/token/" + token + getClientSuffix() + getTimestampSuffix();
    }

    public static String getWeiboLoginUrl(String openid, String token) {
        return getApiHost() + "/api.php?s=User/VailUserByWeibo/openid/" + openid + "/token/" + token + getClientSuffix() + getTimestampSuffix();
    }

    public static String getWeixinLoginUrl(String code) {
        return getApiHost() + "/api.php?s=User/loginFromWeixin/code/" + code + getClientSuffix() + getTimestampSuffix();
    }

    public static String getFindPasswordSmsUrl(String phone, String deviceNumber) {
        return getApiHost() + "/api.php?s=Message/GetFindPasswordMsgCode/pnum/" + phone + "/key/" + deviceNumber + getTimestampSuffix();
    }

    public static String getFindPasswordCheckUrl() {
        return getApiHost() + "/api.php?s=Verify/MobileFindPasswordCheckSMS" + getTimestampSuffix();
    }

    public static String getFindPasswordUrl() {
        return getApiHost() + "/api.php?s=Verify/MobileFindPassword" + getTimestampSuffix();
    }

    public static String getMsgCodeUrl() {
        return getApiHost() + "/api.php?s=Message/getmsgcode" + getTimestampSuffix();
    }

    public static String getCheckPhoneCodeUrl() {
        return getApiHost() + "/api.php?s=Message/checkphonecode" + getTimestampSuffix();
    }

    public static String getBindPhoneUrl() {
        return getApiHost() + "/api.php?s=User/bindPhone" + getTimestampSuffix();
    }


    //修复升级
    public static String getAppUpdateUrl(boolean isRepair) {
        String url;
        // A repair request goes to getMainHost and adds the media and protocol versions from
        // AppConfig plus /repair/1. A normal request uses getApiHost with only the fixed version
        // and channel. Both branches get the timestamp suffix at the end.
        if (isRepair) {
            String path = "/api.php?s=/Version/androidUpdate/ver/43/channel/10001"
                    + "/mediaVer/" + AppConfig.mediaVersion
                    + "/protocolVer/" + AppConfig.protocolVersion
                    + "/repair/1";
            url = getMainHost() + path;
        } else {
            url = getApiHost() + "/api.php?s=/Version/androidUpdate/ver/43/channel/10001";
        }
        return url + getTimestampSuffix();
    }


    //礼物接口
    public static String getGiftUrl(int uid) {
        return getTeamHost() + "index.php?m=Api&c=Gift";
    }

    public static String getPictureUrl(String urlSuf) {
        // urlSuf is appended unchanged; for example "a/b.png" gives the team host +
        // "/Uploads/Picture/a/b.png".
        return getTeamHost() + "/Uploads/Picture/" + urlSuf;
    }


    //隐私保护政策
    public static String getPrivacyUrl() {
        return getApiHost() + "/mobile.php?s=/Protocol/appysxy";
    }

    //用户协议
    public static String getUserAgreementUrl() {
        return getApiHost() + "/mobile.php?s=/Protocol/appyhxy";
    }

    public static String getNewsListUrl() {
        // The CMS URLs are joined to getCmsHost with no leading slash. The ClassId list is sent as
        // one comma-separated value.
        return ServerHosts.getCmsHost() + "ashx/Interface.ashx?type=newslist&ClassId=24,25,26";
    }

    public static String getNoticeListUrl() {
        return ServerHosts.getCmsHost() + "ashx/Interface.ashx?type=newslist&ClassId=3";
    }

    //内容管理平台
    public static String getCmsBaseUrl() {
        // Ends with ? so callers append their own query parameters.
        return ServerHosts.getCmsHost() + "ashx/Interface.ashx?";
    }

    //内容管理上传文件地址
    public static String getCmsUploadUrl() {
        return ServerHosts.getCmsHost() + "upload/";
    }

    public static String getAttentionListUrl() {
        // Ends with &uid= so the caller appends the user id.
        return getApiHost() + "/api.php?s=/user/getMyAttention&uid=";
    }
    public static String getFootprintListUrl() {
        return getApiHost() + "/api.php?s=user/mobilegetMyFootPrint";
    }

    public static String getMallRuleUrl() {
        return getApiHost() + "/mobile.php?s=mall/rule";
    }

    public static String getServiceInfoUrl() {
        return getApiHost() + "/api.php?s=GloableInfo/getServiceInfo";
    }

    public static String getInviteCode2Url() {
        // The two invite-code URLs differ only in parameterName; both read client configuration
        // from the team host.
        return getTeamHost() + "?m=Api&c=ClientConfig&clientType=4&versionNumber=1&parameterName=openCountInviteCode2";
    }

    public static String getInviteCode3Url() {
        return getTeamHost() + "?m=Api&c=ClientConfig&clientType=4&versionNumber=1&parameterName=openCountInviteCode3";
    }

    public static String getBindingUrl() {
        return getApiHost() + "/api.php?s=ClientStatistics/binding";
    }

    public static String getWebsiteUrl() {
        // Fixed address, independent of any configured host.
        return "http://www.videoroom.example/";
    }
    public static String getGoldLogUrl() {
        return getApiHost() + "/api.php?s=user/getGoldLog";
    }

    public static String getIntegralLogUrl() {
        return getApiHost() + "/api.php?s=user/getIntegralLog";
    }

    public static String getLotteryUrl() {
        return getApiHost() + "/pc.php?s=/Draw/lotterypageapp";
    }

    public static String getMallUrl() {
        return getApiHost() + "/mobile.php?s=mall/index";
    }

    public static String getDelAttentionUrl() {
        return getApiHost() + "/api.php?s=user/delMyAttention";
    }

    public static String getDelFootprintUrl() {
        return getApiHost() + "/api.php?s=user/delMyFootPrint";
    }

    //开户配置地址
    public static String getOpenAccountConfigUrl() {
        return getTeamHost() + "?m=Api&c=ClientConfig&clientType=4&versionNumber=1&parameterName=openAccount";
    }

    public static final String getIdInfoUrl() {
        return getApiHost() + "/api.php?s=Profile/getIDInfo";
    }

    public static final String getSetIdNumberUrl() {
        return getApiHost() + "/api.php?s=Profile/setIDNumber";
    }

    //黄金相关
    private static String getSpotHost() {

        // Read while each spot field below is initialized. testMode is declared above those
        // fields, so its value at class loading decides their host, and setting it later does not
        // change them.
        return testMode ? ServerHosts.getSpotTestHost() : ServerHosts.getSpotHost();
    }

    /**
     * 开户
     */
    public static String accountOpenUrl = getSpotHost() + "kaihu.action?channel=1";

    /**
     * 客户开通账户信息
     */
    public static String accountInfoUrl = getSpotHost() + "kaihu.info?";

    /**
     * 账户余额
     */
    public static String balanceQueryUrl = getSpotHost() + "yuechaxun.action?";

    /**
     * 客户信息修改
     */
    public static String accountModifyUrl = getSpotHost() + "kaxiugai.action?idno=";

    /**
     * 充值
     */
    public static String rechargeUrl = getSpotHost() + "chongzhi.action?";

    /**
     * 转账转入金
     */

    public static String transferUrl = getSpotHost() + "churujin.action?";

    /**
     * 提现
     */
    public static String withdrawUrl = getSpotHost() + "tixian.action?idno=";

    /**
     * 交易签约
     */
    public static String signUrl = getSpotHost() + "qianyue.action?idno=";

    /**
     * 交易签约信息查询
     */
    public static String signInfoUrl = getSpotHost() + "qianyue.info?idno=";


    /**
     * 查询客户资金帐户
     */
    public static String spotAmountUrl = getSpotHost() + "SpotQueryAmount.action?idno=";


    /**
     * 委托
     */
    public static final String spotEntrustUrl = getSpotHost() + "SpotGoldEntrust.action?idno=";

    /**
     * 查成交
     */
    public static final String spotDealUrl = getSpotHost() + "SpotQueryDeal.action?idno=";

    /**
     * 撤单
     */
    public static final String spotRevokeUrl = getSpotHost() + "SpotRevokeEntrust.action?idno=";

    /**
     * 委托查询
     */
    public static final String spotEntrustQueryUrl = getSpotHost() + "SpotQueryEntrust.action?idno=";

    /**
     * 持仓
     */
    public static final String spotGoldHoldUrl = getSpotHost() + "SpotQueryGoldHold.action?idno=";

    /**
     * 资金历史
     */
    public static final String spotAmountHistoryUrl = getSpotHost() + "SpotQueryAmountHistory.action?idno=";

    /**
     * 委托历史查询
     */
    public static final String spotEntryHistoryUrl = getSpotHost() + "SpotQueryEntryHistory.action?idno=";


    /**
     * Each call gives a different /t/ value, so URLs built at different moments are distinct
     * strings.
     */
    private static String getTimestampSuffix() {
        return "/t/" + System.currentTimeMillis();
    }

    /**
     * Fixed client value 1; PushManager's binding request sends the same client value as a query
     * parameter.
     */
    private static String getClientSuffix() {
        return "/client/1";
    }

    //资金账户
    public static String getAccountChannelUrl(){
        // Built on each call from getApiHost, with no timestamp suffix.
        return getApiHost()+"/api.php?s=AccountChannel/showList";
    }

    //交易流水
    public static String getTransactionListUrl(){
        return getApiHost()+"/api.php?s=AccountChannel/showTransactionList";
    }



}
