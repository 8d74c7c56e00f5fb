/*
 * Gives callers the shared LocalizedStringSerializer instance as the serializer for
 * LocalizedString.
 */
package app.localization;

import androidx.annotation.NonNull;

import cg.a_2;

public final class LocalizedStringCompanion {
    @NonNull
    public final a_2 serializer() {
      return LocalizedStringSerializer.INSTANCE;
   }
}
