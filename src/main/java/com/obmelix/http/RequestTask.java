/*
 * Static factory that builds the RequestParams subclass named in init by reflection, for GET or
 * POST. init must run first, because get and post look the class up by that name on every call.
 */
package com.obmelix.http;

import java.lang.reflect.Constructor;

public class RequestTask {
    private static String requestParamName = "";
    private static RequestTask mTask;

    private RequestTask() {
    }

    /**
     * 必须最先初始化
     * @param paramName
     */
    public static void init(String paramName) {
        // Takes a fully qualified class name whose class declares an (int, String) constructor.
        requestParamName = paramName;
    }

    public static RequestParams get(String url) {
        return newRequestInstance(RequestParams.GET, url);
    }

    public static RequestParams post(String url) {
        return newRequestInstance(RequestParams.POST, url);
    }

    private static RequestParams newRequestInstance(int method, String url) {
        RequestParams p = null;
        // A bad name, a missing or inaccessible constructor, or a class that is not a
        // RequestParams all end in the same IllegalStateException.
        try {
            Class<?> c = Class.forName(requestParamName);
            Constructor<?> constructor = c.getDeclaredConstructor(int.class, String.class);
            p = (RequestParams) constructor.newInstance(method, url);
        } catch (Exception e) {
            throw new IllegalStateException("你必须把继承自RequestParam的类名传进来");
        }
        return p;
    }

}
