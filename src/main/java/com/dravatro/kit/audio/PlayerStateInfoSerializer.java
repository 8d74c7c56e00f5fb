/*
 * Encodes and decodes PlayerStateInfo as a two-field structure, playerState at index 0 and error
 * at index 1, through one descriptor built at class load. Encoding always writes the status and
 * writes the error only under the condition noted below. Decoding loops over the indices the input
 * reports and fills whichever fields appear. It records which fields appeared in a bit mask and
 * passes that mask to the PlayerStateInfo constructor.
 */
package com.dravatro.kit.audio;

import app.core.d1_2;
import app.core.f1_2;
import app.core.r1;

public final class PlayerStateInfoSerializer implements gg.f0_2 {
    public static final PlayerStateInfoSerializer INSTANCE;
    private static final eg.p_2 descriptor;

    static {
        PlayerStateInfoSerializer playerStateInfoSerializer = new PlayerStateInfoSerializer();
        INSTANCE = playerStateInfoSerializer;
        // The class name and element count of 2 fix the descriptor; names must be registered in
        // index order because encoder and decoder address fields by position.
        f1_2 classDescriptor = new f1_2("com.dravatro.kit.audio.PlayerStateInfo", playerStateInfoSerializer, 2);
        classDescriptor.j("playerState", false);
        classDescriptor.j("error", true);
        descriptor = classDescriptor;
    }

    @Override
    public final cg.a_2[] a() {
        return d1_2.b;
    }

    @Override
    public final void b(kotlinx.serialization.json.internal.a0_2 encoder, Object obj) {
        PlayerStateInfo playerStateInfo = (PlayerStateInfo) obj;
        playerStateInfo.getClass();
        eg.p_2 serialDescriptor = descriptor;
        kotlinx.serialization.json.internal.a0_2 output = encoder.a(serialDescriptor);
        PlayerStatus playerStatus = playerStateInfo.playerState;
        String str = playerStateInfo.error;
        // The status serializer is resolved lazily from the first entry of
        // PlayerStateInfo.childSerializers, the same entry the decoder and c() use.
        cg.a_2 statusSerializer = (cg.a_2) PlayerStateInfo.childSerializers[0].getValue();
        output.s(serialDescriptor, 0, statusSerializer, playerStatus);
        // The error field is optional and only written when present or when defaults are encoded
        if (output.z(serialDescriptor) || str != null) {
            output.r(serialDescriptor, 1, r1.INSTANCE, str);
        }
        output.x(serialDescriptor);
    }

    @Override
    public final cg.a_2[] c() {
        // Element serializers in descriptor order, status first and error second.
        return new cg.a_2[]{(cg.a_2) PlayerStateInfo.childSerializers[0].getValue(), o5.a_2.e(r1.INSTANCE)};
    }

    @Override
    public final Object d(fg.c_2 decoder) {
        eg.p_2 serialDescriptor = descriptor;
        fg.b_2 input = decoder.k(serialDescriptor);
        ze.k_2[] lazySerializers = PlayerStateInfo.childSerializers;
        PlayerStatus playerStatus = null;
        boolean decoding = true;
        // Bit 0 marks playerState as read and bit 1 marks error, so a payload with both fields
        // gives 3, one with only playerState gives 1, and absent fields stay null.
        int seenMask = 0;
        String str = null;
        while (decoding) {
            int index = input.f(serialDescriptor);
            // An index of -1 ends the loop once the input has no more elements.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0 or 1 is handed to this helper, and decoding
                        // yields null instead of an object.
                        com.google.android.material.internal.i_2.d(index);
                        return null;
                    }
                    // The previously decoded value is passed back in, so a repeated field is read
                    // with the earlier value at hand.
                    str = (String) input.w(serialDescriptor, 1, r1.INSTANCE, str);
                    seenMask |= 2;
                } else {
                    playerStatus = (PlayerStatus) input.B(serialDescriptor, 0, (cg.a_2) lazySerializers[0].getValue(), playerStatus);
                    seenMask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        input.t(serialDescriptor);
        return new PlayerStateInfo(seenMask, playerStatus, str);
    }

    @Override
    public final eg.p_2 getDescriptor() {
        return descriptor;
    }
}
