/*
 * Holds the app's HTTP endpoints as string constants and pairs each request with an integer ID
 * constant. Each static request method builds a URL, usually a fixed base plus a query fragment
 * from the caller. It passes that URL, the request's ID, the caller's Handler and a clazz object
 * to doGet or uploadFile, both inherited from ApiHelper. The class keeps no state beyond
 * constants, so the methods can be called in any order. What is done with each response is left to
 * ApiHelper and the Handler.
 */
package com.obmelix.gold.market.netSocket.interfaces;

import android.os.Handler;

import com.zenratra.library.api.ApiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and calls the inherited doGet or uploadFile directly, so callers never
 * need an instance.
 */
public class ICallByHttp extends ApiHelper {

    /**
     * Most hosts end in a slash, so paths are joined without adding one. DEFAULT_WEBSITE and every
     * URL built from BASE_HOST follow a change here. The expert URLs further down spell the same
     * host out literally and would not follow it.
     */
    public static final String BASE_HOST = "http://app.marketnews.example/";
    /**
     * Has the same value as DEFAULT_USERCENTER, but only this constant feeds the feedback URLs, so
     * changing the other has no effect on them.
     */
    public static final String FEEDBACK_HOST = "http://id.marketnews.example/UserCenter/";
    public static final String DEFAULT_USERCENTER = "http://id.marketnews.example/UserCenter/";
    public static final String NORMAL_WEBSITE = "http://www.marketnews.example/";
    public static final String DEFAULT_WEBSITE = BASE_HOST;
    public static final String DEFAULT_WEB = "http://web.marketnews.example/";
    public static final String TRACK_LOGO_URL = "http://id.marketnews.example/UserCenter/uploads/";
    public static final String TALRANIX_NEWS_URL = "http://api.marketnews.example/app/NewsInt/";
    /**
     * The two %s slots take type and Idlist, and the string stops at page= so a page number can be
     * appended. For example, type 1 and Idlist 600000 with page 2 end in
     * type=1&Idlist=600000&pagesize=20&page=2.
     */
    public static final String DEFAULT_ZIXUAN = TALRANIX_NEWS_URL + "Service/News?type=%s&Idlist=%s&pagesize=20&page=";
    public static final String ADD_COLLECTION_URL = TALRANIX_NEWS_URL + "Collection/Add?";
    public static final String DEL_COLLECTION_URL = TALRANIX_NEWS_URL + "Collection/Del?";
    public static final String GET_COLLECTION_LIST_URL = TALRANIX_NEWS_URL + "Collection/Get?";
    public static final String GET_COLLECTION_URL = TALRANIX_NEWS_URL + "Collection/GetStae?";
    /**
     * The single %s slot receives the id, giving caiwu.html?id= followed by that value.
     */
    public static final String CAI_WU = TALRANIX_NEWS_URL + "caiwu.html?id=%s";

