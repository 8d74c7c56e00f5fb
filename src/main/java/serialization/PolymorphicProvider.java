/*
 * Abstract hook that returns a Serializer for a given list; NullPolymorphicProvider implements it.
 */
package serialization;

import serializers.Serializer;

import java.util.List;

public abstract class PolymorphicProvider {
    public abstract Serializer provide(List list);
}
