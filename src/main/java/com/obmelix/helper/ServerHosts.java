/*
 * Resolves each server address through get: a non-empty system property under the key wins, and
 * otherwise a fixed default is used. The quote and gateway entries are single host:port strings
 * that are split into host and port, so one override moves both parts. Nothing is cached, so each
 * getter reads the property again.
 */
package com.obmelix.helper;

/**
 * 服务器地址设置: api、team、CMS、现货黄金、行情和网关的地址。
 * 每一项都可以用同名的系统属性改写 (例如 -Dhosts.api=http://127.0.0.1:8080)，没有改写时用默认地址。
 * ApiUrls 在类加载时就读这里，所以改写要在第一次用到 ApiUrls 之前设好。
 */
public class ServerHosts {

    public static final String API = "hosts.api";
    public static final String TEAM = "hosts.team";
    public static final String CMS = "hosts.cms";
    public static final String SPOT = "hosts.spot";
    public static final String SPOT_TEST = "hosts.spotTest";
    public static final String RTMP = "hosts.rtmp";
    /** host:port */
    public static final String QUOTE = "hosts.quote";
    /** host:port */
    public static final String GATEWAY = "hosts.gateway";

    /**
     * An empty property counts as unset, so -Dhosts.api= falls back to the default rather than
     * giving an empty host.
     */
    private static String get(String key, String defaultValue) {
        String value = System.getProperty(key);
        return value == null || value.length() == 0 ? defaultValue : value;
    }

    /** 不带结尾的 "/" */
    public static String getApiHost() {
        return get(API, "http://api.videoroom.example");
    }

    public static String getTeamHost() {
        // Unlike the api host, these defaults end with "/".
        return get(TEAM, "http://team.videoroom.example/");
    }

    public static String getCmsHost() {
        return get(CMS, "http://cms.videoroom.example/");
    }

    public static String getSpotHost() {
        return get(SPOT, "http://gold.videoroom.example/");
    }

    public static String getSpotTestHost() {
        return get(SPOT_TEST, "http://testgold.videoroom.example/");
    }

    public static String getRtmpUrl() {
        return get(RTMP, "rtmp://pull.mediacast.example/live/");
    }

    public static String getQuoteHost() {
        return host(get(QUOTE, "stock.quotes.example:5168"));
    }

    public static int getQuotePort() {
        return port(get(QUOTE, "stock.quotes.example:5168"));
    }

    public static String getGatewayHost() {
        return host(get(GATEWAY, "gateway.videoroom.example:9000"));
    }

    public static int getGatewayPort() {
        return port(get(GATEWAY, "gateway.videoroom.example:9000"));
    }

    /**
     * Splits at the last colon, so "stock.quotes.example:5168" gives "stock.quotes.example". With
     * no colon, lastIndexOf returns -1 and substring throws.
     */
    private static String host(String address) {
        return address.substring(0, address.lastIndexOf(':'));
    }

    /**
     * Parses the text after the last colon, "5168" in the default; a non-numeric port throws
     * NumberFormatException.
     */
    private static int port(String address) {
        return Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
    }
}
