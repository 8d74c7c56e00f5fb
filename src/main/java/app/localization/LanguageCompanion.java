/*
 * Gives callers the shared LanguageSerializer instance as the serializer for the language wrapper
 * type.
 */
package app.localization;

import androidx.annotation.NonNull;

import cg.a_2;

public final class LanguageCompanion {
    @NonNull
    public final a_2 serializer() {
      return LanguageSerializer.INSTANCE;
   }
}
