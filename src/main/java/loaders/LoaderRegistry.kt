package loaders

/** The registry a loader factory may look other loaders up in. */
class LoaderRegistry
