package format;

import kotlin.jvm.functions.Function1;

/**
 * Formats one element for joinToString; kind 3 writes a byte as two lower-case hex digits.
 */
public final class ByteFormatter implements Function1<Object, CharSequence> {
    public final int kind;

    public ByteFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence invoke(Object value) {
        return String.format("%02x", (Byte) value);
    }
}
