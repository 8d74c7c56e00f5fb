package com.dravatro.kit.social;

import android.util.Base64;
import bridge.model.JsCallback;
import app.dispatch.ListUtils2;
import functions.Callback1;
import json.JsonCodec;
import json.ScriptArgument;
import json.ScriptArgumentSerializer;
import jsonconfig.JsonHolder;
import plugin.BooleanKeys;
import app.core.StringKeys;
import stdlib.Unit;

/**
 * The variant selects the result shape: 0 Boolean, 1 String, 2 JSON or String, anything else raw
 * bytes.
 */
public final class SharingResultCallback implements Callback1 {
    public final JsCallback callback;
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
            case 0:
                ((Boolean) obj).booleanValue();
                // Only variants 0 and 2 tolerate a null callback; variant 1 and the default
                // dispatch unconditionally.
                if (jsCallback != null) {
                    Boolean[] boolArr = {(Boolean) obj};
                    jsCallback.dispatch(ListUtils2.asList(boolArr), BooleanKeys.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                ((String) obj).getClass();
                String[] strArr = {(String) obj};
                jsCallback.dispatch(ListUtils2.asList(strArr), StringKeys.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj;
                if (jsCallback == null) {
                    return Unit.INSTANCE;
                }
                if (str == null) {
                    jsCallback.dispatchJson("null");
                    return Unit.INSTANCE;
                }
                // The string is passed through as raw JSON only if it parses as a ScriptArgument;
                // otherwise it is sent as a quoted string.
                try {
                    JsonCodec codec = JsonHolder.json;
                    codec.getClass();
                    ScriptArgument argument = (ScriptArgument) codec.decodeFromString(ScriptArgumentSerializer.INSTANCE, str);
                    jsCallback.dispatchJson(str);
                } catch (Exception unused) {
                    String[] strArr2 = {str};
                    jsCallback.dispatch(ListUtils2.asList(strArr2), StringKeys.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                // Flag 2 is NO_WRAP, so no newlines end up inside the JSON string.
                jsCallback.dispatchJson("{\"type\":\"data\",\"data\":\"" + Base64.encodeToString((byte[]) obj, 2) + "\"}");
                return Unit.INSTANCE;
        }
    }
}
