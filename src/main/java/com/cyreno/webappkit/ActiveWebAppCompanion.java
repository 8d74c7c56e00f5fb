/*
 * serializer() returns the single shared ActiveWebAppSerializer instance.
 */
package com.cyreno.webappkit;

public final class ActiveWebAppCompanion {

    public cg.a_2 serializer() {
        return ActiveWebAppSerializer.INSTANCE;
    }
}
