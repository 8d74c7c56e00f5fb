/*
 * Converts ProductDetails to and from kotlinx.serialization's structured form. A nine-element
 * descriptor built once in the static block fixes each field's index, and serialize writes the
 * fields by those indices. deserialize reads them in any order and records which indices arrived
 * in a bitmask passed to the ProductDetails constructor. Elements 1 and 8 use serializers taken
 * from the lazies in ProductDetails.childSerializers, and childSerializers lists the same
 * serializers by index.
 */
package com.dravatro.kit.payment;

import app.parcel.AdapterFactories;
import java.util.List;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.internal.a0_2;

public final class ProductDetailsSerializer implements GeneratedSerializer {

    public static final ProductDetailsSerializer INSTANCE;
    /**
     * Its element order is the index contract shared by serialize, deserialize and
     * childSerializers.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Index order matches the descriptor: name, price, priceMicros, priceCurrencyCode and
        // subscriptionOfferDetails are wrapped as nullable, the other four are not.
        Lazy[] lazyArr = ProductDetails.childSerializers;
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) lazyArr[1].getValue(), AdapterFactories.nullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE, AdapterFactories.nullable(StringSerializer.INSTANCE), AdapterFactories.nullable(LongSerializer.INSTANCE), AdapterFactories.nullable(StringSerializer.INSTANCE), AdapterFactories.nullable((KSerializer) lazyArr[8].getValue())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(a0_2 encoder, Object obj) {
        ProductDetails self = (ProductDetails) obj;
        SerialDescriptor descriptor2 = descriptor;
        a0_2 composite = encoder.beginStructure(descriptor2);
        Lazy[] lazyArr = ProductDetails.childSerializers;
        // Required elements 0, 1, 3 and 4 are written on every call with no null check.
        composite.encodeStringElement(descriptor2, 0, self.productId);
        composite.encodeSerializableElement(descriptor2, 1, (KSerializer) lazyArr[1].getValue(), self.productType);
        // Each optional element is written when z returns true for the descriptor or its value is
        // non-null; otherwise it is left out of the output.
        if (composite.z(descriptor2) || self.name != null) {
            composite.encodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, self.name);
        }
        composite.encodeStringElement(descriptor2, 3, self.title);
        composite.encodeStringElement(descriptor2, 4, self.description);
        if (composite.z(descriptor2) || self.price != null) {
            composite.encodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, self.price);
        }
        if (composite.z(descriptor2) || self.priceMicros != null) {
            composite.encodeNullableSerializableElement(descriptor2, 6, LongSerializer.INSTANCE, self.priceMicros);
        }
        if (composite.z(descriptor2) || self.priceCurrencyCode != null) {
            composite.encodeNullableSerializableElement(descriptor2, 7, StringSerializer.INSTANCE, self.priceCurrencyCode);
        }
        if (composite.z(descriptor2) || self.subscriptionOfferDetails != null) {
            composite.encodeNullableSerializableElement(descriptor2, 8, (KSerializer) lazyArr[8].getValue(), self.subscriptionOfferDetails);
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
        Lazy[] lazyArr = ProductDetails.childSerializers;
        // Locals by element index: str5 productId, productType, str2 name, str3 title, str4
        // description, str6 price, l2 priceMicros, str priceCurrencyCode, list2
        // subscriptionOfferDetails; each stays null until its element is read.
        List list2 = null;
        String str5 = null;
        ProductType productType = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str6 = null;
        Long l2 = null;
        String str = null;
        boolean z = true;
        // Bit n of i2 is set when element n is read; productId, productType, title and description
        // alone give 1 + 2 + 8 + 16 = 27, and all nine give 511.
        int i2 = 0;
        while (z) {
            // Index -1 ends the loop; any index without a case goes to i_2.d and the method
            // returns null without calling endStructure.
            int f = composite.decodeElementIndex(descriptor2);
            switch (f) {
                case -1:
                    z = false;
                    break;
                case 0:
                    str5 = composite.decodeStringElement(descriptor2, 0);
                    i2 |= 1;
                    break;
                case 1:
                    // The value decoded so far is passed back in, so a repeated productType index
                    // is decoded with the earlier value as its previous value.
                    productType = (ProductType) composite.decodeSerializableElement(descriptor2, 1, (KSerializer) lazyArr[1].getValue(), productType);
                    i2 |= 2;
                    break;
                case 2:
                    str2 = (String) composite.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, str2);
                    i2 |= 4;
                    break;
                case 3:
                    str3 = composite.decodeStringElement(descriptor2, 3);
                    i2 |= 8;
                    break;
                case 4:
                    str4 = composite.decodeStringElement(descriptor2, 4);
                    i2 |= 16;
                    break;
                case 5:
                    str6 = (String) composite.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, str6);
                    i2 |= 32;
                    break;
                case 6:
                    l2 = (Long) composite.decodeNullableSerializableElement(descriptor2, 6, LongSerializer.INSTANCE, l2);
                    i2 |= 64;
                    break;
                case 7:
                    str = (String) composite.decodeNullableSerializableElement(descriptor2, 7, StringSerializer.INSTANCE, str);
                    i2 |= 128;
                    break;
                case 8:
                    list2 = (List) composite.decodeNullableSerializableElement(descriptor2, 8, (KSerializer) lazyArr[8].getValue(), list2);
                    i2 |= 256;
                    break;
                default:
                    com.google.android.material.internal.i_2.d(f);
                    return null;
            }
        }
        composite.endStructure(descriptor2);
        // Elements that were never read reach the constructor as null, and the mask in the first
        // argument shows which ones those are.
        return new ProductDetails(i2, str5, productType, str2, str3, str4, str6, l2, str, list2);
    }

    static {
        // INSTANCE is set before the descriptor is built because the descriptor takes the
        // serializer; the boolean on each addElement marks the element optional, which leaves
        // productId, productType, title and description required.
        ProductDetailsSerializer productDetailsSerializer = new ProductDetailsSerializer();
        INSTANCE = productDetailsSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dravatro.kit.payment.ProductDetails", productDetailsSerializer, 9);
        pluginGeneratedSerialDescriptor.addElement("productId", false);
        pluginGeneratedSerialDescriptor.addElement("productType", false);
        pluginGeneratedSerialDescriptor.addElement("name", true);
        pluginGeneratedSerialDescriptor.addElement("title", false);
        pluginGeneratedSerialDescriptor.addElement("description", false);
        pluginGeneratedSerialDescriptor.addElement("price", true);
        pluginGeneratedSerialDescriptor.addElement("priceMicros", true);
        pluginGeneratedSerialDescriptor.addElement("priceCurrencyCode", true);
        pluginGeneratedSerialDescriptor.addElement("subscriptionOfferDetails", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
