/*
 * Null-checks both element serializers and builds a new Args2Serializer from them on each call;
 * the type parameters play no part in the body.
 */
package bridge.model;

import app.codec.Serializer;

public final class Args2Companion {
   public final <P0, P1> Serializer serializer(Serializer arg0Serializer, Serializer arg1Serializer) {
      arg0Serializer.getClass();
      arg1Serializer.getClass();
      return new Args2Serializer(arg0Serializer, arg1Serializer);
   }
}
