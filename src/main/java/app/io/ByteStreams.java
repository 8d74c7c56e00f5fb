/*
 * Reads an input stream fully into one byte array. toByteArray fills a growing series of chunks
 * kept in a deque, and concatBuffers joins the first totalLength bytes of those chunks into one
 * array. Each chunk is queued before it is filled, so the last, partly filled chunk is still
 * joined, and only the bytes actually counted are copied.
 */
package app.io;

import android.support.v4.media.session.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreams {
    static {
        new NullOutputStream();
    }

    /**
     * Precondition: the deque holds at least totalLength bytes, in order; if it runs out first,
     * ArrayDeque.remove throws NoSuchElementException. Example: chunks of 128 and 512 with a total
     * of 300 copy 128 bytes, then 172 bytes from the second chunk at offset 128.
     */
    public static byte[] concatBuffers(ArrayDeque<byte[]> deque, int totalLength) {
        if (deque.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) deque.remove();
        if (first.length == totalLength) {
            return first;
        }
        byte[] result = Arrays.copyOf(first, totalLength);
        int length = totalLength - first.length;
        while (true) {
            int remaining = length;
            if (remaining <= 0) {
                return result;
            }
            byte[] next = (byte[]) deque.remove();
            int count = Math.min(remaining, next.length);
            System.arraycopy(next, 0, result, totalLength - remaining, count);
            length = remaining - count;
        }
    }

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ArrayDeque<byte[]> buffers = new ArrayDeque<>(20);
        // Integer.highestOneBit(0) is 0, so the first chunk is 128 bytes; after that the size is
        // multiplied by 4 below 4096 and by 2 from 4096 up, then passed through c_2.p.
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalLength = 0;
        while (totalLength < 2147483639) {
            int chunkSize = Math.min(bufferSize, 2147483639 - totalLength);
            byte[] buffer = new byte[chunkSize];
            buffers.add(buffer);
            int offset = 0;
            while (offset < chunkSize) {
                int read = inputStream.read(buffer, offset, chunkSize - offset);
                if (read != -1) {
                    offset += read;
                    totalLength += read;
                } else {
                    return concatBuffers(buffers, totalLength);
                }
            }
            bufferSize = c_2.p(bufferSize * (bufferSize < 4096 ? 4L : 2L));
        }
        // At the 2147483639-byte cap one more byte is probed, and any further input throws
        // OutOfMemoryError rather than being silently dropped.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatBuffers(buffers, 2147483639);
    }
}
