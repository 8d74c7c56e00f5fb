/*
 * Serializer for ChooseMedia, which has one element, selectionLimit, at index 0, handled by the
 * integer serializer gg.m0_2. b takes the limit from the object and passes it on only under the
 * condition below. d reads element indices until it gets -1, records a bitmask of the indices it
 * saw, and builds ChooseMedia from that mask and the limit. INSTANCE is assigned before the static
 * block runs, so the descriptor builder receives a non-null serializer.
 */
package com.cyreno.webappkit.plugins;

import kotlinx.serialization.json.internal.a0_2;

public final class ChooseMediaSerializer implements gg.f0_2 {

    private static final eg.p_2 descriptor;
    public static final ChooseMediaSerializer INSTANCE = new ChooseMediaSerializer();

    static {
        // The count 1 must match the single name added below and index 0 used in b and d.
        final gg.f1_2 descriptorBuilder = new gg.f1_2("com.cyreno.webappkit.plugins.MediaPlugin.ChooseMedia", INSTANCE, 1);
        descriptorBuilder.j("selectionLimit", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final cg.a_2[] a() {
        return gg.d1_2.b;
    }

    @Override
    public final cg.a_2[] c() {
        return new cg.a_2[] {gg.m0_2.INSTANCE};
    }

    @Override
    public final eg.p_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void b(a0_2 encoder, Object value) {
        ChooseMedia chooseMedia = (ChooseMedia) value;
        chooseMedia.getClass();
        // A limit other than 1, such as 3, always passes the check below; only a limit of 1
        // depends on the descriptor check.
        int i = chooseMedia.selectionLimit;
        eg.p_2 descriptor_ = descriptor;
        a0_2 structure = encoder.a(descriptor_);
        // The default limit of 1 is only written when defaults are encoded
        if (structure.z(descriptor_) || i != 1) {
            structure.n(0, i, descriptor_);
        }
        structure.x(descriptor_);
    }

    @Override
    public final Object d(fg.c_2 decoder) {
        eg.p_2 serialDescriptor = descriptor;
        fg.b_2 composite = decoder.k(serialDescriptor);
        // Example: an input holding selectionLimit 5 gives index 0 once and then -1, so
        // ChooseMedia(1, 5) is built. An empty input gives ChooseMedia(0, 0), where mask 0 shows
        // that no element was seen.
        int running = 1;
        int seenMask = 0;
        int selectionLimit = 0;
        while (running != 0) {
            int eleIndex = composite.f(serialDescriptor);
            if (eleIndex != -1) {
                if (eleIndex == 0) {
                    selectionLimit = composite.z(serialDescriptor, 0);
                    seenMask = 1;
                    // continue skips the running = 0 below, so only an index of -1 stops the loop.
                    continue;
                }
                // Unknown element index
                com.google.android.material.internal.i_2.d(eleIndex);
                return null;
            }
            running = 0;
        }
        composite.t(serialDescriptor);
        return new ChooseMedia(seenMask, selectionLimit);
    }

}
