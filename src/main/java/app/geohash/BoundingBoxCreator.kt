/*
 * Rebuilds a BoundingBox from four doubles read from a Parcel in the order writeToParcel wrote
 * them, and creates nullable arrays of boxes.
 */
package app.geohash

import android.os.Parcel
import android.os.Parcelable

/** Bounding Box Parcelable Creator */
class BoundingBoxCreator : Parcelable.Creator<BoundingBox> {
    override fun createFromParcel(parcel: Parcel): BoundingBox {
        return BoundingBox(
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble()
        )
    }

    override fun newArray(size: Int): Array<BoundingBox?> = arrayOfNulls(size)
}
