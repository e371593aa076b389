package logging

/** A log sink; kind says which. */
class LogService(val kind: Int)
