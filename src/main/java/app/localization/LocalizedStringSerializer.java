/*
 * Converts LocalizedString to and from an eleven-element structure in which zh and en are required
 * strings and the nine other language texts may be null. Element indices 0–10 tie together the
 * descriptor order, the per-element array from c(), the decode switch and the encode calls, so all
 * four must change in step.
 */
package app.localization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cg.a_2;

import com.cyreno.atom.core.localization.LocalizedString;

import app.serial.p_2;

import app.core.d1_2;
import app.core.f0_2;
import app.core.f1_2;
import app.core.r1;

import kotlinx.serialization.json.internal.a0_2;

public final class LocalizedStringSerializer implements f0_2 {
    public static final LocalizedStringSerializer INSTANCE = new LocalizedStringSerializer();
    private static final p_2 descriptor;

    @Override
    @NonNull
    public final a_2[] a() {
      return d1_2.b;
   }

    @Override
    @Nullable
    public final Object d(@NonNull fg.c_2 decoder) {
      p_2 descriptor = LocalizedStringSerializer.descriptor;
      fg.b_2 composite = decoder.k(descriptor);
      String es = null;
      String vi = null;
      boolean reading = true;
      // mask records which indices were seen: bit n is set when index n is read. For example, zh,
      // en and ko give 1|2|16 = 19.
      int mask = 0;
      String zh = null;
      String en = null;
      String jp = null;
      String zht = null;
      String ko = null;
      String th = null;
      String ru = null;
      String de = null;
      String fr = null;

      while(reading) {
         // The loop ends when f returns -1, and the switch accepts indices in any order.
         int index = composite.f(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            zh = composite.i(descriptor, 0);
            mask |= 1;
            break;
         case 1:
            en = composite.i(descriptor, 1);
            mask |= 2;
            break;
         case 2:
            // Optional elements pass the value currently held as the last argument, which is null
            // unless the same index appeared earlier.
            jp = (String)composite.w(descriptor, 2, r1.INSTANCE, jp);
            mask |= 4;
            break;
         case 3:
            zht = (String)composite.w(descriptor, 3, r1.INSTANCE, zht);
            mask |= 8;
            break;
         case 4:
            ko = (String)composite.w(descriptor, 4, r1.INSTANCE, ko);
            mask |= 16;
            break;
         case 5:
            th = (String)composite.w(descriptor, 5, r1.INSTANCE, th);
            mask |= 32;
            break;
         case 6:
            ru = (String)composite.w(descriptor, 6, r1.INSTANCE, ru);
            mask |= 64;
            break;
         case 7:
            de = (String)composite.w(descriptor, 7, r1.INSTANCE, de);
            mask |= 128;
            break;
         case 8:
            fr = (String)composite.w(descriptor, 8, r1.INSTANCE, fr);
            mask |= 256;
            break;
         case 9:
            vi = (String)composite.w(descriptor, 9, r1.INSTANCE, vi);
            mask |= 512;
            break;
         case 10:
            es = (String)composite.w(descriptor, 10, r1.INSTANCE, es);
            mask |= 1024;
            break;
         // An index outside 0–10 is handed to i_2.d, and decoding returns null instead of an
         // object.
         default:
            com.google.android.material.internal.i_2.d(index);
            return null;
         }
      }

      composite.t(descriptor);
      // Both low bits must be set. A payload with zh and jp only gives mask 5, and 5 & 3 = 1 fails
      // here.
      if (3 != (mask & 3)) {
         INSTANCE.getClass();
         // The mask and the required bits 3 go to d1_2.i; the throw after it is reached only if
         // that call returns.
         d1_2.i(mask, 3, LocalizedStringSerializer.descriptor);
         throw null;
      }

      LocalizedString result = new LocalizedString();
      result.zhText = zh;
      result.enText = en;
      // Each optional field takes the decoded value only when its bit is set, so elements absent
      // from the input come out null.
      if ((mask & 4) == 0) {
         result.jpText = null;
      } else {
         result.jpText = jp;
      }

      if ((mask & 8) == 0) {
         result.zhtText = null;
      } else {
         result.zhtText = zht;
      }

      if ((mask & 16) == 0) {
         result.koText = null;
      } else {
         result.koText = ko;
      }

      if ((mask & 32) == 0) {
         result.thText = null;
      } else {
         result.thText = th;
      }

      if ((mask & 64) == 0) {
         result.ruText = null;
      } else {
         result.ruText = ru;
      }

      if ((mask & 128) == 0) {
         result.deText = null;
      } else {
         result.deText = de;
      }

      if ((mask & 256) == 0) {
         result.frText = null;
      } else {
         result.frText = fr;
      }

      if ((mask & 512) == 0) {
         result.viText = null;
      } else {
         result.viText = vi;
      }

      if ((mask & 1024) == 0) {
         result.esText = null;
      } else {
         result.esText = es;
      }

      return result;
   }

