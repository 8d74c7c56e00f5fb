/*
 * Serializes a JsCallback as a CallbackHolder that holds only its name, so it shares the holder's
 * single-element id format and descriptor. The WebView reference is not part of the encoded data.
 * On decoding, it is taken from the contextual serializer registered for JsCallback in the
 * decoder's module, when that serializer is a CallbackSerializer.
 */
package bridge.model;

import java.util.Collections;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class JsCallbackSerializer implements KSerializer<JsCallback> {
    public final KSerializer serializer;
    public final SerialDescriptor descriptor;

    public JsCallbackSerializer() {
        this.serializer = CallbackHolder.Companion.serializer();
        // The descriptor is the holder's own, so a schema built for JsCallback has the same shape
        // as CallbackHolder.
        this.descriptor = this.serializer.getDescriptor();
    }

    @Override
    public final void serialize(Encoder encoder, JsCallback value) {
        JsCallback callback = (JsCallback) value;
        callback.getClass();
        CallbackHolder holder = new CallbackHolder(callback.callbackName);
        this.serializer.serialize(encoder, holder);
    }

    @Override
    public final JsCallback deserialize(Decoder decoder) {
        CallbackHolder holder = (CallbackHolder) this.serializer.deserialize(decoder);
        JsCallback callback = new JsCallback(holder.id);
        // The WebView reference comes from the contextual serializer registered for JsCallback
        KSerializer registered = decoder.getSerializersModule().getContextual(Reflection.getOrCreateKotlinClass(JsCallback.class), Collections.emptyList());
        // When no contextual serializer is registered, or it is of some other type, view stays
        // null. dispatch and dispatchJson on the result then do nothing.
        CallbackSerializer callbackSerializer = registered instanceof CallbackSerializer ? (CallbackSerializer) registered : null;
        callback.view = callbackSerializer != null ? callbackSerializer.viewRef : null;
        return callback;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }
}
