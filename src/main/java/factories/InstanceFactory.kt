/*
 * get returns the same held reference, even null, on every call.
 */
package factories

/** A factory that always gives the one instance it holds. */
class InstanceFactory(@JvmField val instance: Any?) {
    fun get(): Any? = instance
}
