/*
 * Converts RequestData to and from a two-element structure, with namespace at index 0 and
 * lastSyncTime at index 1, described by one static descriptor. The descriptor, the
 * childSerializers array and the index checks in deserialize and serialize all rely on this same
 * order, so a change in one must be mirrored in the others. deserialize records which elements
 * arrived in a bitmask and passes it to the RequestData constructor.
 */
package app.sync;

import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import app.core.GeneratedSerializer;
import app.core.IntSerializer;
import app.core.StringKeys;

import app.decoding.Decoder;
import app.decoding.SerializersModuleHolder;

import app.serial.SerialDescriptor;

import app.serialization.Serializer;

import kotlinx.serialization.json.internal.a0_2;

public final class FetchUpdateRequestSerializer implements GeneratedSerializer {
    public static final FetchUpdateRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        FetchUpdateRequestSerializer fetchUpdateRequestSerializer = new FetchUpdateRequestSerializer();
        INSTANCE = fetchUpdateRequestSerializer;
        // The serial name and the element count of 2 must match the addElement calls below. Both
        // elements pass false, while the elements that the sibling serializers write only
        // conditionally pass true.
        EnumDescriptor builder = new EnumDescriptor("com.cyreno.webappkit.center.target.FetchMiniAppUpdate.RequestData", fetchUpdateRequestSerializer, 2);
        builder.addElement("namespace", false);
        builder.addElement("lastSyncTime", false);
        descriptor = builder;
    }

    @Override
    public final Serializer[] childSerializers() {
        // Position matters here: entry 0 serves namespace as a string and entry 1 serves
        // lastSyncTime as an int.
        return new Serializer[]{StringKeys.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        SerializersModuleHolder composite = decoder.beginStructure(serialDescriptor);
        String namespace = null;
        boolean decoding = true;
        // Bit n is set when element n is decoded: namespace gives 1, lastSyncTime gives 2 and both
        // give 3. An absent element leaves its field at null or 0.
        int seenMask = 0;
        int lastSyncTime = 0;
        while (decoding) {
            // A result of -1 ends the loop. Elements may arrive in any order, and a repeated index
            // overwrites the earlier value and sets the same bit again.
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        lastSyncTime = composite.decodeIntElement(serialDescriptor, 1);
                        seenMask |= 2;
                        continue;
                    }
                    com.google.android.material.internal.i_2.d(index);
                    return null;
                }
                namespace = composite.decodeStringElement(serialDescriptor, 0);
                seenMask |= 1;
                continue;
            }
            decoding = false;
        }
        composite.endStructure(serialDescriptor);
        // Example: input holding only lastSyncTime 120 yields RequestData(2, 120, null).
        return new RequestData(seenMask, lastSyncTime, namespace);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        RequestData requestData = (RequestData) obj;
        SerialDescriptor serialDescriptor = descriptor;
        a0_2 output = encoder.a(serialDescriptor);
        // Indices 0 and 1 must match the descriptor; both fields go out on every call, with no
        // null or default check.
        output.w(serialDescriptor, 0, requestData.namespace);
        output.n(1, requestData.lastSyncTime, serialDescriptor);
        output.x(serialDescriptor);
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return ErrorUtils.EMPTY;
    }
}
