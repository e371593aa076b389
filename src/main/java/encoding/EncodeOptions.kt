package encoding

/** Options passed to an encoder; the stream encoder reads none. */
class EncodeOptions
