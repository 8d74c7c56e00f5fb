/*
 * Converts CallbackHolder objects to and from a structure with a single element, id, that holds a
 * string. There is one shared INSTANCE, and its descriptor is built once in the static block. b
 * writes id at index 0. d reads elements until input.f returns -1, then builds the holder from the
 * id it read and a bit mask of the elements it found. JsCallbackSerializer uses this format as the
 * encoded form of a JsCallback.
 */
package bridge.model;

import app.core.d1_2;
import app.core.f1_2;
import app.core.r1;

public final class CallbackHolderSerializer implements gg.f0_2 {
    public static final CallbackHolderSerializer INSTANCE = new CallbackHolderSerializer();

    private static final eg.p_2 descriptor;

    static {
        f1_2 elementsDescriptor = new f1_2("com.github.yieldica.jsbridge.model.CallbackHolder", INSTANCE, 1);
        elementsDescriptor.j("id", false);
        descriptor = elementsDescriptor;
    }

    @Override
    public final cg.a_2[] a() {
        return d1_2.b;
    }

    @Override
    public final void b(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
        CallbackHolder holder = (CallbackHolder) value;
        holder.getClass();
        eg.p_2 descriptor = CallbackHolderSerializer.descriptor;
        kotlinx.serialization.json.internal.a0_2 output = encoder.a(descriptor);
        output.w(descriptor, 0, holder.id);
        output.x(descriptor);
    }

    @Override
    public final cg.a_2[] c() {
        // The single entry matches the descriptor's one element: the string serializer for id.
        return new cg.a_2[]{r1.INSTANCE};
    }

    @Override
    public final Object d(fg.c_2 decoder) {
        eg.p_2 descriptor = CallbackHolderSerializer.descriptor;
        fg.b_2 input = decoder.k(descriptor);
        String id = null;
        int bitField = 0;
        boolean pending = true;
        while (pending) {
            int index = input.f(descriptor);
            if (index == -1) {
                pending = false;
            } else if (index == 0) {
                id = input.i(descriptor, 0);
                // The bit is assigned instead of OR'd in. With only one element, both give 1, and
                // repeating index 0 simply keeps the last id.
                bitField = 1;
            } else {
                com.google.android.material.internal.i_2.d(index);
                return null;
            }
        }
        input.t(descriptor);
        // If id never appeared, it is still null and bitField is 0 when the constructor is called.
        return new CallbackHolder(bitField, id);
    }

    @Override
    public final eg.p_2 getDescriptor() {
        return descriptor;
    }
}
