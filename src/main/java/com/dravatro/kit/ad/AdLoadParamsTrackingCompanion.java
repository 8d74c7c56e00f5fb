/*
 * Returns the shared AdLoadParamsTrackingSerializer as the serializer for AdLoadParams.Tracking.
 */
package com.dravatro.kit.ad;

import serial.Serializer;

public final class AdLoadParamsTrackingCompanion {
   public final Serializer serializer() {
      return AdLoadParamsTrackingSerializer.INSTANCE;
   }
}
