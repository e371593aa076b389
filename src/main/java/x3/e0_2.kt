/*
 * Its only field, a, is always null.
 */
package x3

/** Measurement flag registry; a is read for its side effect of loading the registry. */
object e0_2 {
    @JvmField
    val a: Any? = null
}
