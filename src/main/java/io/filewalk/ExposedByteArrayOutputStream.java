/*
 * Byte output stream whose getBuffer returns the internal array itself, which can be longer than
 * size().
 */
package io.filewalk;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {

    public ExposedByteArrayOutputStream(int i) {
        super(i);
    }

    public final byte[] getBuffer() {
        buf.getClass();
        return super.buf;
    }
}
