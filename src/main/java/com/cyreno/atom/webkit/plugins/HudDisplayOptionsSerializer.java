/*
 * Converts HudDisplayOptions to and from kotlinx.serialization elements, handling one element,
 * title, at index 0. The shared descriptor built in the static block is what d and b pass to every
 * decoder and encoder call, so both directions agree on the name and index.
 */
package com.cyreno.atom.webkit.plugins;

/** Generated serializer for {@link HudDisplayOptions}. */
public final class HudDisplayOptionsSerializer implements gg.f0_2 {
    /**
     * Single shared instance; the descriptor's constructor also receives it.
     */
    public static final HudDisplayOptionsSerializer INSTANCE = new HudDisplayOptionsSerializer();
    private static final eg.p_2 descriptor;

    static {
        gg.f1_2 serialDescriptor =
                new gg.f1_2("com.cyreno.atom.webkit.plugins.HUDPlugin.HUDDisplayOptions", INSTANCE, 1);
        serialDescriptor.j("title", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final cg.a_2[] c() {
        // One entry, for the index-0 title; its position must match the descriptor index.
        return new cg.a_2[]{o5.a_2.e(gg.r1.INSTANCE)};
    }

    @Override
    public final Object d(fg.c_2 decoder) {
        eg.p_2 serialDescriptor = descriptor;
        fg.b_2 compositeDecoder = decoder.k(serialDescriptor);
        String title = null;
        boolean reading = true;
        int visibleFlags = 0;
        while (reading) {
            // Each pass reads an element index; -1 ends the loop, 0 is the title, and any other
            // index goes to i_2.d and the method returns null.
            int index = compositeDecoder.f(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                title = (String) compositeDecoder.w(serialDescriptor, 0, gg.r1.INSTANCE, title);
                visibleFlags = 1;
            } else {
                com.google.android.material.internal.i_2.d(index);
                return null;
            }
        }
        compositeDecoder.t(serialDescriptor);
        HudDisplayOptions hudDisplayOptions = new HudDisplayOptions();
        // With no title element read, the flag stays 0 and title is null; e.g. an empty object
        // yields options with a null title.
        if (visibleFlags != 0) {
            hudDisplayOptions.title = title;
        } else {
            hudDisplayOptions.title = null;
        }
        return hudDisplayOptions;
    }

    @Override
    public final void b(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
        HudDisplayOptions hudDisplayOptions = (HudDisplayOptions) value;
        String title = hudDisplayOptions.title;
        eg.p_2 serialDescriptor = descriptor;
        kotlinx.serialization.json.internal.a0_2 compositeEncoder = encoder.a(serialDescriptor);
        // The optional title is written only when it is set or defaults must be encoded.
        if (compositeEncoder.z(serialDescriptor) || title != null) {
            compositeEncoder.r(serialDescriptor, 0, gg.r1.INSTANCE, title);
        }
        compositeEncoder.x(serialDescriptor);
    }

    @Override
    public final cg.a_2[] a() {
        return gg.d1_2.b;
    }

    @Override
    public final eg.p_2 getDescriptor() {
        return descriptor;
    }
}
