/*
 * Holds process-wide sound state: a cache of up to ten sample ids, and a SoundPool created on
 * first use.
 */
package com.dravatro.kit.audio;

import com.dravatro.kit.account.ServiceSupplier;

public final class SoundHolder {
    public static final SoundHolder INSTANCE = new SoundHolder();
    public static final SoundPoolCache cache = new SoundPoolCache(10);
    public static final kotlin.Lazy<android.media.SoundPool> soundPool = (kotlin.Lazy) kotlin.LazyKt.lazy(new ServiceSupplier(10));
}
