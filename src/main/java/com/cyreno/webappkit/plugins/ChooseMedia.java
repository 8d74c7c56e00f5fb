package com.cyreno.webappkit.plugins;

import codec.SerializableType;

@SerializableType
public final class ChooseMedia {
    public static final ChooseMediaCompanion Companion = new ChooseMediaCompanion();
    public final int selectionLimit;

    /**
     * Seen is the presence bitmask from decoding. When bit 0 is clear, the selectionLimit argument
     * is ignored.
     */
    public ChooseMedia(int seen, int selectionLimit) {
        // Bit 0 of seen tells whether selectionLimit was present; otherwise it defaults to 1.
        if ((seen & 1) == 0) {
            this.selectionLimit = 1;
        } else {
            this.selectionLimit = selectionLimit;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ChooseMedia) && this.selectionLimit == ((ChooseMedia) obj).selectionLimit;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.selectionLimit);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.session.a_2.h(this.selectionLimit, "ChooseMedia(selectionLimit=", ")");
    }
}
