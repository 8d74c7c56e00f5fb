/*
 * Returns the shared WeChatLoginParamsSerializer as the serializer for WeChatLoginParams.
 */
package com.dravatro.kit.account.domestic;

import serial.Serializer;

public final class WeChatLoginParamsCompanion {
   public final Serializer serializer() {
      return WeChatLoginParamsSerializer.INSTANCE;
   }
}
