package com.cyreno.atom.webkit.plugins;

/** Companion object for {@link HudDisplayOptions} providing a factory for the serializer. */
public final class HudDisplayOptionsCompanion {

    /**
     * This returns the shared HudDisplayOptionsSerializer singleton each time.
     */
    public final cg.a_2 serializer() {
      return HudDisplayOptionsSerializer.INSTANCE;
    }
}
