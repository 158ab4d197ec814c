/*
 * Four public static lists of HttpMessage.Team that hold data shared across the app; every caller
 * reads and changes the same list instances.
 */
package com.obmelix;

import com.obmelix.protocol.jni.HttpMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 保存静态数据
 */
public class StaticData {
    public static List<HttpMessage.Team> infos = new ArrayList<>();
    public static List<HttpMessage.Team> hiddenVideos = new ArrayList<>();
    public static List<HttpMessage.Team> services = new ArrayList<>();
    public static List<HttpMessage.Team> allVideo = new ArrayList<>();
}