    @Override
    @NonNull
    public final a_2[] c() {
      r1 stringSerializer = r1.INSTANCE;
      // Serializers are listed in descriptor order: plain r1.INSTANCE for zh and en, and
      // o5.a_2.e-wrapped ones for the nine fields that may be null.
      return new a_2[]{stringSerializer, stringSerializer, o5.a_2.e(stringSerializer), o5.a_2.e(stringSerializer),
              o5.a_2.e(stringSerializer), o5.a_2.e(stringSerializer), o5.a_2.e(stringSerializer),
              o5.a_2.e(stringSerializer), o5.a_2.e(stringSerializer), o5.a_2.e(stringSerializer),
              o5.a_2.e(stringSerializer)};
   }

    @Override
    public final void b(@NonNull a0_2 encoder, @NonNull Object value) {
      LocalizedString string = (LocalizedString)value;
      p_2 descriptor = LocalizedStringSerializer.descriptor;
      a0_2 output = encoder.a(descriptor);
      String zh = string.zhText;
      String es = string.esText;
      String vi = string.viText;
      String fr = string.frText;
      String de = string.deText;
      String ru = string.ruText;
      String th = string.thText;
      String ko = string.koText;
      String zht = string.zhtText;
      String jp = string.jpText;
      // zh and en are written unconditionally, so both are always emitted.
      output.w(descriptor, 0, zh);
      output.w(descriptor, 1, string.enText);
      // Each optional text is written when it is non-null or when z reports true for the
      // descriptor. Otherwise it is left out, and decode turns that absence back into null.
      if (output.z(descriptor) || jp != null) {
         output.r(descriptor, 2, r1.INSTANCE, jp);
      }

      if (output.z(descriptor) || zht != null) {
         output.r(descriptor, 3, r1.INSTANCE, zht);
      }

      if (output.z(descriptor) || ko != null) {
         output.r(descriptor, 4, r1.INSTANCE, ko);
      }

      if (output.z(descriptor) || th != null) {
         output.r(descriptor, 5, r1.INSTANCE, th);
      }

      if (output.z(descriptor) || ru != null) {
         output.r(descriptor, 6, r1.INSTANCE, ru);
      }

      if (output.z(descriptor) || de != null) {
         output.r(descriptor, 7, r1.INSTANCE, de);
      }

      if (output.z(descriptor) || fr != null) {
         output.r(descriptor, 8, r1.INSTANCE, fr);
      }

      if (output.z(descriptor) || vi != null) {
         output.r(descriptor, 9, r1.INSTANCE, vi);
      }

      if (output.z(descriptor) || es != null) {
         output.r(descriptor, 10, r1.INSTANCE, es);
      }

      // x is called once after all eleven elements, pairing with the a call that began the output.
      output.x(descriptor);
   }

    @Override
    @NonNull
    public final p_2 getDescriptor() {
      return descriptor;
   }

    static {
      // Element names are registered in index order. The flag is false for the two fields decode
      // requires and true for the nine it may find absent.
      f1_2 builder = new f1_2("com.cyreno.atom.core.localization.LocalizedString", INSTANCE, 11);
      builder.j("zh", false);
      builder.j("en", false);
      builder.j("jp", true);
      builder.j("zht", true);
      builder.j("ko", true);
      builder.j("th", true);
      builder.j("ru", true);
      builder.j("de", true);
      builder.j("fr", true);
      builder.j("vi", true);
      builder.j("es", true);
      descriptor = builder;
   }
}
