/*
 * Returns the single TextEditorConfigurationSerializer instance for TextEditorConfiguration.
 */
package com.cyreno.atom.webkit.plugins;

import app.serializers.Serializer;

public final class TextEditorConfigurationCompanion {
    public final Serializer serializer() {
        return TextEditorConfigurationSerializer.INSTANCE;
    }
}
