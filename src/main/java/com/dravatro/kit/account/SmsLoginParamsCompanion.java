/*
 * Returns the SmsLoginParamsSerializer singleton directly, with no delegate lookup.
 */
package com.dravatro.kit.account;

import serialization.Serializer;

public final class SmsLoginParamsCompanion {
   public final Serializer serializer() {
      return SmsLoginParamsSerializer.INSTANCE;
   }
}
