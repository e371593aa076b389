package maps

/** Marker interface of TaggedTask; it declares no members. */
interface CameraSaveListener
