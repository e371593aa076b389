package backend

/** A backend events are sent through. */
interface TransportBackend
