/*
 * Writes objects in protobuf wire format to an output stream. Each field starts with a header, the
 * field number shifted left three bits plus a wire type, followed by the value, and default values
 * such as zero or empty can be skipped. encodeObject dispatches on the value's type. Custom types
 * go to encoders looked up by class, with a fallback encoder last. Nested messages go through
 * encodeNested, which runs the encoder twice: once into a CountingOutputStream to learn the
 * length, then again after the length prefix. ValueContext writes back through this same encoder
 * and its output field.
 */
package protobuf.encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtobufDataEncoder implements i5.e {

  /**
   * Strings are written as UTF-8 bytes.
   */
  public static final Charset UTF_8 = Charset.forName("UTF-8");
  public static final i5.c KEY_DESCRIPTOR;
  public static final i5.c VALUE_DESCRIPTOR;
  public static final k5.a_2 COLLECTION_ENCODER;
  /**
   * One context reused for every value-encoder call; encodeObject resets its fields before each
   * use.
   */
  public final ValueContext valueContext = new ValueContext(this);
  /**
   * Not final because encodeNested swaps in a counting stream for the measuring pass and restores
   * it in a finally block.
   */
  public OutputStream output;

  static {
    // Map entries are encoded as nested messages through COLLECTION_ENCODER; the key and value
    // descriptors carry tags 1 and 2, the protobuf map-entry field numbers.
    Protobuf protobufKey = new ProtobufImpl(1);
    HashMap map = androidx.core.provider.b.p(Protobuf.class, protobufKey);
    KEY_DESCRIPTOR = new i5.c("key", androidx.core.provider.b.q(map));
    Protobuf protobufValue = new ProtobufImpl(2);
    HashMap map2 = androidx.core.provider.b.p(Protobuf.class, protobufValue);
    VALUE_DESCRIPTOR = new i5.c("value", androidx.core.provider.b.q(map2));
    COLLECTION_ENCODER = new k5.a_2(1);
  }

  /**
   * Returns the tag of the Protobuf annotation stored for the descriptor; a descriptor without one
   * throws i5.b.
   */
  public static int tagOf(i5.c field) {
    Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
    if (protobuf != null) {
      return ((ProtobufImpl) protobuf).tag;
    }
    throw new i5.b("Field has no @Protobuf config");
  }

  /**
   * Both maps are looked up by exact runtime class, so a subclass does not match an encoder
   * registered for its parent.
   */
  public final HashMap objectEncoders;
  public final HashMap valueEncoders;
  public final i5.d fallbackEncoder;

  public ProtobufDataEncoder(
      ByteArrayOutputStream outputStream,
      HashMap objectEncoders,
      HashMap valueEncoders,
      i5.d fallbackEncoder) {
    this.output = outputStream;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  /**
   * true is written as varint 1; false is 0 and is skipped.
   */
  @Override
  public i5.e a(i5.c field, boolean value) throws IOException {
    encodeInt(field, value ? 1 : 0, true);
    return this;
  }

  @Override
  public i5.e b(i5.c field, int value) throws IOException {
    encodeInt(field, value, true);
    return this;
  }

  @Override
  public i5.e c(i5.c field, long value) throws IOException {
    // Zero is skipped before the annotation is checked, so a zero long on an unconfigured field
    // does not throw.
    if (value == 0) {
      return this;
    }
    Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
    if (protobuf == null) {
      throw new i5.b("Field has no @Protobuf config");
    }
    writeVarInt32((((ProtobufImpl) protobuf).tag << 3) | 0);
    // Wire type 0: with tag 3 the header byte is 24. A negative long takes the full ten varint
    // bytes.
    writeVarInt64(value);
    return this;
  }

  @Override
  public i5.e d(i5.c field, double value) throws IOException {
    encodeDouble(field, value, true);
    return this;
  }

  /**
   * Wire type 1, eight little-endian bytes. -0.0 compares equal to 0.0 and is skipped too, while
   * NaN is always written.
   */
  public final void encodeDouble(i5.c field, double value, boolean skipDefault) throws IOException {
    if (skipDefault && value == 0.0d) {
      return;
    }
    writeVarInt32((tagOf(field) << 3) | 1);
    output.write(
        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
  }

  /**
   * Varint field. For example, tag 2 and value 300 give header 16, then bytes 0xAC 0x02.
   */
  public final void encodeInt(i5.c field, int value, boolean skipDefault) throws IOException {
    if (skipDefault && value == 0) {
      return;
    }
    Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
    if (protobuf == null) {
      throw new i5.b("Field has no @Protobuf config");
    }
    writeVarInt32((((ProtobufImpl) protobuf).tag << 3) | 0);
    writeVarInt32(value);
  }

  @Override
  public i5.e g(i5.c field, Object value) throws IOException {
    encodeObject(field, value, true);
    return this;
  }

  /**
   * The order of the type checks matters: Double and Float are handled before the generic Number
   * branch, so they are not cut down by longValue. Strings, collections and maps come first of
   * all.
   */
  public final void encodeObject(i5.c field, Object value, boolean skipDefault) throws IOException {
    if (value == null) {
      return;
    }
    if (value instanceof CharSequence) {
      CharSequence charSeq = (CharSequence) value;
      if (skipDefault && charSeq.length() == 0) {
        return;
      }
      // Wire type 2 with a byte-length prefix, not a character count: "hé" gives length 3.
      writeVarInt32((tagOf(field) << 3) | 2);
      byte[] bytes = charSeq.toString().getBytes(UTF_8);
      writeVarInt32(bytes.length);
      output.write(bytes);
      return;
    }
    if (value instanceof Collection) {
      for (Object element : (Collection) value) {
        // Elements of a repeated field are written with skipDefault false, so zeros and empty
        // strings inside a list still appear.
        encodeObject(field, element, false);
      }
      return;
    }
    if (value instanceof Map) {
      for (Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) ((Map) value).entrySet()) {
        // Each entry becomes its own nested message and is written even if it encodes to nothing.
        encodeNested(COLLECTION_ENCODER, field, entry, false);
      }
      return;
    }
    if (value instanceof Double) {
      encodeDouble(field, ((Double) value).doubleValue(), skipDefault);
      return;
    }
    if (value instanceof Float) {
      float floatValue = ((Float) value).floatValue();
      if (skipDefault && floatValue == 0.0f) {
        return;
      }
      writeVarInt32((tagOf(field) << 3) | 5);
      output.write(
          ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
      return;
    }
    // Integer, Long, Short, Byte and other Number types are written as a 64-bit varint with wire
    // type 0.
    if (value instanceof Number) {
      long longValue = ((Number) value).longValue();
      if (skipDefault && longValue == 0) {
        return;
      }
      Annotation annotation = (Protobuf) field.b.get(Protobuf.class);
      if (annotation == null) {
        throw new i5.b("Field has no @Protobuf config");
      }
      int tag = ((ProtobufImpl) annotation).tag;
      writeVarInt32(tag << 3);
      writeVarInt64(longValue);
      return;
    }
    if (value instanceof Boolean) {
      encodeInt(field, ((Boolean) value).booleanValue() ? 1 : 0, skipDefault);
      return;
    }
    if (value instanceof byte[]) {
      byte[] bytes = (byte[]) value;
      if (skipDefault && bytes.length == 0) {
        return;
      }
      writeVarInt32((tagOf(field) << 3) | 2);
      writeVarInt32(bytes.length);
      output.write(bytes);
      return;
    }
    // Remaining types are tried in this order: object encoder, value encoder, l5.c number, Enum
    // ordinal, then the fallback encoder as a nested message.
    Class<?> cls = value.getClass();
    i5.d objectEncoder = (i5.d) objectEncoders.get(cls);
    if (objectEncoder != null) {
      encodeNested(objectEncoder, field, value, skipDefault);
      return;
    }
    i5.f valueEncoder = (i5.f) valueEncoders.get(value.getClass());
    if (valueEncoder != null) {
      ValueContext valueContext = this.valueContext;
      // The written flag is cleared so the value encoder can write exactly one value; a second
      // write throws.
      valueContext.written = false;
      valueContext.field = field;
      valueContext.skipDefault = skipDefault;
      valueEncoder.a(value, valueContext);
    } else if (value instanceof l5.c) {
      int number = ((l5.c) value).getNumber();
      encodeInt(field, number, true);
    } else if (value instanceof Enum) {
      encodeInt(field, ((Enum) value).ordinal(), true);
    } else {
      encodeNested(fallbackEncoder, field, value, skipDefault);
    }
  }

  /**
   * The encoder runs twice, so it must produce the same bytes both times, and any side effects
   * happen twice. If the measured size is 0 and skipDefault is set, neither tag nor length is
   * written.
   */
  public final void encodeNested(i5.d objectEncoder, i5.c field, Object value, boolean skipDefault) throws IOException {
    long size;
    // First pass only measures the encoded length of the nested message.
    try (CountingOutputStream countingOutputStream = new CountingOutputStream()) {
      OutputStream originalOutput = output;
      output = countingOutputStream;
      try {
        objectEncoder.a(value, this);
      } finally {
        // Restoring output here keeps later writes on the real stream even if the encoder throws
        // during measuring.
        output = originalOutput;
      }
      size = countingOutputStream.count;
    }
    if (skipDefault && size == 0) {
      return;
    }
    writeVarInt32((tagOf(field) << 3) | 2);
    writeVarInt64(size);
    objectEncoder.a(value, this);
  }

  /**
   * Writes seven bits per byte, lowest group first, with the high bit set on every byte except the
   * last. For example, 150 gives 0x96 0x01. Because >>> shifts in zeros, a negative int ends after
   * five bytes.
   */
  public final void writeVarInt32(int value) throws IOException {
    int remaining = value;
    while ((((long) remaining) & -128) != 0) {
      output.write((remaining & 127) | 128);
      remaining >>>= 7;
    }
    output.write(remaining & 127);
  }

  /**
   * Same scheme for a long, taking up to ten bytes.
   */
  public final void writeVarInt64(long value) throws IOException {
    long remaining = value;
    while ((-128 & remaining) != 0) {
      output.write((((int) remaining) & 127) | 128);
      remaining >>>= 7;
    }
    output.write(((int) remaining) & 127);
  }
}
