/*
 * One class serves many unrelated callback interfaces, and the kind fixed at construction picks
 * which branch queryFrom and zza take. The secondary constructor always yields kind 7 and ignores
 * its arguments. Most other overrides give fixed responses: addListener starts the listener at
 * once, then hands back a finished true task, and j only logs. The companion holds preset
 * instances for kinds 19 to 29 plus stateless helpers. These helpers turn stored polylines into
 * map points and cut a full incident list down to open, relevant items sorted for display.
 */
package app.incident

import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import au.gov.pelvedex.velrenix.network.trafficdata.Item

import app.incident2.IncidentDistance

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import com.google.android.gms.internal.measurement.d8_2
import com.google.android.gms.internal.measurement.e8_2
import com.google.android.gms.internal.measurement.e9
import com.google.android.gms.internal.measurement.f8_2
import com.google.android.gms.internal.measurement.f9
import com.google.android.gms.internal.measurement.g8_2
import com.google.android.gms.internal.measurement.g9
import com.google.android.gms.internal.measurement.h8_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.i8_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.o7_2
import com.google.android.gms.internal.measurement.p7_2
import com.google.android.gms.internal.measurement.q7_2
import com.google.android.gms.internal.measurement.q9
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.internal.measurement.s9
import com.google.android.gms.internal.measurement.u7_2
import com.google.android.gms.internal.measurement.v7_2
import com.google.android.gms.internal.measurement.v8_2
import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.x8_2
import com.google.maps.model.EncodedPolyline
import com.google.maps.model.LatLng
import com.livetrafficnsw.R
import app.velrenix.map.RouteData
import au.gov.pelvedex.velrenix.database.model.SavedAreaViewModelDB
import au.gov.pelvedex.velrenix.database.model.SavedRouteDataDB
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import com.google.maps.model.Bounds

import app.target.m_2
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener

import org.threeten.bp.DateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

import x3.e0_2
import x3.v_2

import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQueries
import org.threeten.bp.temporal.TemporalQuery

