/*
 * Builds a fresh Args1Serializer around the given element serializer, after null-checking it.
 */
package bridge.model;

import app.codec.Serializer;

public final class Args1Companion {
   public final <P0> Serializer serializer(Serializer argSerializer) {
      argSerializer.getClass();
      return new Args1Serializer(argSerializer);
   }
}
