/*
 * Integer encoding modes; ProtobufImpl only ever uses DEFAULT.
 */
package protobuf.encoding;

public enum IntEncoding {
  DEFAULT,
  SIGNED,
  FIXED
}
