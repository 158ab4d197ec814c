/*
 * Both limits are read once from stored preference values at class load, and neither is ever below
 * 1.
 */
package com.dorvaro;

import com.obmelix.helper.AppPrefs;

/**
 * Socket limits.
 */
public class SocketLimits {

    public static final int primaryLimit = Math.max(1, AppPrefs.getInstance().getExternalMediaVersion());

    public static final int secondaryLimit = Math.max(1, AppPrefs.getInstance().getExternalProtocolVersion());

}
