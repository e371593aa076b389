/*
 * A one-method interface; zza returns a value of any type, possibly null.
 */
package x3

/** Supplies a measurement flag value. */
interface f {
    fun zza(): Any?
}
