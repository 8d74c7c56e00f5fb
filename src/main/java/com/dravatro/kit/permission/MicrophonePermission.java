/*
 * Microphone permission as a g0_2 subclass, shared through INSTANCE.
 */
package com.dravatro.kit.permission;

import com.bytedance.sdk.openadsdk.g0_2;

public final class MicrophonePermission extends g0_2 {
    public static final MicrophonePermission INSTANCE;

    @Override
    public String toString() {
        return "Microphone";
    }

    @Override
    public boolean equals(Object other) {
        // Any MicrophonePermission equals any other, even a second instance, so hashCode returns
        // one constant to keep the contract.
        return this == other || other instanceof MicrophonePermission;
    }

    @Override
    public int hashCode() {
        return 1032310913;
    }

    static {
        INSTANCE = new MicrophonePermission();
    }
}
