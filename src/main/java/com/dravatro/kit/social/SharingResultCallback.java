/*
 * Turns one result value into a JsCallback dispatch, with variant choosing how it is typed and
 * encoded: 0 for a Boolean, 1 for a String, 2 for a nullable string sent as JSON when it parses,
 * and any other value for a byte array. Each branch returns Unit.
 */
package com.dravatro.kit.social;

import android.util.Base64;
import bridge.model.JsCallback;
import json.JsonHolder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.BooleanCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

public final class SharingResultCallback implements Function1 {
    public final JsCallback callback;
    /**
     * Set at construction and never changed; it alone picks the branch in invoke.
     */
    public final int variant;

    public SharingResultCallback(JsCallback jsCallback, int i) {
        this.variant = i;
        this.callback = jsCallback;
    }

    @Override
    public Object invoke(Object obj) {
        int i = this.variant;
        JsCallback jsCallback = this.callback;
        switch (i) {
            // Unboxing throws on a null or non-Boolean value before the callback check; a null
            // callback simply drops the result.
            case 0:
                ((Boolean) obj).booleanValue();
                if (jsCallback != null) {
                    Boolean[] boolArr = {(Boolean) obj};
                    jsCallback.dispatch(CollectionsKt.listOf(boolArr), BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE));
                }
                return Unit.INSTANCE;
            // getClass rejects a null string; the value is sent as a one-element string list.
            case 1:
                ((String) obj).getClass();
                String[] strArr = {(String) obj};
                jsCallback.dispatch(CollectionsKt.listOf(strArr), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj;
                // A null callback drops the result; a null string is sent as the JSON literal
                // null.
                if (jsCallback == null) {
                    return Unit.INSTANCE;
                }
                if (str == null) {
                    jsCallback.dispatchJson("null");
                    return Unit.INSTANCE;
                }
                // Parsing only checks that str is valid JSON; the parsed element is discarded and
                // the original text is sent, e.g. {"a":1} unchanged.
                try {
                    Json codec = JsonHolder.json;
                    codec.getClass();
                    JsonElement argument = (JsonElement) codec.decodeFromString(JsonElement.Companion.serializer(), str);
                    jsCallback.dispatchJson(str);
                } catch (Exception unused) {
                    // Text that fails to parse, e.g. hello, is sent as a one-element string list
                    // instead.
                    String[] strArr2 = {str};
                    jsCallback.dispatch(CollectionsKt.listOf(strArr2), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
                }
                return Unit.INSTANCE;
            // Example: bytes 1, 2, 3 encode to AQID, giving {"type":"data","data":"AQID"}.
            default:
                // NO_WRAP keeps newlines out of the JSON string.
                jsCallback.dispatchJson("{\"type\":\"data\",\"data\":\"" + Base64.encodeToString((byte[]) obj, Base64.NO_WRAP) + "\"}");
                return Unit.INSTANCE;
        }
    }
}
