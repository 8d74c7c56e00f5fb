/*
 * Serializer for PhotoLibraryRequest, which has three nullable elements. selectionLimit at index 0
 * uses the integer serializer gg.m0_2. filter and preselectedAssetIdentifiers at indices 1 and 2
 * use entries 1 and 2 of PhotoLibraryRequest.childSerializers. b passes each non-null field on in
 * index order. d gathers elements in any order until the index source gives -1, keeps a bitmask of
 * the indices it saw, and builds the request. Both methods share the descriptor built once in the
 * static block.
 */
package com.cyreno.webappkit.plugins;

import kotlinx.serialization.json.internal.a0_2;
import java.util.List;

public final class PhotoLibraryRequestSerializer implements gg.f0_2 {

    private static final eg.p_2 descriptor;
    public static final PhotoLibraryRequestSerializer INSTANCE = new PhotoLibraryRequestSerializer();

    static {
        // The count 3 must match the three names added below and indices 0–2 in c, b and d.
        // INSTANCE is already assigned when this block runs.
        final gg.f1_2 descriptorBuilder = new gg.f1_2("com.cyreno.webappkit.plugins.PhotoLibraryPlugin.PhotoLibraryRequest", INSTANCE, 3);
        descriptorBuilder.j("selectionLimit", true);
        descriptorBuilder.j("filter", true);
        descriptorBuilder.j("preselectedAssetIdentifiers", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final cg.a_2[] a() {
        return gg.d1_2.b;
    }

    @Override
    public final cg.a_2[] c() {
        ze.k_2[] lazyArr = PhotoLibraryRequest.childSerializers;
        // Slot 0 of childSerializers is not read, because the limit uses gg.m0_2 directly, as b
        // and d do.
        return new cg.a_2[] {o5.a_2.e(gg.m0_2.INSTANCE), o5.a_2.e((cg.a_2) lazyArr[1].getValue()),
                o5.a_2.e((cg.a_2) lazyArr[2].getValue())};
    }

    @Override
    public final eg.p_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void b(a0_2 encoder, Object value) {
        PhotoLibraryRequest photoLibraryRequest = (PhotoLibraryRequest) value;
        photoLibraryRequest.getClass();
        List list2 = photoLibraryRequest.preselectedAssetIdentifiers;
        List list = photoLibraryRequest.filter;
        Integer num = photoLibraryRequest.selectionLimit;
        eg.p_2 serialDescriptor = descriptor;
        a0_2 structure = encoder.a(serialDescriptor);
        ze.k_2[] lazyArr = PhotoLibraryRequest.childSerializers;
        // A null field is left out unless the descriptor check passes, so a request with all three
        // fields null passes nothing between the calls to a and x.
        if (structure.z(serialDescriptor) || num != null) {
            structure.r(serialDescriptor, 0, gg.m0_2.INSTANCE, num);
        }
        if (structure.z(serialDescriptor) || list != null) {
            structure.r(serialDescriptor, 1, (cg.a_2) lazyArr[1].getValue(), list);
        }
        if (structure.z(serialDescriptor) || list2 != null) {
            structure.r(serialDescriptor, 2, (cg.a_2) lazyArr[2].getValue(), list2);
        }
        structure.x(serialDescriptor);
    }

    @Override
    public final Object d(fg.c_2 decoder) {
        eg.p_2 serialDescriptor = descriptor;
        fg.b_2 composite = decoder.k(serialDescriptor);
        ze.k_2[] lazyArr = PhotoLibraryRequest.childSerializers;
        Integer num = null;
        int seenMask = 0;
        int running = 1;
        List filter = null;
        List preselected = null;
        while (running != 0) {
            int eleIndex = composite.f(serialDescriptor);
            if (eleIndex != -1) {
                if (eleIndex == 0) {
                    num = (Integer) composite.w(serialDescriptor, 0, gg.m0_2.INSTANCE, num);
                    // Bits 1, 2 and 4 mark indices 0, 1 and 2. A request holding only filter ends
                    // with seenMask 2; one holding all three ends with 7.
                    seenMask |= 1;
                } else if (eleIndex == 1) {
                    filter = (List) composite.w(serialDescriptor, 1, (cg.a_2) lazyArr[1].getValue(), filter);
                    seenMask |= 2;
                } else if (eleIndex == 2) {
                    preselected = (List) composite.w(serialDescriptor, 2, (cg.a_2) lazyArr[2].getValue(), preselected);
                    seenMask |= 4;
                } else {
                    // Unknown element index
                    com.google.android.material.internal.i_2.d(eleIndex);
                    // Any index other than -1, 0, 1 or 2 ends decoding with null.
                    return null;
                }
            } else {
                running = 0;
            }
        }
        composite.t(serialDescriptor);
        // Elements that never appeared reach the constructor as null, with their bits clear.
        return new PhotoLibraryRequest(seenMask, num, filter, preselected);
    }


}
