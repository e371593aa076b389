package protobuf.encoding;

import java.io.OutputStream;

/** A {@link OutputStream} that throws away data but keeps count of bytes written. */
public final class CountingOutputStream extends OutputStream {
  public long count;

  public CountingOutputStream() {}

  @Override
  public void write(int b) {
    count += 1;
  }

  @Override
  public void write(byte[] b) {
    count += b.length;
  }

  @Override
  public void write(byte[] b, int off, int len) {
    // These are the same bounds checks as OutputStream.write. off + len < 0 catches int overflow
    // when both values are large.
    if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
      throw new IndexOutOfBoundsException();
    }
    count += len;
  }
}