    public static final String JSON_HTML = BASE_HOST + "jsonnewsdetails.html?id=";
    public static final String XML_HTML = BASE_HOST + "newsdetails.html?xmlurl=";
    /**
     * Each of these three feeds takes one value for hi through its %s slot, placed after the fixed
     * XML path.
     */
    public static final String GAS_NEWS = DEFAULT_WEB + "HDRoot/NGasNews/GasNews.xml?hi=%s";
    public static final String GOLD_NEWS = DEFAULT_WEB + "HDRoot/NGoldNews/GoldNews.xml?hi=%s";
    public static final String INDEX_NEWS = DEFAULT_WEB + "HDRoot/FinaceNews/FinanceNews.xml?hi=%s";
    /**
     * Here %s is a path segment rather than a query value. Filling it with 600000 yields
     * .../HDRoot/STKNews/600000/news_app.xml, and the notice and report URLs below work the same
     * way.
     */
    public static final String STKNEWS_NEWS = DEFAULT_WEB + "HDRoot/STKNews/%s/news_app.xml";
    public static final String STKNEWS_NOTICE = DEFAULT_WEB + "HDRoot/STKNews/%s/Notice.xml";
    public static final String STKNEWS_REPORT = DEFAULT_WEB + "HDRoot/STKNews/%s/Report.xml";
    public static final String ZI_XUN_NEWS = DEFAULT_WEBSITE + "wap/news.shtml";
    public static final String ZI_XUN_GUNDONG = DEFAULT_WEB + "HDRoot/FinanceNews/FinanceNews.xml";
    public static final String ZI_XUN_COMPANY = DEFAULT_WEB + "HDRoot/LeftAndRightNews/mryw/mryw.xml";
    public static final String SERVICE_STATE_URL = BASE_HOST + "wap/appmzsm.shtml";
    public static final String HELP_URL = BASE_HOST + "wap/apphelp.shtml";
    /**
     * This URL already carries a query, so any text appended to it must begin with & to add a
     * parameter. For example, &page=2 produces ...type=5&page=2.
     */
    public static final String GET_FEEDBACK_URL = FEEDBACK_HOST + "interface/getfeedbackmessage.php?active=getfeedback&type=5";
    /**
     * Ends in ? so the param passed to leaveMessage should be a bare query such as a=1&b=2.
     */
    public static final String LEAVE_MESSAGE_URL = FEEDBACK_HOST + "interface/uninstall.php?";
    /**
     * Has no trailing ? because it is used for a file upload whose fields come as a map rather
     * than as a query string.
     */
    public static final String LEAVE_MESSAGE_URL2=FEEDBACK_HOST+"interface/feedbackin.php";
    public static final String HOME_YJS = DEFAULT_WEBSITE + "wap/wapyjs.shtml";
    public static final String YAN_JIU_SUO = DEFAULT_WEBSITE + "wap/wapallyjs.shtml";
    public static final String HOME_AD_URL = DEFAULT_WEBSITE + "wap/appindexad.shtml";
    public static final String TRADE_HOMEPAGE = "https://h5trade.fcsc.com";
    public static final String TRADE_HOMEPAGE_SPECLIAL = "https://h5trade.fcsc.com/m/user/auth.html?url=/m/stock/cancel_order.html";
    public static final String TRADE_FIRMOFFER = BASE_HOST + "app/firmOffer.html";
    public static final String TRADE_DOWN = "https://kh.fcsc.com:889/shjapk/channel/AppInstall.html?channel=HCTT";
    public static final String TRADE_DOWN2 = BASE_HOST + "app/download.html";
    public static final String TRADE_DISCLAIMER = BASE_HOST + "app/disclaimer.html";
    public static final String TRADE_SERVICE = BASE_HOST + "app/serviceAgreement.html";
    public static final String LOGO_HOST = "http://js.marketnews.example/";
    public static final String BASE_HEAD_URL = "http://id.marketnews.example/UserCenter/uploads/";
    //直播间
    public static final String VIDEO_HOME_URL = BASE_HOST + "AjaxVideoChat/GetZb_SpeakContentCJ.cspx";          // 获得直播间提问数据
    public static final String VIDEO_COURSE_FROECAST_URL = BASE_HOST + "AjaxVideoChat/GetVideoChatClass.cspx";   // 获得直播间课程预告数据
    /**
     * The parm given to submitChat is appended directly after this ?.
     */
    public static final String CHAT_SUBMIT_URL = BASE_HOST + "AjaxVideoChat/ChatSubmit.cspx?";
    //专家直播
    public static final String EXPERT_HOMEPAGE = "http://app.marketnews.example/Ajaxwordlive/mobile_Getwlindex.cspx";
    /**
     * These expert URLs each end in ?, so callers pass only the query part. For example, page=2
     * gives mobile_GetAnalysts.cspx?page=2.
     */
    public static final String EXPERT_LIVE = "http://app.marketnews.example/Ajaxwl_index/mobile_GetAnalysts.cspx?";
    public static final String EXPERT_DETAIL = "http://app.marketnews.example/Ajaxwl_index/mobile_InitAnalysViews.cspx?";
    public static final String EXPERT_MY_ASK = "http://app.marketnews.example/Ajaxwl_index/mobile_InitToAnalysPages.cspx?";
    public static final String EXPERT_ALL_ASK = "http://app.marketnews.example/Ajaxwl_index/v2_InitNewPage.cspx?";
    public static final String EXPERT_MYASK = "http://app.marketnews.example/Ajaxwl_index/mobile_ToAnalysPage.cspx?";
    public static final String EXPERT_LIKE_CLICK = "http://app.marketnews.example/Ajaxwl_index/Mobile_GoodClick.cspx?";
    public static final String EXPERT_SUBSCRIBE_URL = "http://app.marketnews.example/Ajaxwl_index/mobile_SetSubscribe.cspx?";
    public static final String BASE_EXPERT_LIVE_URL = "http://app.marketnews.example/";
    //交易笔记
    public static final String TRADE_NOTE_HOST="http://172.16.250.23:82/";
    public static final String TRADE_GET_NOTE_URL=TRADE_NOTE_HOST+"Ajaxstockstradingnote/GetNotes.cspx?";
    public static final String TRADE_ADD_NOTE_URL=TRADE_NOTE_HOST+"noteupload.ashx";
    public static final String TRADE_ADD_COMMENT_URL= TRADE_NOTE_HOST +"Ajaxstockstradingnote/AddNote_Comment.cspx?";
    public static final String TRADE_GET_COMMENT_URL= TRADE_NOTE_HOST +"Ajaxstockstradingnote/GetNote_CommentByOid.cspx?";
    public static final String TRADE_NOTE_GOOD_URL=TRADE_NOTE_HOST+"Ajaxstockstradingnote/app_NoteGoodClick.cspx?";

