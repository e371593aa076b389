package x5

/** A library name and version, registered for the user-agent string. */
class a_2(val name: String, val version: String)
