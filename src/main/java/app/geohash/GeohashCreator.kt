/*
 * Rebuilds a GridPoint from a Parcel by reading a long into bits, a byte into precision and then a
 * nested BoundingBox, in that order.
 */
package app.geohash

import android.os.Parcel
import android.os.Parcelable

// 지오해시 Parcelable Creator
class GeohashCreator : Parcelable.Creator<GridPoint> {
    override fun createFromParcel(parcel: Parcel): GridPoint {
        return GridPoint().also {
            val base32Indexes = HashMap<Char, Int>()
            "0123456789bcdefghjkmnpqrstuvwxyz".toCharArray().forEachIndexed { index, c ->
                base32Indexes[c] = index
            }
            it.bits = parcel.readLong()
            it.precision = parcel.readByte()
            // Reads the box through BoundingBox.CREATOR, so its four doubles follow the precision
            // byte.
            it.boundingBox = parcel.readTypedObject(BoundingBox.CREATOR)
        }
    }

    override fun newArray(size: Int): Array<GridPoint?> = arrayOfNulls(size)
}
