package jsonencoding

/** The encoders and settings a JSON encoding context is built from. */
class JsonEncoderConfig(
    val objectEncoders: Map<Class<*>, Any> = emptyMap(),
    val valueEncoders: Map<Class<*>, Any> = emptyMap(),
    val fallbackEncoder: Any? = null,
    val ignoreNullValues: Boolean = false
)
