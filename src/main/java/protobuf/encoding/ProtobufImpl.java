/*
 * Runtime instance of the Protobuf annotation that carries only a field tag. Its equals, hashCode
 * and toString treat the integer encoding as fixed at DEFAULT. Descriptors store these instances,
 * and ProtobufDataEncoder reads the tag when writing field headers.
 */
package protobuf.encoding;

public final class ProtobufImpl implements Protobuf {

  public final int tag;

  public ProtobufImpl(int tag) {
    this.tag = tag;
  }

  @Override
  public final Class annotationType() {
    return Protobuf.class;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof Protobuf) {
      // Equality compares tags only, so two instances with tag 3 are equal. The cast expects the
      // other Protobuf to be a ProtobufImpl.
      ProtobufImpl other = (ProtobufImpl) (Protobuf) obj;
      if (this.tag == other.tag) {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        if (intEncoding.equals(intEncoding)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Derived from the tag and DEFAULT alone, so instances that are equal also hash equally.
    return (0xde0d66 ^ tag) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
  }

  @Override
  public final String toString() {
    return "@com.google.firebase.encoders.proto.Protobuf(tag="
        + tag
        + "intEncoding="
        + IntEncoding.DEFAULT
        + ")";
  }
}
