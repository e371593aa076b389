package sessionruntime

/** Binds to the sessions service. */
interface SessionServiceBinder
