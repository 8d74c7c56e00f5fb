/*
 * serializer() returns the single PhotoResponseSerializer instance on every call.
 */
package com.cyreno.webappkit.plugins;

public final class PhotoResponseSerializerHolder {
    public final cg.a_2 serializer() {
        return PhotoResponseSerializer.INSTANCE;
    }
}
