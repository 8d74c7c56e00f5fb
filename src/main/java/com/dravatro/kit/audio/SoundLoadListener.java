/*
 * Reports the outcome of one SoundPool load for a given key, caching the sample id on success
 * before passing it to the callback.
 */
package com.dravatro.kit.audio;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final String key;
    public final kotlin.jvm.functions.Function1 callback;

    public SoundLoadListener(String str, kotlin.jvm.functions.Function1 callback) {
        this.key = str;
        this.callback = callback;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // SoundPool reports 0 for success; any other status leaves the cache untouched and gives
        // the callback null.
        if (status == 0) {
            SoundHolder.cache.put(this.key, Integer.valueOf(sampleId));
            this.callback.invoke(Integer.valueOf(sampleId));
        } else {
            this.callback.invoke(null);
        }
    }
}
