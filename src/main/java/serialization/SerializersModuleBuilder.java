/*
 * Registration callbacks keyed by KClass for contextual providers, serializer and default
 * factories, abstract modules and polymorphic pairs; registerPolymorphic links an actual class and
 * its serializer to a base class.
 */
package serialization;

import kotlin.reflect.KClass;

import bridge.model.CallbackSerializer;
import callbacks.Callback1;
import serializers.Serializer;

public interface SerializersModuleBuilder {
  void registerContextualProvider(KClass c, CallbackSerializer provider);

  void registerSerializerFactory(KClass c, Callback1 factory);

  void registerPolymorphic(KClass baseClass, KClass actualClass, Serializer serializer);

  void registerAbstractModule(KClass c, AbstractSerializerModule module);

  void registerDefaultFactory(KClass c, Callback1 factory);
}
