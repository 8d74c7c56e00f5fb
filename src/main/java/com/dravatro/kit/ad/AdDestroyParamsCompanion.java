/*
 * Returns the shared AdDestroyParamsSerializer as the serializer for AdDestroyParams.
 */
package com.dravatro.kit.ad;

import serial.Serializer;

public final class AdDestroyParamsCompanion {
   public final Serializer serializer() {
      return AdDestroyParamsSerializer.INSTANCE;
   }
}
