package com.cyreno.atom.webkit.plugins;

/** Companion object for {@link AdvertiseParams} providing a factory for the serializer. */
public final class NativeBridgeAdvertiseParamsCompanion {

    /**
     * This returns the shared NativeBridgeAdvertiseParamsSerializer singleton each time.
     */
    public final cg.a_2 serializer() {
      return NativeBridgeAdvertiseParamsSerializer.INSTANCE;
    }
}
