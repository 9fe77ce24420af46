/*
 * Buffers writes to another OutputStream in a byte array borrowed from a Glide ArrayPool,
 * forwarding its contents whenever it fills or on flush. close flushes, closes the wrapped stream
 * and returns the array to the pool.
 */
package com.lorvono.landroids.acts.support;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {

    public final OutputStream out;

    public ArrayPool pool;

    public byte[] buffer;
    public int count;

    public PooledBufferedOutputStream(OutputStream out, ArrayPool arrayPool) {
        this.out = out;
        pool = arrayPool;
        // The pool can return an array longer than requested, so every check uses buffer.length
        // rather than 65536.
        buffer = pool.get(65536, byte[].class);
    }

    @Override public void close() throws IOException {
        try {
            // out.close sits in finally so the wrapped stream is closed even if flushing fails.
            // The array is nulled after it goes back, so a repeated close does not return it
            // twice.
            flush();
        } finally {
            out.close();
        }
        if (buffer != null) {
            pool.put(buffer);
            buffer = null;
        }
    }

    @Override public void flush() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
        out.flush();
    }

    @Override public void write(int oneByte) throws IOException {
        // The buffer is drained as soon as it fills, so count stays below buffer.length between
        // calls.
        buffer[count++] = (byte) oneByte;
        if (count == buffer.length && count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    @Override public void write(byte[] b, int off, final int len) throws IOException {
        int totalRead = 0;
        do {
            final int remainingBytes = len - totalRead;
            final int currentOffset = off + totalRead;
            // If the buffer is empty and a full buffer's worth or more remains, the rest bypasses
            // the copy; for example, 200000 bytes go out in one call. Otherwise as much as fits is
            // copied: with count 60000, 10000 bytes copy 5536, drain the buffer, then copy 4464.
            if (count == 0 && remainingBytes >= buffer.length) {
                out.write(b, currentOffset, remainingBytes);
                return;
            }

            final int numBytesToCopy = Math.min(remainingBytes, buffer.length - count);
            System.arraycopy(b, currentOffset, buffer, count, numBytesToCopy);
            count += numBytesToCopy;
            totalRead += numBytesToCopy;
            if (count == buffer.length && count > 0) {
                out.write(buffer, 0, count);
                count = 0;
            }
        } while (totalRead < len);
    }

    @Override public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

}
