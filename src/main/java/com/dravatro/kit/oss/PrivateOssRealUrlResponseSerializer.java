/*
 * Converts the private OSS real-URL response to and from its serialized form, which has a single
 * string element, "url". One shared instance and one descriptor are built when the class loads.
 * Decoding collects the url and a bit mask of the elements seen, and passes both to the response
 * constructor. Encoding writes the url as element 0.
 */
package com.dravatro.kit.oss;

import app.core.d1_2;
import app.core.f0_2;
import app.core.f1_2;
import app.core.r1;

import kotlinx.serialization.json.internal.a0_2;

public final class PrivateOssRealUrlResponseSerializer implements f0_2 {

    public static final PrivateOssRealUrlResponseSerializer INSTANCE = new PrivateOssRealUrlResponseSerializer();
    private static final eg.p_2 descriptor;

    static {
        f1_2 builder = new f1_2("com.dravatro.kit.oss.PrivateOSSImageURLHandler.PrivateOSSRealURLResponse", INSTANCE, 1);
        builder.j("url", false);
        descriptor = builder;
    }

    @Override
    public cg.a_2[] c() {
        return new cg.a_2[]{r1.INSTANCE};
    }

    @Override
    public Object d(fg.c_2 decoder) {
        Object resultUrl = null;
        eg.p_2 descriptor = getDescriptor();
        fg.b_2 composite = decoder.k(descriptor);
        boolean decode = true;
        int decodeElementIndex;
        int mask = 0;
        while (decode) {
            // The loop ends at index -1. Index 0 reads the url string, and any other index is
            // passed to i_2.d and decoding returns null.
            decodeElementIndex = composite.f(descriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    com.google.android.material.internal.i_2.d(decodeElementIndex);
                    return null;
                } else {
                    resultUrl = composite.i(descriptor, 0);
                    mask |= 1;
                }
            } else {
                decode = false;
            }
        }
        composite.t(descriptor);
        // mask is 1 when the url element was read and 0 when it never appeared.
        return new PrivateOssRealUrlResponse(mask, (String) resultUrl);
    }

    @Override
    public eg.p_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void b(a0_2 encoder, Object value) {
        PrivateOssRealUrlResponse self = (PrivateOssRealUrlResponse) value;
        eg.p_2 descriptor = getDescriptor();
        a0_2 composite = encoder.a(descriptor);
        composite.w(descriptor, 0, self.url);
        composite.x(descriptor);
    }

    @Override
    public cg.a_2[] a() {
        return d1_2.b;
    }
}
