/*
 * Builds a table from each OauthType ordinal to a switch case number: 1 for GOOGLE, 2 for WECHAT
 * and 0 for any other constant. Each NoSuchFieldError catch leaves that entry 0 if the constant is
 * absent at runtime, so class initialization still completes.
 */
package com.dravatro.kit.account;

public abstract class LoginTypeWhenMappings {
   public static final int[] WhenMappings;

   static {
      int[] mapping = new int[OauthType.values().length];
      try {
         mapping[OauthType.GOOGLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[OauthType.WECHAT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      WhenMappings = mapping;
   }
}
