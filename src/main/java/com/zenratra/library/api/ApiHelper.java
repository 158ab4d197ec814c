/*
 * Builds HTTP headers from app and device data and packs each caller's request id into a Bundle
 * for GET, POST and upload calls. makeHeaders assembles the User-Agent, the charset and the X-
 * headers, and makePostHeaders adds keep-alive on top of them. The public GET and POST entry
 * points store the request id under BUNDLE_KEY_REQ_ID. They then forward the url, headers, Bundle
 * and tag to the protected doGet and doPost overloads. The Map-based doGet first turns its map
 * into query parameters on the url.
 */
package com.zenratra.library.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.dorvaro.BaseApplication;
import com.zenratra.library.util.DeviceToken;
import com.zenratra.library.util.Logger;
import com.zenratra.library.util.DeviceInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求头与请求参数的辅助类
 */
public class ApiHelper {


    public static final String TAG = "ApiHelper";


    // 上传文件的总异步请求ID
    public static final int UPLOAD_IMAGE_ID = 0x00007001;
    public static final int UPLOAD_FILE_ID = 0x00007002;

    /**
     * Read once, when ApiHelper is first initialised. The field is public and not final, so other
     * code can replace it.
     */
    public static Context appContext = BaseApplication.getInstance();

    public static final int REQ_IE_RELOAD = 0x00ffffff;

    public static final int UPDATE_CODE_NO_UPDATE = 0;

    public static final int UPDATE_CODE_OPTION_UPDATE = 1;

    public static final int UPDATE_CODE_FORCE_UPDATE = 2;

    /**
     * The Bundle key under which each request entry point stores the caller's request id.
     */
    public static final String BUNDLE_KEY_REQ_ID = "req_id";

