package mapsettings

/** The map's own look among the map options (filter.MapOptionsSelectionsViewModel). */
interface MapOptionsModel {
    /** The hybrid (satellite) map instead of the plain one. */
    val isSatellite: Boolean
}
