package settings

/** Crash-report session settings. */
class SessionSettings(val maxCustomExceptionEvents: Int)
