/*
 * Converts ErrorResponse to and from a structured format, with four elements at fixed indices:
 * error, reason, code, and an optional statusCode. The descriptor built once in the static block
 * fixes those indices, and deserialize, serialize and getChildSerializers all depend on that
 * order. deserialize reads elements in whatever order the decoder reports them, records which ones
 * arrived in a bit mask, and passes the mask and values to the ErrorResponse constructor.
 * serialize always writes the first three elements and writes statusCode only in some cases.
 */
package app.network2;

import app.codec.Serializer;
import app.core.BooleanSerializer;
import app.core.EnumDescriptor;
import app.core.ErrorUtils;
import app.core.GeneratedSerializer;
import app.core.IntSerializer;
import app.core.StringKeys;
import app.decoding.SerializersModuleHolder;
import app.decoding.ValueDecoder;
import app.parcel.AdapterFactories;
import app.serial.SerialDescriptor;

import kotlinx.serialization.json.internal.a0_2;

public final class ErrorResponseSerializer implements GeneratedSerializer {
    public static final ErrorResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ErrorResponseSerializer errorResponseSerializer = new ErrorResponseSerializer();
        INSTANCE = errorResponseSerializer;
        // The count 4 must match the number of addElement calls; the boolean flag is true only for
        // statusCode, marking it optional.
        EnumDescriptor enumDescriptor = new EnumDescriptor("com.cyreno.networking.core.ErrorResponse", errorResponseSerializer, 4);
        enumDescriptor.addElement("error", false);
        enumDescriptor.addElement("reason", false);
        enumDescriptor.addElement("code", false);
        enumDescriptor.addElement("statusCode", true);
        descriptor = enumDescriptor;
    }

    @Override
    public final Serializer[] getChildSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Array order follows the descriptor indices: 0 boolean, 1 string, 2 int, 3 nullable int.
        return new Serializer[]{BooleanSerializer.INSTANCE, StringKeys.INSTANCE, intSerializer, AdapterFactories.nullable(intSerializer)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Serializer[] getTypeParameterSerializers() {
        return ErrorUtils.emptySerializers;
    }

    @Override
    public final Object deserialize(ValueDecoder valueDecoder) {
        SerialDescriptor serialDescriptor = descriptor;
        SerializersModuleHolder composite = valueDecoder.beginStructure(serialDescriptor);
        // Bit i is set once element i is read: all four elements give 15, and a payload without
        // statusCode gives 7.
        int seen = 0;
        // These defaults stay in place for any element the input lacks.
        Integer statusCode = null;
        boolean error = false;
        int code = 0;
        String reason = null;
        boolean reading = true;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's signal that no elements remain.
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                // An index outside 0 to 3 is passed to this call, and decoding
                                // stops with a null result.
                                com.google.android.material.internal.i_2.d(index);
                                return null;
                            }
                            // The value read so far is passed in as the previous value for this
                            // element.
                            statusCode = (Integer) composite.decodeNullableElement(serialDescriptor, 3, IntSerializer.INSTANCE, statusCode);
                            seen |= 8;
                        } else {
                            code = composite.decodeIntElement(serialDescriptor, 2);
                            seen |= 4;
                        }
                    } else {
                        reason = composite.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                    }
                } else {
                    error = composite.decodeBooleanElement(serialDescriptor, 0);
                    seen |= 1;
                }
            }
        }
        composite.endStructure(serialDescriptor);
        return new ErrorResponse(seen, error, reason, code, statusCode);
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        ErrorResponse errorResponse = (ErrorResponse) obj;
        errorResponse.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        a0_2 composite = encoder.a(serialDescriptor);
        composite.c(serialDescriptor, 0, errorResponse.error);
        composite.w(serialDescriptor, 1, errorResponse.reason);
        composite.n(2, errorResponse.code, serialDescriptor);
        // statusCode is written when it is non-null or when z returns true for this descriptor;
        // otherwise it is left out of the output.
        if (composite.z(serialDescriptor) || errorResponse.statusCode != null) {
            composite.r(serialDescriptor, 3, IntSerializer.INSTANCE, errorResponse.statusCode);
        }
        composite.x(serialDescriptor);
    }
}
