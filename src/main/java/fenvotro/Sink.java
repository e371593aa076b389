package fenvotro;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Byte destination; write takes the byte count first, then the source Buffer.
 */
public interface Sink extends Closeable, Flushable {
    void write(long byteCount, Buffer source);

    @Override
    void flush();

    /** Returns the timeout for this sink. */
    Timeout timeout();

    @Override
    void close();
}
