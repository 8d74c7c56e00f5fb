package com.lorradex.meta;

/** The SDK version a bridge class was written for. */
public @interface SdkVersion {
    int[] version();
}
