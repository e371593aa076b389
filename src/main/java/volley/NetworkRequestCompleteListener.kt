package volley

/** Marks a request queue's holder of in-flight requests. */
interface NetworkRequestCompleteListener
