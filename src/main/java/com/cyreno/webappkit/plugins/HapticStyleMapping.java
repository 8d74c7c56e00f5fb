/*
 * Builds a table that maps each HapticStyle ordinal to 1 through 5, for LIGHT, MEDIUM, HEAVY, SOFT
 * and RIGID in that order.
 */
package com.cyreno.webappkit.plugins;

public abstract class HapticStyleMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // Maps each style's ordinal to its case number in switch statements.
      int[] mapping = new int[HapticStyle.values().length];
      // Each entry sits in its own try, so a constant missing from HapticStyle at run time leaves
      // only its own slot at 0 instead of failing the whole table.
      try {
         mapping[HapticStyle.LIGHT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[HapticStyle.MEDIUM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[HapticStyle.HEAVY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[HapticStyle.SOFT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[HapticStyle.RIGID.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
