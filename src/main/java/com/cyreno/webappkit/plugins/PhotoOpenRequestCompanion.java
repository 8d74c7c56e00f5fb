/*
 * serializer() returns PhotoOpenRequestSerializer.INSTANCE; the class holds no state.
 */
package com.cyreno.webappkit.plugins;

public final class PhotoOpenRequestCompanion {

    public final cg.a_2 serializer() {
        return PhotoOpenRequestSerializer.INSTANCE;
    }

}