class IncidentFilters(@JvmField val kind: Int) :
    s1.g_2, Lifecycle, m_2, t4.a_2, TemporalQuery<Any?>, SuccessContinuation<Void?, Boolean>, x3.f, v_2 {

    constructor(binding: q5.b, fragmentManager: FragmentManager) : this(7)

    override fun a(activity: FragmentActivity) {}

    override fun removeListener(listener: LifecycleListener) {}

    /**
     * The listener is started at once and never stored, so removeListener has nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun e(name: String?, value: String?): String? {
        return null
    }

    override fun queryFrom(temporal: TemporalAccessor): Any? {
        when (kind) {
            // Kind 12 builds a ZonedDateTime; every other kind answers the region-zone query
            // instead.
            12 -> {
                // Converts the temporal into a zoned date-time
                if (temporal is ZonedDateTime) {
                    return temporal
                }
                try {
                    // Throws DateTimeException when the temporal carries no zone, which the outer
                    // catch turns into the message below.
                    val zone = ZoneId.from(temporal)
                    val instantSeconds = ChronoField.INSTANT_SECONDS
                    // The exact instant is preferred because it needs no offset choice; if the
                    // seconds or nanos are unusable, control drops to the local date-time path.
                    if (temporal.isSupported(instantSeconds)) {
                        try {
                            return ZonedDateTime.ofInstant(Instant.ofEpochSecond(temporal.getLong(instantSeconds), temporal.get(ChronoField.NANO_OF_SECOND).toLong()), zone)
                        } catch (ignored: DateTimeException) {
                        }
                    }
                    // With no preferred offset, a local time in an overlap takes the earlier
                    // offset, and one in a gap is moved later by the gap's length.
                    return ZonedDateTime.ofLocal(LocalDateTime.from(temporal), zone, null)
                } catch (e: DateTimeException) {
                    throw DateTimeException(
                        "Unable to obtain ZonedDateTime from TemporalAccessor: " + temporal + ", type " +
                            temporal.javaClass.name
                    )
                }
            }
            else -> {
                // Region zone only, offsets are ignored
                val zone = temporal.query(TemporalQueries.zoneId())
                // ZoneOffset is itself a ZoneId, so it has to be screened out: a ZonedDateTime at
                // fixed +10:00 gives null, while one in Australia/Sydney gives that region.
                return if (zone == null || zone is ZoneOffset) null else zone
            }
        }
    }

    override fun j(bundle: Bundle?) {
        // Level 3 is Log.DEBUG; the bundle is never read.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun then(result: Void?): Task<Boolean> {
        // The incoming value is ignored; the returned task is already complete with true, so
        // chained work runs without waiting.
        return Tasks.forResult(true)
    }

    /**
     * Kind 1: the row an area is saved as. An areaId of 0 lets the database assign one.
     */
    fun encode(area: AreaViewModel): SavedAreaViewModelDB =
        SavedAreaViewModelDB(area.radius, area.centreLatLng, area.displayText, area.areaName, area.notificationId, area.areaId)

    /**
     * Kind 2: a saved route-data row as the route data shown on the map; the stored encoded
     * polylines are decoded into the route's path. Incidents are not stored, so the list is empty.
     */
    internal fun decode(row: SavedRouteDataDB): RouteData {
        // The row keeps the two corners as separate columns; they are reassembled into one Bounds
        // here.
        val bounds = Bounds()
        bounds.northeast = row.boundsNorthEast
        bounds.southwest = row.boundsSouthWest
        return RouteData(
            routeName = row.routeName,
            id = row.routeDataId,
            summary = row.summary,
            bounds = bounds,
            arrivalTime = row.arrivalTime,
            routePath = decodePolylines(row.encodedRoute),
            encodedRoute = row.encodedRoute.map { EncodedPolyline(it) },
            geoHashSet = row.geoHashSet,
            isRouteSaved = true
        )
    }

    /**
     * Reads the measurement flag selected by [kind].
     */
    override fun zza(): Any? {
        // Each branch first touches a holder, by a cast or a get() call whose value is dropped,
        // then returns b() from a static field. Kinds 20 to 24 and 26 to 28 return it as Boolean
        // and 25 as Long. Any other kind, including the preset 19 and 29 instances, returns a
        // nullable String.
        when (kind) {
            20 -> {
                o7_2.p.o.o as p7_2
                return q7_2.a.b() as Boolean
            }
            21 -> {
                o7_2.p.o.o as p7_2
                return q7_2.b.b() as Boolean
            }
            22 -> {
                u7_2.p.o.o as v7_2
                return w7_2.a.b() as Boolean
            }
            23 -> {
                d8_2.p.o.o as e8_2
                return f8_2.a.b() as Boolean
            }
            24 -> {
                g8_2.p.o.o as h8_2
                return i8_2.a.b() as Boolean
            }
            25 -> {
                e0_2.a
                i7_2.p.get()
                return k7_2.b.b() as Long
            }
            26 -> {
                e0_2.a
                v8_2.p.get()
                return x8_2.c.b() as Boolean
            }
            27 -> {
                e0_2.a
                q9.p.o.o as r9
                return s9.a.b() as Boolean
            }
            28 -> {
                e0_2.a
                e9.p.o.o as f9
                return g9.a.b() as Boolean
            }
            else -> {
                e0_2.a
                i7_2.p.get()
                return k7_2.e.b() as String?
            }
        }
    }

    companion object {
        /**
         * Starts null and is not assigned anywhere in this class, so readers must handle null.
         */
        @JvmField
        var instance: IncidentFilters? = null

        /**
         * Shared preset instances, one per kind 19 to 29, created once when the class is
         * initialized.
         */
        @JvmField
        val instanceKind19 = IncidentFilters(19)

        @JvmField
        val instanceKind20 = IncidentFilters(20)

        @JvmField
        val instanceKind21 = IncidentFilters(21)

        @JvmField
        val instanceKind22 = IncidentFilters(22)

        @JvmField
        val instanceKind23 = IncidentFilters(23)

        @JvmField
        val instanceKind24 = IncidentFilters(24)

        @JvmField
        val instanceKind25 = IncidentFilters(25)

        @JvmField
        val instanceKind26 = IncidentFilters(26)

        @JvmField
        val instanceKind27 = IncidentFilters(27)

        @JvmField
        val instanceKind28 = IncidentFilters(28)

        @JvmField
        val instanceKind29 = IncidentFilters(29)

        /**
         * Decodes every encoded polyline and joins all points into one list.
         */
        @JvmStatic
        fun decodePolylines(encodedPaths: List<String>): ArrayList<com.google.android.gms.maps.model.LatLng> {
            // Points are decoded first in the library's own LatLng type, then copied into the
            // Android maps LatLng type that the return type requires.
            val points = ArrayList<LatLng>()
            for (encodedPath in encodedPaths) {
                points.addAll(EncodedPolyline(encodedPath).decodePath())
            }
            // Sized to the total point count so the copy never regrows; an empty input list gives
            // an empty result.
            val result = ArrayList<com.google.android.gms.maps.model.LatLng>(points.size)
            for (point in points) {
                result.add(com.google.android.gms.maps.model.LatLng(point.lat, point.lng))
            }
            return result
        }

        /**
         * Open incidents closer than [radius] metres to [location], sorted.
         */
        @JvmStatic
        fun filterByDistance(
            radius: Int,
            location: com.google.android.gms.maps.model.LatLng?,
            allIncidentList: List<Item>
        ): List<IncidentDistance> {
            val nearby = allIncidentList.filter { item ->
                if (!item.isHeavyVehicleCheckingStation && !item.isRestArea && !item.closed) {
                    val results = FloatArray(2)
                    val distance = if (location != null) {
                        // Writes the distance in metres into results[0]; the two-slot array also
                        // leaves room for the bearing the method may write.
                        Location.distanceBetween(
                            item.geometry.lat,
                            item.geometry.lng,
                            location.latitude,
                            location.longitude,
                            results
                        )
                        results[0]
                    } else {
                        // With no location every open item counts as distance 0, so it passes for
                        // any radius above 0.
                        0f
                    }
                    // The test is strict: with radius 500, an item 499.6 m away stays and one at
                    // 500.0 m is dropped; a radius of 0 or below keeps nothing.
                    distance < radius
                } else {
                    false
                }
            }
            // Each kept item is paired with the same location, and the order comes from the
            // comparator built with 8.
            return nearby.map { IncidentDistance(it, location, false) }
                .sortedWith(com.android.volley.toolbox.IncidentDistanceComparator(8))
        }

        /**
         * Open incidents whose geohash is in [geoHashSet], sorted.
         */
        @JvmStatic
        fun filterByGeoHash(
            geoHashSet: Set<*>,
            allIncidentList: List<Item>,
            location: com.google.android.gms.maps.model.LatLng?
        ): List<IncidentDistance> {
            val matching = allIncidentList.filter { item ->
                !item.isHeavyVehicleCheckingStation && !item.isRestArea && !item.closed &&
                    geoHashSet.contains(item.geoHash)
            }
            return matching.map { IncidentDistance(it, location, false) }
                .sortedWith(com.android.volley.toolbox.IncidentDistanceComparator(9))
        }

        /**
         * Optional route name prefix followed by the incident count text.
         */
        @JvmStatic
        fun incidentCountTitle(resources: Resources, routeName: String?, count: Int): String {
            // A null, empty or whitespace-only name gives no prefix, so only the plural text is
            // shown.
            val prefix = if (!routeName.isNullOrBlank()) {
                resources.getString(R.string.route_name_dot, routeName)
            } else {
                ""
            }
            // count is both the plural selector and the format argument: with name Home and count
            // 3, the result is the route_name_dot text for Home followed by the plural text for 3.
            return prefix + resources.getQuantityString(R.plurals.incident, count, count)
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // myLooper is null on a thread without a Looper, which never equals the main looper,
            // so such threads report false.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}
