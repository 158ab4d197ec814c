package com.obmelix.stubs;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

/**
 * Robolectric calls @Resetter methods only through ShadowProvider services, which its annotation
 * processor would generate (this build runs none). This one resets the native-library stand-ins
 * between tests.
 */
public class StandInShadowProvider implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        ShadowLoginConnection.reset();
        ShadowHttpConnection.reset();
        ShadowRoomConnection.reset();
        ShadowTradeConnection.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
