/*
 * Context handed to value encoders by ProtobufDataEncoder that lets one value, a string or a
 * boolean, be written for the field and skip-default flag the encoder set just before. The written
 * flag makes a second write in the same call throw i5.b. The instance is shared, so its field and
 * flags are overwritten for the next value.
 */
package protobuf.encoding;

import java.io.IOException;

public final class ValueContext implements i5.g_2 {
  public boolean written = false;
  public i5.c field;
  public boolean skipDefault = false;
  public final ProtobufDataEncoder encoder;

  public ValueContext(ProtobufDataEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  public i5.g_2 e(String value) throws IOException {
    if (written) {
      throw new i5.b("Cannot encode a second value in the ValueEncoderContext");
    }
    written = true;
    ProtobufDataEncoder protobufDataEncoder = this.encoder;
    i5.c fieldDescriptor = this.field;
    boolean skip = this.skipDefault;
    protobufDataEncoder.encodeObject(fieldDescriptor, value, skip);
    return this;
  }

  @Override
  public i5.g_2 f(boolean value) throws IOException {
    if (written) {
      throw new i5.b("Cannot encode a second value in the ValueEncoderContext");
    }
    written = true;
    ProtobufDataEncoder protobufDataEncoder = this.encoder;
    i5.c fieldDescriptor = this.field;
    boolean skip = this.skipDefault;
    // true becomes 1 and false becomes 0, which skipDefault drops.
    protobufDataEncoder.encodeInt(fieldDescriptor, value ? 1 : 0, skip);
    return this;
  }
}
