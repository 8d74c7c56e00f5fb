/*
 * Hands out the single static SaveResultSerializer instance for save results.
 */
package com.cyreno.webappkit.plugins;

import app.codec.Serializer;

public final class SaveResultSerializerHolder {
    public final Serializer serializer() {
        return SaveResultSerializer.INSTANCE;
    }
}