    /**
     * No two ID constants in this class share a value, so any new ID needs a value not already
     * used here.
     */
    public static final int MOBILE_REG_ID = 4096;
    public static final int SIGNAL_ID = 4097;
    public static final int OAUTH_QQ_OR_WEIBO_ID = 4099;
    public static final int OAUTH_WEIXIN_ID = 4100;
    public static final int ZI_XUN_GUNDONG_ID = 4102;
    public static final int ZI_XUN_COMPANY_ID = 4103;
    public static final int ZI_XUN_MORE_ID=4104;
    public static final int ZI_XUN_NEWS_ID = 4101;
    public static final int YAN_JIU_SUO_ID = 4105;
    public static final int SERVICE_ID = 4112;
    public static final int HELP_ID = 4113;
    public static final int GET_FEEDBACK_ID = 4114;
    public static final int LEAVE_MESSAGE_ID = 4115;
    public static final int LEAVE_MESSAGE_ID2=8211;
    public static final int HOME_YJS_ID = 65546;
    public static final int HOME_AD_ID =8198;
    //交易笔记
    public static final int TRADE_GET_NOTE=16385;
    public static final int TRADE_ADD_NOTE=16386;
    public static final int TRADE_NOTE_GOOD=16387;
    public static final int TRADE_GET_COMMENT=16388;
    public static final int TRADE_ADD_COMMENT=16389;


