package com.cyreno.atom.webkit.plugins;

/** Companion providing the {@link DeviceInfoSerializer} instance. */
public final class PluginOptionsCompanion {

    /**
     * This returns the shared DeviceInfoSerializer singleton, so every call yields the same
     * instance.
     */
    public final cg.a_2 serializer() {
      return DeviceInfoSerializer.INSTANCE;
    }
}
