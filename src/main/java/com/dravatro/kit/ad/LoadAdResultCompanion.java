/*
 * Returns the shared LoadAdResultSerializer as the serializer for LoadAdResult.
 */
package com.dravatro.kit.ad;

import serial.Serializer;

public final class LoadAdResultCompanion {
   public final Serializer serializer() {
      return LoadAdResultSerializer.INSTANCE;
   }
}
