/*
 * Serializer for NetworkState, whose one boolean field, available, sits at element index 0. The
 * static descriptor names that one element. b writes it out, d reads it back into a new
 * NetworkState, and c lists one entry for it.
 */
package com.cyreno.webappkit.plugins;

public final class NetworkStateSerializer implements gg.f0_2 {
    /**
     * Must stay declared above the static block, because the descriptor is built with INSTANCE,
     * which would still be null if the order were reversed.
     */
    public static final NetworkStateSerializer INSTANCE = new NetworkStateSerializer();
    private static final eg.p_2 descriptor;

    static {
        gg.f1_2 generated = new gg.f1_2("com.cyreno.webappkit.plugins.NetworkPlugin.NetworkState", INSTANCE, 1);
        generated.j("available", false);
        descriptor = generated;
    }

    @Override
    public final cg.a_2[] a() {
        return gg.d1_2.b;
    }

    @Override
    public final void b(kotlinx.serialization.json.internal.a0_2 encoder, Object obj) {
        NetworkState self = (NetworkState) obj;
        self.getClass();
        kotlinx.serialization.json.internal.a0_2 composite = encoder.a(descriptor);
        composite.c(descriptor, 0, self.available);
        composite.x(descriptor);
    }

    @Override
    public final cg.a_2[] c() {
        return new cg.a_2[]{gg.g_2.INSTANCE};
    }

    @Override
    public final Object d(fg.c_2 decoder) {
        boolean reading = true;
        eg.p_2 descriptor = NetworkStateSerializer.descriptor;
        fg.b_2 composite = decoder.k(descriptor);
        boolean available = false;
        int seen = 0;
        // Indexes are read until -1 ends the loop. Index 0 sets available and marks it seen, while
        // any other index goes to i_2.d and the method returns null.
        while (reading) {
            int f = composite.f(descriptor);
            if (f != -1) {
                if (f != 0) {
                    com.google.android.material.internal.i_2.d(f);
                    return null;
                }
                available = composite.g(descriptor, 0);
                seen = 1;
            } else {
                reading = false;
            }
        }

        composite.t(descriptor);
        // A payload without index 0, such as an empty object, leaves seen at 0 and goes to
        // gg.d1_2.i. Should that call return, throw null raises NullPointerException, so no
        // NetworkState is built from missing data.
        if (1 != seen) {
            INSTANCE.getClass();
            gg.d1_2.i(seen, 1, NetworkStateSerializer.descriptor);
            throw null;
        }
        NetworkState networkState = new NetworkState();
        networkState.available = available;
        return networkState;
    }

    @Override
    public final eg.p_2 getDescriptor() {
        return descriptor;
    }
}
