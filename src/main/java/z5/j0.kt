package z5

/** A session event. */
class j0
