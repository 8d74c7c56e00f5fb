/*
 * Wraps a mutable list of JsonValue items as an array node; equality and hash code follow the list
 * contents, and ArrayValueSerializer handles serialization.
 */
package app.json

import kotlinx.serialization.Serializable

@Serializable(with = ArrayValueSerializer::class)
class JsonArray(@JvmField val content: ArrayList<JsonValue>) : JsonValue() {
  companion object {}

  override fun equals(other: Any?) = this === other || other is JsonArray && content == other.content

  override fun hashCode() = content.hashCode()

  override fun toString() = "Array(value=$content)"
}
