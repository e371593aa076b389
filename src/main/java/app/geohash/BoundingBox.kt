/*
 * Represents a latitude/longitude rectangle that Android can pass through a Parcel. Whatever order
 * the corners arrive in, the constructor sorts them into south/north and west/east. Equality,
 * hashing, text output and parceling all work on those four sorted edges. writeToParcel and
 * BoundingBoxCreator must agree on the order of the four doubles.
 */
package app.geohash

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import kotlin.math.max
import kotlin.math.min

class BoundingBox(lat1: Double, lat2: Double, lon1: Double, lon2: Double) : Parcelable {
    // 두 지점의 위경도로 BoundingBox 객체 생성
    constructor(from: Location, to: Location): this(
        from.latitude,
        to.latitude,
        from.longitude,
        to.longitude
    )

    /**
     * min/max sort the inputs: BoundingBox(10.0, 5.0, 3.0, -2.0) gives south 5, north 10, west -2,
     * east 3.
     */
    val west: Double = min(lon1, lon2)
    val east: Double = max(lon1, lon2)
    val south: Double = min(lat1, lat2)
    val north: Double = max(lat1, lat2)

    override fun describeContents(): Int = 0

    /**
     * Compares the four sorted edges as exact doubles, so boxes built from swapped corners are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BoundingBox

        if (south != other.south) return false
        if (north != other.north) return false
        if (west != other.west) return false
        if (east != other.east) return false

        return true
    }

    override fun hashCode(): Int {
        var result = south.hashCode()
        result = 31 * result + north.hashCode()
        result = 31 * result + west.hashCode()
        result = 31 * result + east.hashCode()
        return result
    }

    /**
     * Builds a Location for each corner from the sorted edges and joins their string forms.
     */
    override fun toString(): String {
        val topLeft = Location("javaClass").also {
            it.latitude = north; it.longitude = west
        }
        val topRight = Location("javaClass").also {
            it.latitude = north; it.longitude = east
        }
        val bottomLeft = Location("javaClass").also {
            it.latitude = south; it.longitude = west
        }
        val bottomRight = Location("javaClass").also {
            it.latitude = south; it.longitude = east
        }
        return "{" +
                "topLeft: $topLeft" +
                ", topRight: $topRight" +
                ", bottomLeft: $bottomLeft" +
                ", bottomRight: $bottomRight" +
                "}"
    }

    /**
     * The creator passes these values to the sorting constructor, so reading them back yields the
     * same edges.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Same order as the constructor arguments read back by CREATOR
        parcel.writeDouble(south); parcel.writeDouble(north)
        parcel.writeDouble(west); parcel.writeDouble(east)
    }

    companion object {
        @JvmField val CREATOR = BoundingBoxCreator()
    }
}
