/*
 * serializer() returns PhotoSaveRequestSerializer.INSTANCE; the class holds no state.
 */
package com.cyreno.webappkit.plugins;

public final class PhotoSaveRequestCompanion {

    public final cg.a_2 serializer() {
        return PhotoSaveRequestSerializer.INSTANCE;
    }

}
