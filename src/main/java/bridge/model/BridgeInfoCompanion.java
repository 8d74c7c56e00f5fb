/*
 * Hands out the single shared BridgeInfoSerializer instead of building a new one.
 */
package bridge.model;

import app.codec.Serializer;

public final class BridgeInfoCompanion {
   public final Serializer serializer() {
      return BridgeInfoSerializer.INSTANCE;
   }
}
