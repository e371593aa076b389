package w5

/** An event to be encoded for the transport. */
class e
