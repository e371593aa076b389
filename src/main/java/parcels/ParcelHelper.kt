/*
 * marker is a val set to null, so it is always null.
 */
package parcels

/** Parcel-writing helper; marker is read for its side effect only. */
object ParcelHelper {
    @JvmField
    val marker: Any? = null
}
