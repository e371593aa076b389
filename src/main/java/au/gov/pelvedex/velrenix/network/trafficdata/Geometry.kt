/*
 * Holds a geometry's type, raw coordinates and optional sub-collections, exposing index 0 as
 * longitude and index 1 as latitude, each 0.0 when absent.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

data class Geometry (
        val type: String = "",
        private val coordinates: List<Double> = listOf(),
        val collections: List<Collection>? = listOf()
) {
        val lat: Double get() = coordinates.getOrNull(1) ?: 0.0

        val lng: Double get() = coordinates.getOrNull(0) ?: 0.0

        /**
         * Only an exact pair passes; a list of one or three values fails.
         */
        fun isValid() = coordinates != null && coordinates.count() == NUM_OF_COORDINATES &&
                                coordinates[0] != null && coordinates[1] != null


        companion object {
                const val NUM_OF_COORDINATES = 2
        }
}
