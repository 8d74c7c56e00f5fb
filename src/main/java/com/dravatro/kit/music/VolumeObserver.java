/*
 * Sends the music stream volume, as a fraction of the given maximum, to a JavaScript callback
 * whenever the observed content changes.
 */
package com.dravatro.kit.music;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import bridge.model.JsCallback;

public final class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final float maxVolume;
    public final JsCallback callback;

    public VolumeObserver(AudioManager audioManager, float maxVolume, JsCallback callback, Handler handler) {
        super(handler);
        this.audioManager = audioManager;
        this.maxVolume = maxVolume;
        this.callback = callback;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Stream 3 is STREAM_MUSIC. The current index is re-read on every change and selfChange is
        // ignored, so index 7 with maxVolume 15 sends about 0.467.
        float streamVolume = this.audioManager.getStreamVolume(3) / this.maxVolume;
        this.callback.dispatch(java.util.Arrays.asList(new Float[]{Float.valueOf(streamVolume)}), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.FloatCompanionObject.INSTANCE));
    }
}
