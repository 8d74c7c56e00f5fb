/*
 * Serializes ItemWrapper language values as their bare rawValue string. b writes that string and d
 * reads one back and wraps it in a new ItemWrapper. Both go through the single-element descriptor
 * built in the static block.
 */
package app.localization;

import androidx.annotation.NonNull;

import cg.a_2;

import app.serial.p_2;

import app.core.d1_2;
import app.core.f0_2;
import app.core.f1_2;
import app.core.i0_2;
import app.core.r1;

import kotlinx.serialization.json.internal.a0_2;

public final class LanguageSerializer implements f0_2 {
    public static final LanguageSerializer INSTANCE = new LanguageSerializer();
    private static final p_2 descriptor;

    @Override
    @NonNull
    public final a_2[] a() {
      return d1_2.b;
   }

    @Override
    public final void b(@NonNull a0_2 encoder, @NonNull Object value) {
      String rawValue = ((ItemWrapper)value).rawValue;
      encoder.k(descriptor).v(rawValue);
   }

    @Override
    @NonNull
    public final a_2[] c() {
      return new a_2[]{r1.INSTANCE};
   }

    @Override
    @NonNull
    public final Object d(@NonNull fg.c_2 decoder) {
      // Any string is accepted here; the decoded value is not checked against the supported tag
      // list.
      String rawValue = decoder.s(descriptor).r();
      ItemWrapper.Companion.getClass();
      return new ItemWrapper(rawValue);
   }

    @Override
    @NonNull
    public final p_2 getDescriptor() {
      return descriptor;
   }

    static {
      // The descriptor registers one element, rawValue, with the false flag that
      // LocalizedStringSerializer also uses for its required fields.
      f1_2 builder = new i0_2("com.cyreno.atom.core.localization.Language", INSTANCE);
      builder.j("rawValue", false);
      descriptor = builder;
   }
}
