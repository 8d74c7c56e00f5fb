/*
 * WebView bridge that decodes each JSON message with its given deserialization strategy and passes
 * the decoded value to resultCallback.
 */
package app.webbridge;

import android.webkit.WebView;

import bridge.model.CallbackSerializer;
import bridge.model.JsCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;

public final class ResultBridge extends WebViewBridge {
    public final DeserializationStrategy function;
    public final Function1 resultCallback;

    public ResultBridge(WebView webView, String name, DeserializationStrategy function, Function1 callback1) {
        super(webView, name);
        this.function = function;
        this.resultCallback = callback1;
    }

    @Override
    public final void onMessage(String message) {
        // A null message throws here, before any decoding.
        message.getClass();
        // The message is decoded by a Json whose contextual CallbackSerializer binds each decoded
        // JsCallback to this bridge's WebView. Its result is handed to resultCallback unchanged.
        Object result = JsonKt.Json(Json.Default, builder -> {
            // Keys the target type lacks are skipped instead of failing the decode.
            builder.setIgnoreUnknownKeys(true);
            // The WebView is read from the weak reference on each message, so the serializer gets
            // null once it has been collected.
            builder.setSerializersModule(SerializersModuleBuildersKt.serializersModuleOf(Reflection.getOrCreateKotlinClass(JsCallback.class), new CallbackSerializer(this.webViewRef.get())));
            return Unit.INSTANCE;
        }).decodeFromString(this.function, message);
        this.resultCallback.invoke(result);
    }
}
