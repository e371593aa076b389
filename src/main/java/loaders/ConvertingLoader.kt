package loaders

/** A loader that hands its data through a converter. */
class ConvertingLoader(val converter: DataConverter, val kind: Int) : Loader
