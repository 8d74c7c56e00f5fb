/*
 * Returns the shared HUDDismissOptionsSerializer instance as this companion's serializer.
 */
package com.cyreno.atom.webkit.plugins;

import serializers.Serializer;

public final class DismissOptionsCompanion {
    public final Serializer serializer() {
        return HUDDismissOptionsSerializer.INSTANCE;
    }
}
