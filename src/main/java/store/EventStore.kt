package store

/** Where events wait to be uploaded. */
interface EventStore
