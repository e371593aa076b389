package imageheader

import java.io.IOException

/** Thrown when an image header read reaches the end of the stream. */
class EndOfStreamException : IOException("Unexpectedly reached end of a file")
