/*
 * Converts NativeBridgeParams, which carries only containerClassName, to and from
 * kotlinx.serialization elements. d reads until index -1 and builds the object only after index 0
 * was seen; b always writes that one field.
 */
package com.cyreno.atom.webkit.plugins;

/** Generated serializer for {@link NativeBridgeParams}; {@code containerClassName} is required. */
public final class NativeBridgeParamsSerializer implements gg.f0_2 {
    public static final NativeBridgeParamsSerializer INSTANCE = new NativeBridgeParamsSerializer();
    private static final eg.p_2 descriptor;

    static {
        gg.f1_2 serialDescriptor =
                new gg.f1_2("com.cyreno.atom.webkit.plugins.NativeBridgePlugin.Params", INSTANCE, 1);
        serialDescriptor.j("containerClassName", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final cg.a_2[] c() {
        // One entry, the bare string serializer, for index 0.
        return new cg.a_2[]{gg.r1.INSTANCE};
    }

    @Override
    public final Object d(fg.c_2 decoder) {
        eg.p_2 serialDescriptor = descriptor;
        fg.b_2 compositeDecoder = decoder.k(serialDescriptor);
        boolean reading = true;
        int presentFlags = 0;
        String str = null;
        while (reading) {
            int index = compositeDecoder.f(serialDescriptor);
            // -1 ends reading; any index other than 0 goes to i_2.d and the method returns null.
            if (index != -1) {
                if (index != 0) {
                    com.google.android.material.internal.i_2.d(index);
                    return null;
                }
                str = compositeDecoder.i(serialDescriptor, 0);
                // Set to 1, not OR-ed, since only one field exists; a repeated element overwrites
                // str.
                presentFlags = 1;
            } else {
                reading = false;
            }
        }
        compositeDecoder.t(serialDescriptor);
        // Flags 1 means the field was read; flags 0, e.g. from an empty object, leads to d1_2.i
        // with mask 1 and no object is returned.
        if (1 == presentFlags) {
            NativeBridgeParams params = new NativeBridgeParams();
            params.containerClassName = str;
            return params;
        }
        gg.d1_2.i(presentFlags, 1, descriptor);
        throw null;
    }

    @Override
    public final void b(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
        NativeBridgeParams params = (NativeBridgeParams) value;
        eg.p_2 serialDescriptor = descriptor;
        kotlinx.serialization.json.internal.a0_2 compositeEncoder = encoder.a(serialDescriptor);
        // Written unconditionally; no null check precedes it.
        compositeEncoder.w(serialDescriptor, 0, params.containerClassName);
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