    /**
     * Each call returns a new map, so callers can add entries for one request without touching
     * others.
     */
    public static Map<String, String> makeHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", getUserAgent());
        headers.put("Charset", "UTF-8");
        addTZBMHeaders(headers);
        return headers;
    }

    public static Map<String, String> makePostHeaders() {
        // keep-alive is added to a fresh copy of the base headers.
        Map<String, String> headers = makeHeaders();
        headers.put("connection", "keep-alive");
        return headers;
    }

    /**
     * Values are read from BaseApplication's static fields at call time, so a changed token
     * appears in headers built afterwards. The build version is the versionCode turned into a
     * string.
     */
    public static void addTZBMHeaders(Map<String, String> headers) {
        headers.put("X-OS-TYPE", "android");
        headers.put("X-OS-VERSION", DeviceInfo.getOsVersion());
        headers.put("X-APP-NAME", "TZBM");
        headers.put("X-APP-VERSION", BaseApplication.version);
        headers.put("X-APP-BUILDVER", String.valueOf(BaseApplication.versionCode));
        headers.put("X-APP-TOKEN", BaseApplication.token);
    }

    public static String getUserAgent() {
        // With version "1.2" and versionCode 12, the string starts "App V1.2@12;Android ...". The
        // device part ends with "MIUI-" plus the MIUI version only on MIUI devices. Elsewhere that
        // slot is the empty string.
        String strUserAgent = String.format("App V%s@%d;Android %s@%d;Location %s;TimeZone %s;Device %s %s %s %s;Net %s", BaseApplication.version, BaseApplication.versionCode, DeviceInfo.getOsVersion(),
                DeviceInfo.getSdkVersion(), DeviceInfo.getLocation(), DeviceInfo.getTimeZone(),
                DeviceInfo.getBrand(), DeviceInfo.getModel(),
                DeviceInfo.getDeviceId(),
                DeviceInfo.isMiui() ? ("MIUI-" + DeviceInfo.miuiVersion) : "", BaseApplication.network);
        return strUserAgent;
    }

    /**
     * Sends the platform, OS version, product type, push token from DeviceToken and app version as
     * form fields. Longitude and latitude are fixed at "0". It passes no Handler and request id 0.
     */
    public static void postDeviceToken(Object tag, String deviceTokenPath) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("dtype", "android");
        param.put("otype", DeviceInfo.getOsVersion());
        param.put("ptype", DeviceInfo.getProductType());
        param.put("dtoken", DeviceToken.getToken(appContext));
        param.put("vtype", BaseApplication.version);
        param.put("longitude", "0");
        param.put("latitude", "0");
        postForForm(null, param, 0, deviceTokenPath, tag);
    }


    public static void handleError(int requestId, int errCode, String msg) {
        // Logs the error code and message at debug level.
        Logger.debug("API", String.format("code: %d, msg: %s", errCode, msg));
        switch (requestId) {
            default:
                return;
        }
    }


    /**
     * Uses the standard headers from makeHeaders and returns the url unchanged.
     */
    public static String doGet(String url, int requestId, Handler callback, Object tag) {
        return doGet(url, requestId, callback, tag, makeHeaders());
    }

    public static void doGet(String url, int requestId, Handler callback, Object tag, boolean shouldCache) {

    }

    protected static String doGet(String url, int requestId, Handler callback, Object tag, Map<String, String> heads) {
        Bundle b = new Bundle();
        b.putInt(BUNDLE_KEY_REQ_ID, requestId);
        doGet(callback, b, url, heads, tag);
        return url;
    }

    public static final int GET_VER_CODE_ID = 0x00007003;

    /**
     * Wraps requestId in a Bundle and forwards it with makePostHeaders, which adds keep-alive. The
     * argument order differs from the other overloads: the callback comes first and the url last.
     */
    public static void doPost(Handler callback, Map<String, Object> params, Object tag, int requestId, String url) {
        final Bundle b = new Bundle();
        b.putInt(BUNDLE_KEY_REQ_ID, requestId);
        doPost(callback, params, b, url, makePostHeaders(), tag);
    }


    public static void postForForm(Handler callback, Map<String, Object> params, int requestId, String url, Object tag) {
        final Bundle b = new Bundle();
        b.putInt(BUNDLE_KEY_REQ_ID, requestId);
    }

    protected static void doPost(Handler callback, Map<String, Object> params, Bundle b, String url, Map<String, String> heads, Object tag) {
    }


    protected static void doGet(Handler callback, Bundle b, String url, Map<String, String> heads, Object tag) {
    }

    public static final int REQ_ID_CRASH_LOG = 1;

    /**
     * Wraps the single file in a one-element list and passes every other argument unchanged to the
     * list overload.
     */
    public static void uploadFile(Handler callback, File file, String requestUrl, String fileName, int requestId, Map<String, String> parames, Object tag) {
        List<File> files = new ArrayList<File>();
        files.add(file);
        uploadFile(callback, files, requestUrl, fileName, requestId, parames, tag);
    }

    public static void uploadFile(Handler callback, List<File> files, String requestUrl, String fileName, int requestId, Map<String, String> parames, Object tag) {
        Bundle b = new Bundle();
        b.putInt(BUNDLE_KEY_REQ_ID, requestId);
    }

    public static void uploadFile(Handler callback, List<File> files, String[] file, String requestUrl, int requestId, Map<String, String> parames, Object tag) {
        Bundle b = new Bundle();
        b.putInt(BUNDLE_KEY_REQ_ID, requestId);
    }

    /**
     * Despite the name, heads are sent as query parameters, not headers. For example, "a" with
     * {y=2} becomes "a?y=2", and "a?x=1" becomes "a?x=1&y=2". Values are URL-encoded as UTF-8
     * from String.valueOf, so a null value becomes "null". The parameter order follows the map's key
     * iteration order.
     */
    public static void doGet(String url, int requestId, Handler callback, Map<String, Object> heads, Object tag) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // A null or empty map leaves the url untouched.
        if (heads != null && !heads.isEmpty()) {
            if(!url.contains("?")){
                sb.append("?");
            }else if(sb.charAt(sb.length()-1)!='&'){
                sb.append("&");
            }
            for (String key : heads.keySet()) {
                // Only values are encoded. Keys are appended exactly as given.
                sb.append(key).append("=").append(encodeValue(heads.get(key))).append("&");
            }
            // 去掉末尾多余的 '&'
            sb.setLength(sb.length() - 1);
        }
        url = sb.toString();
        Logger.debug(TAG, "url=" + url);
        // The finished url goes to the overload that adds makeHeaders and the request-id Bundle.
        doGet(url, requestId, callback, tag);
    }

    /**
     * URLEncoder turns a space into '+', so "a b" becomes "a+b". UTF-8 is a charset every Java
     * platform must support, so the fallback to the raw string is not expected to run.
     */
    private static String encodeValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }


}
