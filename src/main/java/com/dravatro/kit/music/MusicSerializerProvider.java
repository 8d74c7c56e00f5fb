/*
 * Exposes a cached `TypeSerializer` obtained through a lazy delegate on `MusicSource`.
 */
package com.dravatro.kit.music;

import serial.TypeSerializer;

public final class MusicSerializerProvider {
    public final TypeSerializer serializer() {
        return (TypeSerializer) MusicSource.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
