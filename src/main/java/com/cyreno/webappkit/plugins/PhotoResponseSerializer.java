/*
 * Serializer for PhotoResponse, with two string elements: identifier at index 0 and path at index
 * 1. b writes both in that order. d reads whatever indexes arrive, records the ones it saw in a
 * bit mask, and passes the mask and both strings to the PhotoResponse constructor.
 */
package com.cyreno.webappkit.plugins;

public final class PhotoResponseSerializer implements gg.f0_2 {
    /**
     * Declared above the static block, so INSTANCE is already set when the descriptor is built
     * with it.
     */
    public static final PhotoResponseSerializer INSTANCE = new PhotoResponseSerializer();
    private static final eg.p_2 descriptor;

    static {
        gg.f1_2 generated = new gg.f1_2("com.cyreno.webappkit.plugins.MediaPlugin.PhotoResponse", INSTANCE, 2);
        generated.j("identifier", false);
        generated.j("path", false);
        descriptor = generated;
    }

    @Override
    public final cg.a_2[] a() {
        return gg.d1_2.b;
    }

    @Override
    public final void b(kotlinx.serialization.json.internal.a0_2 encoder, Object obj) {
        PhotoResponse self = (PhotoResponse) obj;
        self.getClass();
        kotlinx.serialization.json.internal.a0_2 composite = encoder.a(descriptor);
        composite.w(descriptor, 0, self.identifier);
        composite.w(descriptor, 1, self.path);
        composite.x(descriptor);
    }

    @Override
    public final cg.a_2[] c() {
        return new cg.a_2[]{gg.r1.INSTANCE, gg.r1.INSTANCE};
    }

    @Override
    public final Object d(fg.c_2 decoder) {
        eg.p_2 descriptor = PhotoResponseSerializer.descriptor;
        fg.b_2 composite = decoder.k(descriptor);
        boolean reading = true;
        int seen = 0;
        String str = null;
        String str2 = null;
        // Bit 1 marks identifier and bit 2 marks path, so both together give 3, and a payload with
        // only path gives 2 and leaves identifier null. A repeated index overwrites its string and
        // leaves the mask as it was.
        while (reading) {
            int f = composite.f(descriptor);
            if (f != -1) {
                if (f != 0) {
                    if (f != 1) {
                        com.google.android.material.internal.i_2.d(f);
                        return null;
                    }
                    str2 = composite.i(descriptor, 1);
                    seen |= 2;
                } else {
                    str = composite.i(descriptor, 0);
                    seen |= 1;
                }
            } else {
                reading = false;
            }
        }
        composite.t(descriptor);
        // This method does no check on the mask; the constructor receives it as it is.
        return new PhotoResponse(seen, str, str2);
    }

    @Override
    public final eg.p_2 getDescriptor() {
        return descriptor;
    }
}
