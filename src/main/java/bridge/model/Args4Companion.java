/*
 * Null-checks all four element serializers, arg0 through arg3, and wraps them in a new
 * Args4Serializer; each call yields a separate instance, and the type parameters are unused at
 * runtime.
 */
package bridge.model;

import app.codec.Serializer;

public final class Args4Companion {
   public final <P0, P1, P2, P3> Serializer serializer(Serializer arg0Serializer, Serializer arg1Serializer, Serializer arg2Serializer, Serializer arg3Serializer) {
      arg0Serializer.getClass();
      arg1Serializer.getClass();
      arg2Serializer.getClass();
      arg3Serializer.getClass();
      return new Args4Serializer(arg0Serializer, arg1Serializer, arg2Serializer, arg3Serializer);
   }
}
