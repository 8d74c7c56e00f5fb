/*
 * Returns the shared AdsECPMExtraSerializer as the serializer for AdsECPMExtra.
 */
package com.dravatro.kit.ad;

import serial.Serializer;

public final class AdsECPMExtraCompanion {
   public final Serializer serializer() {
      return AdsECPMExtraSerializer.INSTANCE;
   }
}
