package deferred

/** The object that deferred tasks run against once it exists. */
interface DeferredTarget
