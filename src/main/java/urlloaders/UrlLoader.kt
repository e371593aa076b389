package urlloaders

/** A loader for URLs, built from the factory (a TaggedTask) that holds its model cache. */
class UrlLoader(val factory: Any) : loaders.Loader
