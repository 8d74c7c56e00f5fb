/*
 * Keeps key-to-sample-id entries in least-recently-used order, capped by the size given at
 * construction.
 */
package com.dravatro.kit.audio;

import android.media.SoundPool;
import android.util.LruCache;

public final class SoundPoolCache extends LruCache<String, Integer> {
    public SoundPoolCache(int i) {
        super(i);
    }

    @Override
    public final void entryRemoved(boolean evicted, String str, Integer soundId, Integer num) {
        String key = str;
        // Only capacity evictions unload; explicit removals and replaced entries arrive with
        // evicted false and leave the sample loaded.
        int intValue = soundId.intValue();
        key.getClass();
        // Evicted sounds are also unloaded from the shared pool
        if (evicted) {
            ((SoundPool) SoundHolder.soundPool.getValue()).unload(intValue);
        }
    }
}
