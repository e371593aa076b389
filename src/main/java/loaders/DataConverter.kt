package loaders

/** Converts loaded data; kind says which conversion. */
class DataConverter(val kind: Int)
