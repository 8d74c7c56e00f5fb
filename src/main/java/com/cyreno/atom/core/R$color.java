/*
 * Maps each color name in the atom palette to an integer resource identifier, one public static
 * int per color, so code can refer to a palette color through a named field instead of a bare
 * number; the class only carries these constants.
 */
package com.cyreno.atom.core;

public final class R$color {
  public static int atom_background_card = 2131034141;

  public static int atom_background_menu = 2131034142;

  public static int atom_background_pop_card = 2131034143;

  public static int atom_background_primary = 2131034144;

  public static int atom_background_secondary = 2131034145;

  public static int atom_background_tertiary = 2131034146;

  public static int atom_button_primary = 2131034147;

  public static int atom_button_secondary = 2131034148;

  public static int atom_divider_pop = 2131034149;

  public static int atom_divider_primary = 2131034150;

  public static int atom_divider_secondary = 2131034151;

  public static int atom_orange = 2131034152;

  public static int atom_positive = 2131034153;

  public static int atom_red = 2131034154;

  public static int atom_skeleton_primary = 2131034155;

  public static int atom_skeleton_secondary = 2131034156;

  public static int atom_text_primary = 2131034157;

  public static int atom_text_quaternary = 2131034158;

  public static int atom_text_secondary = 2131034159;

  public static int atom_text_tertiary = 2131034160;

  /**
   * Private so the class serves purely as a namespace for the static identifiers and is never
   * instantiated.
   */
  private R$color() {}
}
