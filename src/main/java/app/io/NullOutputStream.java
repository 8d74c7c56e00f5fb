/*
 * Discards every byte written, but the array overloads still reject a null array through getClass
 * and pass the range to Preconditions.checkPositionIndexes.
 */
package app.io;

import java.io.OutputStream;

import app.util2.Preconditions;

public final class NullOutputStream extends OutputStream {
    @Override
    public void write(int b) {
    }

    @Override
    public void write(byte[] bytes) {
        bytes.getClass();
    }

    @Override
    public void write(byte[] bytes, int off, int len) {
        bytes.getClass();
        Preconditions.checkPositionIndexes(off, len + off, bytes.length);
    }

    @Override
    public String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
