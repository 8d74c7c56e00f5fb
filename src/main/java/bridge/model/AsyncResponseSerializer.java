/*
 * Converts AsyncResponse objects to and from a structure of three elements: requestId, value and
 * error, where value and error are nullable strings. A single INSTANCE shares one descriptor,
 * which the static block builds once. b writes the elements in index order 0, 1, 2. d reads
 * indices in whatever order input.f supplies them, until it sees -1, and records which elements
 * appeared in a bit mask that it passes to the AsyncResponse constructor. c lists the element
 * serializers in the same index order.
 */
package bridge.model;

import app.core.d1_2;
import app.core.f1_2;
import app.core.r1;

public final class AsyncResponseSerializer implements gg.f0_2 {
    public static final AsyncResponseSerializer INSTANCE = new AsyncResponseSerializer();

    private static final eg.p_2 descriptor;

    static {
        f1_2 elementsDescriptor = new f1_2("com.github.yieldica.jsbridge.model.CallAsyncDispatcher.AsyncResponse", INSTANCE, 3);
        elementsDescriptor.j("requestId", false);
        elementsDescriptor.j("value", true);
        elementsDescriptor.j("error", true);
        descriptor = elementsDescriptor;
    }

    @Override
    public final cg.a_2[] a() {
        return d1_2.b;
    }

    @Override
    public final void b(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
        AsyncResponse response = (AsyncResponse) value;
        response.getClass();
        eg.p_2 descriptor = AsyncResponseSerializer.descriptor;
        kotlinx.serialization.json.internal.a0_2 output = encoder.a(descriptor);
        String responseError = response.error;
        String responseValue = response.value;
        output.w(descriptor, 0, response.requestId);
        // Optional elements are written only when set or when defaults are encoded
        if (output.z(descriptor) || responseValue != null)
            output.r(descriptor, 1, r1.INSTANCE, responseValue);
        if (output.z(descriptor) || responseError != null)
            output.r(descriptor, 2, r1.INSTANCE, responseError);
        output.x(descriptor);
    }

    @Override
    public final cg.a_2[] c() {
        r1 stringSerializer = r1.INSTANCE;
        // The entries follow the descriptor's element order: the string serializer for requestId,
        // then the string serializer passed through o5.a_2.e for value and for error.
        return new cg.a_2[]{stringSerializer, o5.a_2.e(stringSerializer), o5.a_2.e(stringSerializer)};
    }

    @Override
    public final Object d(fg.c_2 decoder) {
        eg.p_2 descriptor = AsyncResponseSerializer.descriptor;
        fg.b_2 input = decoder.k(descriptor);
        String requestId = null;
        String responseValue = null;
        String responseError = null;
        // Each bit marks an element that was read: 1 for requestId, 2 for value, 4 for error. For
        // example, input that holds only requestId and error gives 1 | 4 = 5.
        int bitField = 0;
        boolean pending = true;
        // Elements may arrive in any order. If an index repeats, the later value overwrites the
        // earlier one and the bit stays set.
        while (pending) {
            int index = input.f(descriptor);
            if (index == -1) {
                pending = false;
            } else if (index == 0) {
                requestId = input.i(descriptor, 0);
                bitField |= 1;
            } else if (index == 1) {
                responseValue = (String) input.w(descriptor, 1, r1.INSTANCE, responseValue);
                bitField |= 2;
            } else if (index == 2) {
                responseError = (String) input.w(descriptor, 2, r1.INSTANCE, responseError);
                bitField |= 4;
            } else {
                com.google.android.material.internal.i_2.d(index);
                return null;
            }
        }
        input.t(descriptor);
        // If index 0 never appeared, requestId is still null and bit 1 of bitField is clear when
        // the constructor is called.
        return new AsyncResponse(bitField, requestId, responseValue, responseError);
    }

    @Override
    public final eg.p_2 getDescriptor() {
        return descriptor;
    }
}
