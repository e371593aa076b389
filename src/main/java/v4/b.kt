package v4

import java.io.File

/** A crash report: b is its session id and c its file. */
class b(@JvmField val b: String, @JvmField val c: File)
