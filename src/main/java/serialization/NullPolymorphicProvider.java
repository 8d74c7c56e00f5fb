/*
 * provide rejects a null list through getClass and then always throws, because throw null raises a
 * NullPointerException.
 */
package serialization;

import serializers.Serializer;

import java.util.List;

public final class NullPolymorphicProvider extends PolymorphicProvider {
    @Override // serialization.PolymorphicProvider
    public final Serializer provide(List module) {
        module.getClass();
        throw null;
    }
}
