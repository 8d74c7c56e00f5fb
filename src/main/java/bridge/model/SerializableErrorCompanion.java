package bridge.model;

import app.codec.Serializer;

public final class SerializableErrorCompanion {
   /**
    * Always returns the same shared serializer instance.
    */
   public final Serializer serializer() {
      return SerializableErrorSerializer.INSTANCE;
   }
}
