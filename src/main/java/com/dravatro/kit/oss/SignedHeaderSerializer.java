/*
 * Converts the signed header to and from a serialized form with one string element, named
 * "Content-Type" in the descriptor built when the class loads. Decoding collects that value and a
 * bit mask of the elements seen for the constructor. Encoding writes the header's type as element
 * 0.
 */
package com.dravatro.kit.oss;

import app.core.d1_2;
import app.core.f0_2;
import app.core.f1_2;
import app.core.r1;

import kotlinx.serialization.json.internal.a0_2;

public final class SignedHeaderSerializer implements f0_2 {

    public static final SignedHeaderSerializer INSTANCE = new SignedHeaderSerializer();
    private static final eg.p_2 descriptor;

    static {
        f1_2 builder = new f1_2("com.dravatro.kit.oss.OssUploadPlugin.SignedHeader", INSTANCE, 1);
        builder.j("Content-Type", false);
        descriptor = builder;
    }

    @Override
    public cg.a_2[] c() {
        return new cg.a_2[]{r1.INSTANCE};
    }

    @Override
    public Object d(fg.c_2 decoder) {
        Object loadedType = null;
        eg.p_2 descriptor = getDescriptor();
        fg.b_2 composite = decoder.k(descriptor);
        boolean decode = true;
        int decodeElementIndex;
        int mask = 0;
        while (decode) {
            decodeElementIndex = composite.f(descriptor);
            if (decodeElementIndex != -1) {
                // Index 0 is the only known element: -1 ends the loop, and any other index goes to
                // i_2.d and returns null.
                if (decodeElementIndex != 0) {
                    com.google.android.material.internal.i_2.d(decodeElementIndex);
                    return null;
                } else {
                    loadedType = composite.i(descriptor, 0);
                    mask |= 1;
                }
            } else {
                decode = false;
            }
        }
        composite.t(descriptor);
        return new SignedHeader(mask, (String) loadedType);
    }

    @Override
    public eg.p_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void b(a0_2 encoder, Object value) {
        SignedHeader self = (SignedHeader) value;
        eg.p_2 descriptor = getDescriptor();
        a0_2 composite = encoder.a(descriptor);
        // getType() supplies the value written under "Content-Type", the same element that
        // decoding reads into loadedType.
        composite.w(descriptor, 0, self.getType());
        composite.x(descriptor);
    }

    @Override
    public cg.a_2[] a() {
        return d1_2.b;
    }
}
