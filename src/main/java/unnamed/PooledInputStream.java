/*
 * Input stream wrapper, reused through a shared static pool, that passes each call to a resettable
 * delegate. Each read and skip stores any IOException in the exception field before rethrowing it,
 * so the owner can check afterwards whether the stream failed. recycle() clears the delegate and
 * the stored exception and returns this instance to the pool. The delegate must be assigned again
 * before the stream is next used, because every method dereferences it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class PooledInputStream extends InputStream {
    /**
     * Shared by all threads; access in recycle() is synchronized on the deque itself.
     */
    public static final ArrayDeque POOL;
    public ResettableInputStream delegate;
    /**
     * Holds the most recent IOException from a read or skip, or null; it is cleared only by
     * recycle().
     */
    public IOException exception;

    static {
        char[] chars = MainThread.CHAR_TABLE;
        POOL = new ArrayDeque(0);
    }

    /**
     * After this call the delegate is null, so any stream method throws NullPointerException until
     * a new delegate is set.
     */
    public final void recycle() {
        this.exception = null;
        this.delegate = null;
        ArrayDeque arrayDeque = POOL;
        synchronized (arrayDeque) {
            arrayDeque.offer(this);
        }
    }

    @Override // java.io.InputStream
    public final int available() {
        return this.delegate.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override // java.io.InputStream
    public final void mark(int readLimit) {
        this.delegate.mark(readLimit);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        // Reports mark support for any non-null delegate; a null delegate throws
        // NullPointerException here.
        this.delegate.getClass();
        return true;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        // The exception is recorded and then rethrown unchanged, so callers still see the failure.
        try {
            return this.delegate.read();
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final synchronized void reset() {
        this.delegate.reset();
    }

    @Override // java.io.InputStream
    public final long skip(long count) throws IOException {
        try {
            return this.delegate.skip(count);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer) throws IOException {
        try {
            return this.delegate.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return this.delegate.read(buffer, offset, length);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
