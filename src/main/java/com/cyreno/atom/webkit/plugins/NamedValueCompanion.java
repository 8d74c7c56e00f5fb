package com.cyreno.atom.webkit.plugins;

/** Companion providing the {@link AppInfoSerializer} instance. */
public final class NamedValueCompanion {

    /**
     * This returns the shared AppInfoSerializer singleton each time.
     */
    public final cg.a_2 serializer() {
      return AppInfoSerializer.INSTANCE;
    }
}