    //-----------------------------------------------//
    //视频回放
    public static final int VIDEO_HOME_ID =12337;
    //直播间
    public static final int LIVE_HOME_ID = 12289;  // 直播间提问
    public static final int VIDEO_COUSE_ID = 12291;        // 直播课程预告
    public static final int CHAT_SUBMIT_ID = 12292;        // 直播间问题提交
    public static final int EXPERT_HOMEPAGE_ID = 8192;
    public static final int EXPERT_LIVE_TOP = 8193;
    public static final int EXPERT_ALLASK_ID = 8196;
    public static final int EXPERT_MYASK_ID = 8197;
    public static final int EXPERT_LIKE_ID = 12290;
    public static final int EXPERT_SUBCRIBE_ID = 8199;
    public static final int STKNEWS_NEWS_ID = 4117;
    public static final int STKNEWS_NOTICE_ID = 4118;
    public static final int STKNEWS_REPORT_ID = 4119;
    public static final int DEFAULT_ZIXUAN_ID = 4116;
    //添加收藏
    public static final int ADD_COLLECTION_ID = 4120;
    //删除收藏
    public static final int DEL_COLLECTION_ID = 4121;
    //获取收藏列表
    public static final int GET_COLLECTION_LIST_ID = 4122;
    //获取单条信息收藏状态
    public static final int GET_COLLECTION_STATUS_ID = 4123;
    public static final int LOGIN_TALRANIX_ID = 4124;
    //断线重连，恢复异动
    public static final int KEEP_TALRANIX_LIVE_ID = 4125;
    //上传池
    public static final int UPLOAD_POOL_ID = 4126;
    //删除池
    public static final int DEL_POOL_ID = 4127;
    //获取池
    public static final int GET_POOL_LIST_ID = 4128;
    //检测是否试用过
    public static final int CHECK_POOL_ID = 4129;
    public static final int GET_MESSAGE_LIST_ID = 4130;

    /**
     * Takes no parameters and requests the fixed VIDEO_HOME_URL tagged with VIDEO_HOME_ID.
     */
    public static void getLiveChat(Handler handler, Object clazz) {
        doGet(VIDEO_HOME_URL, VIDEO_HOME_ID, handler, clazz);
    }

    /**
     * 直播间课程预告
     */
    public static void videoCourseForecast(Handler handler, Object clazz) {
        doGet(VIDEO_COURSE_FROECAST_URL, VIDEO_COUSE_ID, handler, clazz);
    }

    /**
     * 发送直播间问题
     */
    public static void submitChat(Handler handler, String parm, Object clazz) {
        // This method only concatenates parm and does no encoding, so parm must arrive as a
        // ready-made query string.
        doGet(CHAT_SUBMIT_URL + parm, CHAT_SUBMIT_ID, handler, clazz);
    }

    public static void expertHomePage(Handler handler, Object clazz) {
        doGet(EXPERT_HOMEPAGE, EXPERT_HOMEPAGE_ID, handler, clazz);
    }

    //专家列表
    public static void getExpertList(Handler handler, String param, Object clazz) {
        // param is appended after EXPERT_LIVE's trailing ?, and the request is tagged
        // EXPERT_LIVE_TOP.
        doGet(EXPERT_LIVE + param, EXPERT_LIVE_TOP, handler, clazz);
    }

    public static void getExpertAllAsk(Handler handler, String param, Object clazz) {
        doGet(EXPERT_ALL_ASK + param, EXPERT_ALLASK_ID, handler, clazz);
    }

    public static void getExpertMyAsk(Handler handler, String param, Object clazz) {
        doGet(EXPERT_MY_ASK + param, EXPERT_MYASK_ID, handler, clazz);
    }

    /**
     * Tags the like request with EXPERT_LIKE_ID (12290), which lies in the same range as the
     * live-room IDs, not with the 8192-based expert IDs.
     */
    public static void goodClick(Handler handler, String param, Object clazz) {
        doGet(EXPERT_LIKE_CLICK + param, EXPERT_LIKE_ID, handler, clazz);
    }

    public static void setExpertSubcribe(Handler handler, String param, Object clazz) {
        doGet(EXPERT_SUBSCRIBE_URL + param, EXPERT_SUBCRIBE_ID, handler, clazz);
    }

    public static void getMoreNewsList(Handler handler, String url, Object clazz){
        doGet(DEFAULT_WEB + url,ZI_XUN_MORE_ID,handler,clazz);
    }


    /**
     * url is used exactly as given, with no base prepended. A typical value is a formatted
     * DEFAULT_ZIXUAN with the page number appended.
     */
    public static void getZiXuanNews(Handler handler, String url, Object clazz) {
        doGet(url, DEFAULT_ZIXUAN_ID, handler, clazz);
    }

