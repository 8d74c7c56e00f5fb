package com.cyreno.atom.webkit.plugins;

/** Companion providing the {@link ScreenInfoSerializer} instance. */
public final class OptionalValueCompanion {

    /**
     * This returns the shared ScreenInfoSerializer singleton each time.
     */
    public final cg.a_2 serializer() {
      return ScreenInfoSerializer.INSTANCE;
    }
}
