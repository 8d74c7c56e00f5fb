/*
 * Converts SubscriptionInfo to and from kotlinx.serialization's structured form using a
 * six-element descriptor built in the static block. serialize always writes productId and
 * isActive, and writes the four optional fields only under a condition. deserialize reads elements
 * in any order, collects them in locals and a bitmask, and hands both to the SubscriptionInfo
 * constructor.
 */
package com.dravatro.kit.payment;

import app.parcel.AdapterFactories;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.internal.a0_2;

public final class SubscriptionInfoSerializer implements GeneratedSerializer {

    public static final SubscriptionInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Order follows descriptor indices 0 to 5; expirationDate, transactionId and purchaseToken
        // are nullable, while willAutoRenew uses the plain BooleanSerializer.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer e = AdapterFactories.nullable(LongSerializer.INSTANCE);
        KSerializer e2 = AdapterFactories.nullable(stringSerializer);
        return new KSerializer[]{stringSerializer, BooleanSerializer.INSTANCE, e, BooleanSerializer.INSTANCE, e2, AdapterFactories.nullable(stringSerializer)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        SubscriptionInfo self = (SubscriptionInfo) obj;
        SerialDescriptor descriptor2 = descriptor;
        a0_2 composite = encoder.beginStructure(descriptor2);
        composite.encodeStringElement(descriptor2, 0, self.productId);
        composite.encodeBooleanElement(descriptor2, 1, self.isActive);
        // expirationDate is written when z returns true for the descriptor or the value is
        // non-null.
        if (composite.z(descriptor2) || self.expirationDate != null) {
            composite.encodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, self.expirationDate);
        }
        // A primitive boolean cannot be null, so willAutoRenew is written when z returns true or
        // the flag is true; a false value is otherwise omitted.
        if (composite.z(descriptor2) || self.willAutoRenew) {
            composite.encodeBooleanElement(descriptor2, 3, self.willAutoRenew);
        }
        if (composite.z(descriptor2) || self.transactionId != null) {
            composite.encodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, self.transactionId);
        }
        if (composite.z(descriptor2) || self.purchaseToken != null) {
            composite.encodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, self.purchaseToken);
        }
        composite.endStructure(descriptor2);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return gg.d1_2.b;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor2);
        String str = null;
        int i = 0;
        // Locals by element: str productId, z isActive, l2 expirationDate, z3 willAutoRenew, str2
        // transactionId, str3 purchaseToken; the booleans start false and the rest null.
        boolean z = false;
        Long l2 = null;
        String str2 = null;
        String str3 = null;
        boolean z3 = false;
        // i2 only drives the loop, staying 1 until index -1 sets it to 0; the mask is i, where
        // productId and isActive alone give 1 + 2 = 3 and all six give 63.
        int i2 = 1;
        while (i2 != 0) {
            int f = composite.decodeElementIndex(descriptor2);
            switch (f) {
                case -1:
                    i2 = 0;
                    continue;
                case 0:
                    str = composite.decodeStringElement(descriptor2, 0);
                    i |= 1;
                    continue;
                case 1:
                    z = composite.decodeBooleanElement(descriptor2, 1);
                    i |= 2;
                    continue;
                case 2:
                    l2 = (Long) composite.decodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, l2);
                    i |= 4;
                    continue;
                case 3:
                    z3 = composite.decodeBooleanElement(descriptor2, 3);
                    i |= 8;
                    continue;
                case 4:
                    str2 = (String) composite.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, str2);
                    i |= 16;
                    continue;
                case 5:
                    str3 = (String) composite.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, str3);
                    i |= 32;
                    continue;
                // An index without a case goes to i_2.d and the method returns null, skipping
                // endStructure.
                default:
                    com.google.android.material.internal.i_2.d(f);
                    return null;
            }
        }
        composite.endStructure(descriptor2);
        return new SubscriptionInfo(i, str, z, l2, z3, str2, str3);
    }

    static {
        // INSTANCE is assigned before the descriptor that takes it; productId and isActive are
        // added as required and the other four as optional.
        SubscriptionInfoSerializer subscriptionInfoSerializer = new SubscriptionInfoSerializer();
        INSTANCE = subscriptionInfoSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dravatro.kit.payment.SubscriptionInfo", subscriptionInfoSerializer, 6);
        pluginGeneratedSerialDescriptor.addElement("productId", false);
        pluginGeneratedSerialDescriptor.addElement("isActive", false);
        pluginGeneratedSerialDescriptor.addElement("expirationDate", true);
        pluginGeneratedSerialDescriptor.addElement("willAutoRenew", true);
        pluginGeneratedSerialDescriptor.addElement("transactionId", true);
        pluginGeneratedSerialDescriptor.addElement("purchaseToken", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
