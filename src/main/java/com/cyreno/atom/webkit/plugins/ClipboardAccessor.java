/*
 * Implements two JavaScript-facing clipboard operations in one function object, and the kind field
 * picks the branch. Kind 0 reads the text of the primary clip's first item and returns it through
 * a JsCallback as a nullable string. Any other kind stores the given string as a new plain-text
 * primary clip. Both branches take the ClipboardManager from the owning ClipboardPlugin's lazy
 * holder, so the system service is resolved on first use and then shared.
 */
package com.cyreno.atom.webkit.plugins;

import android.content.ClipData;
import android.content.ClipboardManager;
import bridge.model.JsCallback;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.List;

public final class ClipboardAccessor implements Function1 {
    /**
     * Selects the operation: 0 reads the clipboard, and every other value writes it.
     */
    public final int kind;
    public final ClipboardPlugin owner;

    public ClipboardAccessor(ClipboardPlugin owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                JsCallback callback = (JsCallback) input;
                // Fails fast with a NullPointerException if the bridge passed no callback.
                callback.getClass();
                ClipboardManager clipboardManager = (ClipboardManager) owner.clipboardManager.getValue();

                String textValue = null;
                CharSequence charSequence;
                ClipData clip;
                ClipData.Item item;

                // With no primary clip the result stays null, so the callback still fires once,
                // with a null argument.
                if (clipboardManager.hasPrimaryClip()) {
                    clip = clipboardManager.getPrimaryClip();
                    if (clip != null) {
                        // Only the first item of the clip is read; any further items are ignored.
                        item = clip.getItemAt(0);
                    } else {
                        item = null;
                    }
                    if (item != null) {
                        charSequence = item.getText();
                    } else {
                        charSequence = null;
                    }
                    // A clip without text is reported as null, not as the string "null"
                    textValue = charSequence != null ? charSequence.toString() : null;
                    charSequence = textValue;
                } else {
                    charSequence = null;
                    textValue = null;
                }

                // The value is wrapped in a one-element argument list, for example ["hello"] or
                // [null], for the callback.
                List<String> argList = CollectionsKt.listOf(textValue);
                KSerializer stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
                // The nullable wrapper lets a missing clip text be encoded as null instead of
                // failing.
                KSerializer serializer = BuiltinSerializersKt.getNullable(stringSerializer);
                callback.dispatch(argList, serializer);
                return Unit.INSTANCE;
            default:
                String text = (String) input;
                text.getClass();
                ClipboardManager manager = (ClipboardManager) owner.clipboardManager.getValue();
                // The clip gets a null label; only the text matters to the read branch, which
                // looks at item text alone.
                ClipData clipData = ClipData.newPlainText(null, text);
                // Replacing the primary clip notifies registered OnPrimaryClipChangedListener
                // instances, which bump the plugin's changeCount.
                manager.setPrimaryClip(clipData);
                return Unit.INSTANCE;
        }
    }
}
