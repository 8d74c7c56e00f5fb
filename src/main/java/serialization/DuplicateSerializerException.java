/*
 * Unchecked exception whose two-class constructor builds messages such as Serializer for B already
 * registered in the scope of A.
 */
package serialization;

import kotlin.reflect.KClass;

public final class DuplicateSerializerException extends IllegalArgumentException {
  public DuplicateSerializerException(String message) {
    super(message);
  }

  public DuplicateSerializerException(KClass<?> caller, KClass<?> kClass) {
    this("Serializer for " + kClass + " already registered in the scope of " + caller);
  }
}
