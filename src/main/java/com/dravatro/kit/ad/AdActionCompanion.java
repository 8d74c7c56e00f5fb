/*
 * Returns the AdAction serializer held in its lazily created cached delegate.
 */
package com.dravatro.kit.ad;

import serial.Serializer;

public final class AdActionCompanion {
   public final Serializer serializer() {
      return (Serializer)AdAction.access$get$cachedSerializer$delegate$cp().getValue();
   }
}
