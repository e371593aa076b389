package tracking

/**
 * The crash reporter's per-install state: its files folder, the metadata store and the user id
 * (an AtomicMarkableReference). Only library-internal branches read it.
 */
class LocationTracker(@JvmField val filesDir: Any?, @JvmField val metadataStore: Any?, @JvmField val userId: Any?)
