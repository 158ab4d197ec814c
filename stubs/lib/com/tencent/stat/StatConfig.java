// Stand-in for Tencent MTA's StatConfig: analytics settings, kept in memory (nothing is reported).
package com.tencent.stat;

public class StatConfig {
    private static boolean autoExceptionCaught = true;

    public static void setAutoExceptionCaught(boolean enabled) {
        autoExceptionCaught = enabled;
    }
}
