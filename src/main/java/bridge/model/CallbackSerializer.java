/*
 * Reads a JS callback reference, a structure with one string element id, into a JsCallback tied to
 * a WebView. The WebView is held through a WeakReference taken at construction. Every JsCallback
 * built by deserialize receives that same reference object, so decoding does not keep the view
 * alive.
 */
package bridge.model;

import android.webkit.WebView;

import java.util.Collections;
import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.StringCompanionObject;

import java.lang.ref.WeakReference;

public final class CallbackSerializer implements KSerializer {
   public final WeakReference viewRef;
   public final SerialDescriptor descriptor;

   public CallbackSerializer(WebView view) {
      // Once the view is otherwise unreachable, the reference can be cleared, and every callback
      // sharing it then sees an empty reference.
      this.viewRef = new WeakReference(view);
      SerialDescriptor[] typeParameters = new SerialDescriptor[0];
      this.descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("Callback", typeParameters, builder -> {
         // id is a non-optional String element at index 0, the only element deserialize reads.
         builder.element("id", BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor(), Collections.emptyList(), false);
         return Unit.INSTANCE;
      });
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      JsCallback callback = (JsCallback)value;
      // Only casts and null-checks the value; no encoder calls follow.
      callback.getClass();
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.descriptor;
      CompositeDecoder structure = decoder.beginStructure(descriptor);
      // In non-sequential mode, one element index is consumed first and its value is not checked;
      // element 0 is then read regardless.
      if (!structure.decodeSequentially()) structure.decodeElementIndex(descriptor);
      String id = structure.decodeStringElement(descriptor, 0);
      JsCallback callback = new JsCallback(id);
      // The serializer's own reference is assigned, not a new one per callback.
      callback.view = this.viewRef;
      structure.endStructure(descriptor);
      return callback;
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }
}
