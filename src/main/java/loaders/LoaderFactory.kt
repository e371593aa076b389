/*
 * One factory method, which is given the registry to build its loader.
 */
package loaders

/** Makes a loader. */
interface LoaderFactory {
    fun create(registry: LoaderRegistry): Loader
}
