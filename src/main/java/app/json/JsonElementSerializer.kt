/*
 * Converts any JsonValue to and from JSON. Encoding looks up a serializer for the value's runtime
 * class, and decoding reads the whole JSON element first, picks a concrete serializer from its
 * shape, then decodes that same element through it. Decoding casts the decoder to JsonDecoder, so
 * it works only with the JSON format.
 */
package app.json

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.json.JsonArray as JsonArrayElement
import kotlinx.serialization.json.JsonObject as JsonObjectElement
import kotlinx.serialization.json.JsonPrimitive as JsonPrimitiveElement

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object JsonElementSerializer : KSerializer<JsonValue> {
  private val baseClass: KClass<JsonValue> = JsonValue::class

  /**
   * A sealed polymorphic descriptor named after the base class; no element descriptors are added
   * to it.
   */
  override val descriptor: SerialDescriptor = buildSerialDescriptor("JsonContentPolymorphicSerializer<${baseClass.simpleName}>", PolymorphicKind.SEALED)
  
  /**
   * The module's registered polymorphic serializer is tried first, then the class's own
   * serializer, and a SerializationException is thrown if neither exists; the unchecked cast
   * widens the subtype serializer to JsonValue.
   */
  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: JsonValue) {
    ((encoder.serializersModule.getPolymorphic(baseClass, value)
      ?: value::class.serializerOrNull()
      ?: throw SerializationException(
        "Class '${value::class.simpleName ?: "${value::class}"}' is not registered for polymorphic serialization " +
          "in the scope of '${baseClass.simpleName}'" +
          ".\nMark the base class as 'sealed' or register the serializer explicitly."
      )) as SerializationStrategy<JsonValue>)
      .serialize(encoder, value)
  }
  
  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): JsonValue {
    // A non-JSON decoder fails this cast with a ClassCastException.
    val element = (decoder as JsonDecoder).decodeJsonElement()
    
    // The serializer is picked from the shape of the decoded JSON element.
    return decoder.json.decodeFromJsonElement(
      when (element) {
        is JsonNull -> NullValueSerializer.INSTANCE
        
        is JsonPrimitiveElement -> when {
          // A quoted primitive is always a string, so "1" or "true" in quotes decodes as a string.
          element.isString -> StringValueSerializer.INSTANCE
          
          element.booleanOrNull != null -> BooleanValueSerializer.INSTANCE
          
          // Unquoted text that parses as a Long, such as 42, goes here; 4.2, 1e3 or a value beyond
          // the Long range falls through to the double serializer.
          element.longOrNull != null -> IntegerValueSerializer.INSTANCE
          
          else -> DoubleValueSerializer.INSTANCE
        }
        
        is JsonArrayElement -> ArrayValueSerializer.INSTANCE
        
        is JsonObjectElement -> ObjectValueSerializer.INSTANCE
      } as KSerializer<JsonValue>, element)
  }
}
