// Stand-in for Umeng share's Log switch: whether the share library writes log output.
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = false;
}
