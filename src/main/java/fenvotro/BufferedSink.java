/*
 * Byte sink whose typed write methods each return the sink so calls can be chained. It also offers
 * an OutputStream view and WritableByteChannel support.
 */
package fenvotro;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] source);

    BufferedSink writeUtf8(String string);

    BufferedSink writeByte(int value);

    BufferedSink writeInt(int value);

    BufferedSink writeShort(int value);

    OutputStream outputStream();

    @Override
    void flush();
}
