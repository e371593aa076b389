/*
 * Annotation type with no members; ProtobufImpl supplies the field tag.
 */
package protobuf.encoding;

public @interface Protobuf {

}
