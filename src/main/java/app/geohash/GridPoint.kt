/*
 * Builds a geohash cell from a latitude and longitude by repeatedly halving the coordinate ranges,
 * and keeps the final ranges as the cell's box. The neighbour methods step one cell away from the
 * box centre and encode that point at the same precision. toString reads the bits back five at a
 * time. Equality uses only bits and precision, and the box is parcelled along with them.
 */
package app.geohash

import android.os.Parcel
import android.os.Parcelable

/**
 * A geohash cell: [bits] holds the hash bits left-aligned (longitude first, alternating with
 * latitude), [precision] the number of bits used, and [boundingBox] the cell's edges. toString
 * gives the base-32 geohash text, which is what incidents and routes are matched on.
 */
class GridPoint() : Parcelable {
    var bits: Long = 0
    var precision: Byte = 0
    var boundingBox: BoundingBox? = null

    /**
     * Each character adds five halvings, alternating longitude (even steps) and latitude (odd
     * steps), with each halving appending one bit.
     */
    constructor(latitude: Double, longitude: Double, characters: Int = CHARACTERS) : this() {
        var south = -90.0
        var north = 90.0
        var west = -180.0
        var east = 180.0
        val bitCount = characters * 5
        for (i in 0 until bitCount) {
            bits = bits shl 1
            if (i % 2 == 0) {
                val mid = (west + east) / 2
                // A point exactly on the midpoint goes to the upper half and sets the bit. The
                // same holds for latitude.
                if (longitude >= mid) { bits = bits or 1; west = mid } else east = mid
            } else {
                val mid = (south + north) / 2
                if (latitude >= mid) { bits = bits or 1; south = mid } else north = mid
            }
        }
        // Left-aligns the hash. Six characters give 30 bits, shifted left by 34, so the first
        // character's bits sit at bits 63 to 59.
        bits = bits shl (64 - bitCount)
        precision = bitCount.toByte()
        boundingBox = BoundingBox(south, north, west, east)
    }

    fun northNeighbour() = neighbour(1, 0)

    fun southNeighbour() = neighbour(-1, 0)

    fun eastNeighbour() = neighbour(0, 1)

    fun westNeighbour() = neighbour(0, -1)

    /** The cell of the same size [latSteps] rows and [lngSteps] columns away; longitude wraps. */
    private fun neighbour(latSteps: Int, lngSteps: Int): GridPoint {
        // A cell made with the no-argument constructor has no box and is its own neighbour.
        val box = boundingBox ?: return this
        // Steps one box height per row from the centre. For a box from -34.00 to -33.99, the north
        // neighbour's centre latitude is -33.995 + 0.01 = -33.985.
        val lat = (box.south + box.north) / 2 + latSteps * (box.north - box.south)
        var lng = (box.west + box.east) / 2 + lngSteps * (box.east - box.west)
        // A single step can only cross ±180 once, so one correction of 360 is enough.
        if (lng > 180) lng -= 360 else if (lng < -180) lng += 360
        return GridPoint(lat.coerceIn(-90.0, 90.0), lng, precision / 5)
    }

    override fun toString(): String {
        val text = StringBuilder()
        // Character i is the 5-bit group starting at bit 63 - 5i. Shifting right by 59 - 5i and
        // masking with 0x1f extracts it.
        for (i in 0 until precision / 5) {
            text.append(BASE32[((bits ushr (59 - 5 * i)) and 0x1f).toInt()])
        }
        return text.toString()
    }

    /**
     * The box is left out, so two cells from different points in the same square are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is GridPoint && bits == other.bits && precision == other.precision

    override fun hashCode(): Int = 31 * bits.hashCode() + precision

    override fun describeContents(): Int = 0

    /** Same order as GeohashCreator reads: bits, precision, bounding box. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(bits)
        parcel.writeByte(precision)
        parcel.writeTypedObject(boundingBox, flags)
    }

    companion object {
        /** Six characters give cells of about 1.2 km by 0.6 km. */
        const val CHARACTERS = 6
        private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

        /**
         * The Parcelable factory that Android looks up by this exact field name.
         */
        @JvmField val CREATOR = GeohashCreator()
    }
}
