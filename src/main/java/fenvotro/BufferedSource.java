/*
 * Byte source with typed reads of bytes, ints, shorts, byte strings and UTF-8 text. Each reading
 * method declares EOFException for when the data ends before the requested bytes are read.
 */
package fenvotro;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {
    void require(long byteCount) throws EOFException;

    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    void skip(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    byte[] readByteArray() throws EOFException;

    String readUtf8(long byteCount) throws EOFException;

    InputStream inputStream();
}
