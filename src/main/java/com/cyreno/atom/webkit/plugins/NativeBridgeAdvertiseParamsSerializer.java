/*
 * Converts AdvertiseParams to and from kotlinx.serialization elements. The static descriptor fixes
 * five element names at indices 0 to 4, and c, d and b all rely on that index order: d reads
 * elements into locals while tracking which were seen in a bit mask, then builds the object only
 * if containerClassName was among them; b writes the fields back in index order.
 */
package com.cyreno.atom.webkit.plugins;

/** Generated serializer for {@link AdvertiseParams}; {@code containerClassName} is required. */
public final class NativeBridgeAdvertiseParamsSerializer implements gg.f0_2 {
    /**
     * Shared instance, also handed to the descriptor constructor.
     */
    public static final NativeBridgeAdvertiseParamsSerializer INSTANCE = new NativeBridgeAdvertiseParamsSerializer();
    private static final eg.p_2 descriptor;

    static {
        gg.f1_2 serialDescriptor =
                new gg.f1_2("com.cyreno.atom.webkit.plugins.NativeBridgePlugin.AdvertiseParams", INSTANCE, 5);
        serialDescriptor.j("adName", true);
        // Only containerClassName is registered with false; it is also the only field d insists
        // on.
        serialDescriptor.j("containerClassName", false);
        serialDescriptor.j("pageId", true);
        serialDescriptor.j("adIndex", true);
        serialDescriptor.j("cornerRadius", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final cg.a_2[] c() {
        gg.r1 stringSerializer = gg.r1.INSTANCE;
        // Entries follow descriptor index order; containerClassName alone uses the bare string
        // serializer, the other four go through o5.a_2.e.
        return new cg.a_2[]{
            o5.a_2.e(stringSerializer),
            stringSerializer,
            o5.a_2.e(stringSerializer),
            o5.a_2.e(gg.m0_2.INSTANCE),
            o5.a_2.e(gg.w_2.INSTANCE)
        };
    }

    @Override
    public final Object d(fg.c_2 decoder) {
        eg.p_2 serialDescriptor = descriptor;
        fg.b_2 compositeDecoder = decoder.k(serialDescriptor);
        String containerClassName = null;
        boolean reading = true;
        // One bit per index: 1 adName, 2 containerClassName, 4 pageId, 8 adIndex, 16 cornerRadius;
        // e.g. reading containerClassName and adIndex gives 2 | 8 = 10.
        int presentFlags = 0;
        Integer adIndex = null;
        String pageId = null;
        Double cornerRadius = null;
        String adName = null;
        while (reading) {
            int index = compositeDecoder.f(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    adName = (String) compositeDecoder.w(serialDescriptor, 0, gg.r1.INSTANCE, adName);
                    presentFlags |= 1;
                    break;
                case 1:
                    // Unlike the optional fields, this read takes no previous value.
                    containerClassName = compositeDecoder.i(serialDescriptor, 1);
                    presentFlags |= 2;
                    break;
                case 2:
                    pageId = (String) compositeDecoder.w(serialDescriptor, 2, gg.r1.INSTANCE, pageId);
                    presentFlags |= 4;
                    break;
                case 3:
                    adIndex = (Integer) compositeDecoder.w(serialDescriptor, 3, gg.m0_2.INSTANCE, adIndex);
                    presentFlags |= 8;
                    break;
                case 4:
                    cornerRadius = (Double) compositeDecoder.w(serialDescriptor, 4, gg.w_2.INSTANCE, cornerRadius);
                    presentFlags |= 16;
                    break;
                default:
                    // An index outside 0 to 4 goes to i_2.d and the method returns null with no
                    // object built.
                    com.google.android.material.internal.i_2.d(index);
                    return null;
            }
        }
        compositeDecoder.t(serialDescriptor);
        // Bit 2 decides success: with flags 10, 10 & 2 = 2 and an object is built; with flags 9
        // (adName and adIndex only) it is 0 and the build is skipped.
        if (2 == (presentFlags & 2)) {
            AdvertiseParams advertiseParams = new AdvertiseParams();
            // Each optional field is set from its local only when its bit is set, otherwise to
            // null.
            if ((presentFlags & 1) == 0) {
                advertiseParams.adName = null;
            } else {
                advertiseParams.adName = adName;
            }
            advertiseParams.containerClassName = containerClassName;
            if ((presentFlags & 4) == 0) {
                advertiseParams.pageId = null;
            } else {
                advertiseParams.pageId = pageId;
            }
            if ((presentFlags & 8) == 0) {
                advertiseParams.adIndex = null;
            } else {
                advertiseParams.adIndex = adIndex;
            }
            if ((presentFlags & 16) == 0) {
                advertiseParams.cornerRadius = null;
            } else {
                advertiseParams.cornerRadius = cornerRadius;
            }
            return advertiseParams;
        }
        // The flags, the required mask 2 and the descriptor go to d1_2.i; no object is returned on
        // this path.
        gg.d1_2.i(presentFlags, 2, descriptor);
        throw null;
    }

    @Override
    public final void b(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
        AdvertiseParams advertiseParams = (AdvertiseParams) value;
        String adName = advertiseParams.adName;
        eg.p_2 serialDescriptor = descriptor;
        kotlinx.serialization.json.internal.a0_2 compositeEncoder = encoder.a(serialDescriptor);
        // Optional fields are written only when set or when defaults must be encoded.
        if (compositeEncoder.z(serialDescriptor) || adName != null) {
            compositeEncoder.r(serialDescriptor, 0, gg.r1.INSTANCE, adName);
        }
        String containerClassName = advertiseParams.containerClassName;
        Double cornerRadius = advertiseParams.cornerRadius;
        Integer adIndex = advertiseParams.adIndex;
        String pageId = advertiseParams.pageId;
        // containerClassName is written on every call, with no null check, between adName and the
        // optional fields so the write order follows the indices.
        compositeEncoder.w(serialDescriptor, 1, containerClassName);
        if (compositeEncoder.z(serialDescriptor) || pageId != null) {
            compositeEncoder.r(serialDescriptor, 2, gg.r1.INSTANCE, pageId);
        }
        if (compositeEncoder.z(serialDescriptor) || adIndex != null) {
            compositeEncoder.r(serialDescriptor, 3, gg.m0_2.INSTANCE, adIndex);
        }
        if (compositeEncoder.z(serialDescriptor) || cornerRadius != null) {
            compositeEncoder.r(serialDescriptor, 4, gg.w_2.INSTANCE, cornerRadius);
        }
        // Called once after all five fields are handled.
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
