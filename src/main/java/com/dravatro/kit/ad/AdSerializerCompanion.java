/*
 * Returns the shared AdSerializer instance whenever a serializer is requested.
 */
package com.dravatro.kit.ad;

import serial.Serializer;

public final class AdSerializerCompanion {
   public final Serializer serializer() {
      return AdSerializer.INSTANCE;
   }
}
