package com.obmelix.stubs;

import com.obmelix.gold.market.netSocket.DllCall;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the native "lDynaCps" library behind DllCall (the quote socket's CPS
 * decompression). Registering the shadow makes Robolectric instrument DllCall, so its
 * System.loadLibrary("lDynaCps") is a no-op and the rest of its static initializer runs. The quote
 * server stand-in never sets the CPS attribute (0x200), so DllCall reads every frame itself; the
 * library's compressed format is not available here, so UnCpsData reports that it cannot unpack a
 * CPS frame (null, which DllCall takes as "drop this frame").
 */
@Implements(DllCall.class)
public class ShadowDllCall {

    /** The market table is only needed to unpack CPS frames, which this stand-in cannot do. */
    @Implementation
    protected void prepareMarketInfo(byte[][] marketInfo, int marketInfoNum) {
    }

    @Implementation
    protected byte[] UnCpsData(byte[] data, byte[][] marketInfo, int marketInfoNum) {
        return null;
    }
}
