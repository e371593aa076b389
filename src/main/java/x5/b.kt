package x5

/** Publishes the user-agent string made from the library versions. */
class b(val versions: Set<*>, val registry: c?)
