/*
 * Wraps raw string content as a primitive node; equality and hash code follow that string, and
 * StringValueSerializer handles serialization.
 */
package app.json

import kotlinx.serialization.Serializable

@Serializable(with = StringValueSerializer::class)
class JsonPrimitive(@JvmField val content: String) : JsonValue() {
  companion object {}

  override fun equals(other: Any?) = this === other || other is JsonPrimitive && content == other.content

  override fun hashCode() = content.hashCode()

  override fun toString() = "String(value=$content)"
}