    /**
     * This overload and the one taking params both send GET_FEEDBACK_ID, so the ID alone cannot
     * tell which of them issued a request.
     */
    public static void gedFeedback(Handler handler, Object clazz) {
        doGet(GET_FEEDBACK_URL, GET_FEEDBACK_ID, handler, clazz);
    }

    /**
     * param is appended after LEAVE_MESSAGE_URL's trailing ?.
     */
    public static void leaveMessage(Handler handler, String param, Object clazz) {
        doGet(LEAVE_MESSAGE_URL + param, LEAVE_MESSAGE_ID, handler, clazz);
    }

    public static void getHomeYJS(Handler handler, Object clazz) {
        doGet(HOME_YJS, HOME_YJS_ID, handler, clazz);
    }

    public static void getAllyjs(Handler handler, Object clazz) {
        doGet(YAN_JIU_SUO, YAN_JIU_SUO_ID, handler, clazz);
    }

    public static void getZiXunNews(Handler handler, Object clazz) {
        doGet(ZI_XUN_NEWS, ZI_XUN_NEWS_ID, handler, clazz);
    }

    public static void getZiXunGunDong(Handler handler, Object clazz) {
        doGet(ZI_XUN_GUNDONG, ZI_XUN_GUNDONG_ID, handler, clazz);
    }

    public static void getZiXunCompany(Handler handler, Object clazz) {
        doGet(ZI_XUN_COMPANY, ZI_XUN_COMPANY_ID, handler, clazz);
    }

    /**
     * Sends a single file under the fixed key pic1 to LEAVE_MESSAGE_URL2. The map carries the
     * remaining fields, and the request is tagged LEAVE_MESSAGE_ID2.
     */
    public static void uploadFeedback(Handler handler, File file, Map<String,String> param, Object clazz) {
        uploadFile(handler, file, "pic1", LEAVE_MESSAGE_URL2, LEAVE_MESSAGE_ID2,param, clazz);
    }

    //服务声明
    public static void serviceState(Handler handler, Object clazz) {
        doGet(SERVICE_STATE_URL, SERVICE_ID, handler, clazz);
    }

    public static void getHelp(Handler handler, Object clazz) {
        doGet(HELP_URL, HELP_ID, handler, clazz);
    }

    public static void appIndexAd(Handler handler, Object clazz) {
        doGet(HOME_AD_URL, HOME_AD_ID, handler, clazz);
    }

    /**
     * params is appended after the existing type=5 query, so it must start with &.
     */
    public static void gedFeedback(Handler handler, String params, Object clazz) {
        doGet(GET_FEEDBACK_URL + params, GET_FEEDBACK_ID, handler, clazz);
    }

    //交易笔记

    public static void getNodes(Handler handler,String params,Object clazz){
        // params is appended after the trailing ? of TRADE_GET_NOTE_URL.
        doGet(TRADE_GET_NOTE_URL+params,TRADE_GET_NOTE,handler,clazz);
    }

    /**
     * Uploads two files in one request to TRADE_ADD_NOTE_URL, tagged TRADE_ADD_NOTE.
     */
    public static void addNodes(Handler handler, File smallFile, String smallKey,File bigFile,String bigKey,
                                Map<String, String> params, Object clazz){
        // The file list and the key array are filled in the same order: index 0 holds the small
        // file and smallKey, index 1 the big file and bigKey. Reordering one without the other
        // would break that alignment.
        List<File> files = new ArrayList<>();
        files.add(smallFile);
        files.add(bigFile);
        String[] keys = new String[]{smallKey,bigKey};
        uploadFile(handler, files, keys, TRADE_ADD_NOTE_URL, TRADE_ADD_NOTE, params, clazz);
    }

    /**
     * Sends a note like as a GET with params after the trailing ?, tagged TRADE_NOTE_GOOD.
     */
    public static void noteGoodClick(Handler handler, String params, Object clazz){
        doGet(TRADE_NOTE_GOOD_URL+params,TRADE_NOTE_GOOD,handler,clazz);
    }
}
