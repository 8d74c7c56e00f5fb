package bridge.model;

import kotlin.jvm.internal.Reflection;

/**
 * Writes a JsCallback as a CallbackHolder that carries only the callback name. The view reference
 * is never encoded.
 */
public final class JsCallbackSerializer implements cg.a_2 {
    public final cg.a_2 serializer;
    public final eg.p_2 descriptor;

    public JsCallbackSerializer() {
        CallbackHolderSerializerCompanion companion = CallbackHolder.Companion;
        this.serializer = companion.serializer();
        this.descriptor = this.serializer.getDescriptor();
    }

    @Override
    public final void b(kotlinx.serialization.json.internal.a0_2 encoder, Object value) {
        JsCallback callback = (JsCallback) value;
        callback.getClass();
        CallbackHolder holder = new CallbackHolder(callback.callbackName);
        this.serializer.b(encoder, holder);
    }

    @Override
    public final Object d(fg.c_2 decoder) {
        CallbackHolder holder = (CallbackHolder) this.serializer.d(decoder);
        JsCallback callback = new JsCallback(holder.id);
        // The WebView reference comes from the contextual serializer registered for JsCallback
        cg.a_2 registered = ig.d_2.g(decoder.a(), Reflection.getOrCreateKotlinClass(JsCallback.class));
        CallbackSerializer callbackSerializer = registered instanceof CallbackSerializer ? (CallbackSerializer) registered : null;
        // If no matching serializer is registered, the view stays null. Every dispatch on the
        // decoded callback then returns without running any script.
        callback.view = callbackSerializer != null ? callbackSerializer.viewRef : null;
        return callback;
    }

    @Override
    public final eg.p_2 getDescriptor() {
        return this.descriptor;
    }
}
