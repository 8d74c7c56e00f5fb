/*
 * Returns LoginParams' serializer by reading its cached serializer delegate and casting the value
 * to Serializer.
 */
package com.dravatro.kit.account;

import serialization.Serializer;

public final class LoginParamsCompanion {
   public final Serializer serializer() {
      return (Serializer)LoginParams.access$get$cachedSerializer$delegate$cp().getValue();
   }
}
