/*
 * Builds a new Args3Serializer from three element serializers, in argument order arg0 to arg2,
 * after null-checking each one; nothing is cached between calls.
 */
package bridge.model;

import app.codec.Serializer;

public final class Args3Companion {
   public final <P0, P1, P2> Serializer serializer(Serializer arg0Serializer, Serializer arg1Serializer, Serializer arg2Serializer) {
      arg0Serializer.getClass();
      arg1Serializer.getClass();
      arg2Serializer.getClass();
      return new Args3Serializer(arg0Serializer, arg1Serializer, arg2Serializer);
   }
}
