package com.obmelix;

import com.obmelix.helper.AppPrefs;

/**
 * Versions of the media and protocol libraries in use: those downloaded by the repair update, or 0
 * for the ones built into the app.
 */
public class AppConfig {

    public static int mediaVersion = AppPrefs.getInstance().getExternalMediaVersion();

    public static int protocolVersion = AppPrefs.getInstance().getExternalProtocolVersion();
}
