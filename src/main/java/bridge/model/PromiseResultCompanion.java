/*
 * Builds a new PromiseResultSerializer for the given value serializer, throwing
 * NullPointerException if it is null.
 */
package bridge.model;

import app.codec.Serializer;

public final class PromiseResultCompanion {
   public final <V> Serializer serializer(Serializer valueSerializer) {
      valueSerializer.getClass();
      return new PromiseResultSerializer(valueSerializer);
   }
}
