/*
 * Wraps a string-keyed map of JsonValue entries as an object node; equality and hash code follow
 * the map, and ObjectValueSerializer handles serialization.
 */
package app.json

import kotlinx.serialization.Serializable

@Serializable(with = ObjectValueSerializer::class)
class JsonObject(@JvmField val content: Map<String, JsonValue>) : JsonValue() {
  companion object {}

  override fun equals(other: Any?) = this === other || other is JsonObject && content == other.content

  override fun hashCode() = content.hashCode()

  override fun toString() = "Object(value=$content)"
}
