/*
 * serializer() hands back the single NetworkStateSerializer instance each time it is called.
 */
package com.cyreno.webappkit.plugins;

public final class NetworkStateSerializerHolder {
    public final cg.a_2 serializer() {
        return NetworkStateSerializer.INSTANCE;
    }
}
