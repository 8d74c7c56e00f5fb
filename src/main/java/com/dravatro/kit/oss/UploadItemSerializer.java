/*
 * Converts an upload item to and from a serialized form with three string elements: key, fileURL
 * and contentType, at indices 0, 1 and 2 of the descriptor built when the class loads. Decoding
 * fills the three fields in whatever order the elements arrive and records each one in a bit mask
 * passed to the constructor. Encoding writes all three in index order.
 */
package com.dravatro.kit.oss;

import app.core.d1_2;
import app.core.f0_2;
import app.core.f1_2;
import app.core.r1;

import kotlinx.serialization.json.internal.a0_2;

public final class UploadItemSerializer implements f0_2 {

    public static final UploadItemSerializer INSTANCE = new UploadItemSerializer();
    private static final eg.p_2 descriptor;

    static {
        f1_2 builder = new f1_2("com.dravatro.kit.oss.OssUploadPlugin.UploadItem", INSTANCE, 3);
        builder.j("key", false);
        builder.j("fileURL", false);
        builder.j("contentType", false);
        descriptor = builder;
    }

    @Override
    public cg.a_2[] c() {
        // One string serializer per element, in descriptor order.
        r1 stringSerializer = r1.INSTANCE;
        return new cg.a_2[]{stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public Object d(fg.c_2 decoder) {
        String key = null;
        eg.p_2 descriptor = getDescriptor();
        fg.b_2 composite = decoder.k(descriptor);
        boolean decode = true;
        int mask = 0;
        String fileURL = null;
        String contentType = null;
        while (decode) {
            // Each index sets its own bit (key 1, fileURL 2, contentType 4), so all three give
            // mask 7 and an item with only key and fileURL gives 3. An unknown index goes to i_2.d
            // and returns null.
            int decodeElementIndex = composite.f(descriptor);
            if (decodeElementIndex == -1) {
                decode = false;
            } else if (decodeElementIndex == 0) {
                mask |= 1;
                key = composite.i(descriptor, 0);
            } else if (decodeElementIndex == 1) {
                mask |= 2;
                fileURL = composite.i(descriptor, 1);
            } else if (decodeElementIndex == 2) {
                mask |= 4;
                contentType = composite.i(descriptor, 2);
            } else {
                com.google.android.material.internal.i_2.d(decodeElementIndex);
                return null;
            }
        }
        composite.t(descriptor);
        // Fields never seen stay null, and their bits stay clear in the mask.
        return new UploadItem(mask, key, fileURL, contentType);
    }

    @Override
    public eg.p_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void b(a0_2 encoder, Object value) {
        UploadItem self = (UploadItem) value;
        eg.p_2 descriptor = getDescriptor();
        a0_2 composite = encoder.a(descriptor);
        composite.w(descriptor, 0, self.key);
        composite.w(descriptor, 1, self.fileURL);
        composite.w(descriptor, 2, self.contentType);
        composite.x(descriptor);
    }

    @Override
    public cg.a_2[] a() {
        return d1_2.b;
    }
}
