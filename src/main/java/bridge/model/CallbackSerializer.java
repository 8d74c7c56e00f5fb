package bridge.model;

import android.webkit.WebView;

import app.codec.Serializer;
import app.core.StringKeys;
import app.decoding.Decoder;
import app.decoding.SerializersModuleHolder;
import app.dispatch.EmptyAnnotations;
import app.dispatch.ListUtils2;
import app.errors.ErrorLogger;
import app.serial.ClassKind;
import app.serial.EncoderScope;
import app.serial.SerialDescriptor;
import app.serial.SerialDescriptorImpl;

import java.lang.ref.WeakReference;

/**
 * Serializer for JsCallback values, described as "Callback" with one string element, "id".
 */
public final class CallbackSerializer implements Serializer {
   public final WeakReference viewRef;
   public final SerialDescriptorImpl descriptor;

   public CallbackSerializer(WebView view) {
      // A weak reference lets the WebView be collected even while this serializer lives.
      this.viewRef = new WeakReference(view);
      SerialDescriptor[] typeParameters = new SerialDescriptor[0];
      if(kotlin.text.v_2.P("Callback")) {
         ErrorLogger.log("Blank serial names are prohibited");
         throw null;
      } else {
         EncoderScope builder = new EncoderScope("Callback");
         EmptyAnnotations annotations = EmptyAnnotations.INSTANCE;
         StringKeys.INSTANCE.getClass();
         builder.element("id", StringKeys.stringDescriptor, annotations);
         this.descriptor = new SerialDescriptorImpl("Callback", ClassKind.INSTANCE, builder.elements.size(), ListUtils2.toList(typeParameters), builder);
      }
   }

   @Override
   public void serialize(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
      JsCallback callback = (JsCallback)value;
      callback.getClass();
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptorImpl descriptor = this.descriptor;
      SerializersModuleHolder structure = decoder.beginStructure(descriptor);
      // Reads element 0 by position rather than looping over indexes, matching the single "id"
      // element.
      String id = structure.decodeStringElement(descriptor, 0);
      JsCallback callback = new JsCallback(id);
      // Every decoded callback shares this serializer's reference, so all of them see it cleared
      // together.
      callback.view = this.viewRef;
      structure.endStructure(descriptor);
      return callback;
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }
}
