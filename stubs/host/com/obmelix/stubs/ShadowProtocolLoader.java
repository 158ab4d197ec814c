package com.obmelix.stubs;

import com.obmelix.protocol.jni.ProtocolLoader;

import org.robolectric.annotation.Implements;

/**
 * Host stand-in for loading the native protocol library. No methods: registering the shadow makes
 * Robolectric instrument ProtocolLoader, where System.loadLibrary is a no-op, so the real load()
 * runs to the end.
 */
@Implements(ProtocolLoader.class)
public class ShadowProtocolLoader {
}
