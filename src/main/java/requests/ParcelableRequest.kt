/*
 * Implementers write their own fields into the given parcel, honouring the Parcelable flags.
 */
package requests

import android.os.Parcel

/** A request that writes itself into a parcel. */
interface ParcelableRequest {
    fun writeToParcel(parcel: Parcel, flags: Int)
}
