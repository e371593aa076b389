/*
 * Closable byte source that reads into a Buffer, with a Timeout.
 */
package fenvotro;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(long byteCount, Buffer sink);
    Timeout timeout();
}
