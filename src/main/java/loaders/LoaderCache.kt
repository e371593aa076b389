package loaders

/** A size-bounded cache of loaded models. */
class LoaderCache(val maxSize: Long)
