/*
 * Builds one Google Directions driving request from a trip state's up to three locations and its
 * toll and highway settings, and waits on it synchronously. Each returned alternative becomes a
 * RouteViewModel: its step polylines are gathered, the traffic-aware duration is rounded up to
 * whole minutes, the path is decoded, and the grid cells around its points are used to pick the
 * trip's incidents. Results reach the caller only through the assignment to contextRef.element at
 * the end. That list is empty when the request fails, returns no routes or the job is cancelled.
 */
package app.route

import au.gov.pelvedex.velrenix.trips.model.LocationViewModel
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import app.incident.IncidentFilters
import app.velrenix.map.RouteData
import app.geohash.GridPoint
import com.bumptech.glide.e
import com.google.maps.DirectionsApi
import com.google.maps.errors.ApiException
import com.google.maps.model.DirectionsResult
import com.google.maps.model.EncodedPolyline
import com.google.maps.model.TrafficModel
import com.google.maps.model.TravelMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import java.io.IOException

class RouteFetchCoroutine(
        val contextRef: Ref.ObjectRef<List<RouteViewModel>>,
        private val request: TripRouteState) {
    private suspend fun routeFailure(request: TripRouteState) {
    }

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val results = mutableListOf<RouteViewModel>()

        // The trips service has to be set up before routes are requested
        val service = e.j

        // Location A is the origin, with B used when A is missing.
        val origin = if(request.routeA != null) request.routeA else request.routeB
        // Only A and C gives A to C, only B and C gives B to C, and A and B without C gives A to
        // B. A single location leaves the destination null.
        val destination = if(request.routeC != null && (request.routeA != null || request.routeB != null)) request.routeC
            else if(request.routeB != null && request.routeA != null && request.routeC == null) request.routeB else null
        // A waypoint exists only when all three are set, giving A to C through B.
        val waypoint = if(request.routeA != null && request.routeB != null && request.routeC != null) request.routeB else null
        val avoidtolls = !request.tollsEnabled
        val avoidfreeways = !request.highwaysEnabled

        // Three ids are reserved before the call and picked by route position as displayIds[i].
        val displayIds = listOf(e.f.nextRouteId(), e.f.nextRouteId(), e.f.nextRouteId())

        val request1 = DirectionsApi.getDirections(
            e.g.geoContext,
            origin?.placeData?.toSearchKey(),
            destination?.placeData?.toSearchKey()
        )

        request1.mode(TravelMode.DRIVING)
        request1.trafficModel(TrafficModel.BEST_GUESS)
        request1.alternatives(true)
        request1.units(com.google.maps.model.Unit.METRIC)
        request1.departureTimeNow()

        val viaPlaceData = waypoint?.placeData
        // The "via:" prefix makes the waypoint a pass-through point rather than a stop, so it does
        // not split the route into extra legs.
        if (viaPlaceData != null) request1.waypoints("via:${viaPlaceData.toSearchKey()}")
        // The settings are inverted into avoid flags; when both are enabled, avoid is never
        // called.
        if (avoidtolls && avoidfreeways) {
            request1.avoid(DirectionsApi.RouteRestriction.TOLLS, DirectionsApi.RouteRestriction.HIGHWAYS)
        } else if (avoidtolls && !avoidfreeways) {
            request1.avoid(DirectionsApi.RouteRestriction.TOLLS)
        } else if (!avoidtolls && avoidfreeways) {
            request1.avoid(DirectionsApi.RouteRestriction.HIGHWAYS)
        }

        var result: DirectionsResult? = null
        // On these errors the result stays null, so no models are built and an empty list is
        // published after routeFailure is queued on Main. Other exceptions leave invoke without
        // setting contextRef.
        try {
            result = request1.await()
        } catch (exception: ApiException) {
            e.b.logError("j", exception)
            coroutineScope.launch(Dispatchers.Main) {
                routeFailure(request)
            }
        } catch (exception: InterruptedException) {
            e.b.logError("j", exception)
            coroutineScope.launch(Dispatchers.Main) {
                routeFailure(request)
            }
        } catch (exception: IOException) {
            e.b.logError("j", exception)
            coroutineScope.launch(Dispatchers.Main) {
                routeFailure(request)
            }
        }

        // The job is re-checked after the wait, so a cancelled fetch publishes an empty list.
        if (coroutineContext[Job]?.isActive == true && result?.routes?.isNotEmpty() == true) {
            e.b.debug("b","number of routes ${result.routes.size}")

            val originModel = if (origin != null) LocationViewModel(origin.displayText, origin.latLng) else null
            val destinationModel = if (destination != null) LocationViewModel(destination.displayText, destination.latLng) else null
            val viaModel = if (waypoint != null) LocationViewModel(waypoint.displayText, waypoint.latLng) else null

            result.routes.forEachIndexed { i, route ->
                val encodedPolylines = mutableListOf<String>()

                // A step with sub-steps contributes only their polylines, not its own, so the same
                // stretch is not added twice.
                route.legs?.forEach { leg ->
                    leg.steps?.forEach { step ->
                        if (step.steps?.isNotEmpty() == true) {
                            step.steps.forEach { nestedStep ->
                                if (nestedStep.polyline != null) encodedPolylines.add(nestedStep.polyline.encodedPath)
                            }
                        } else if (step.polyline != null) {
                            encodedPolylines.add(step.polyline.encodedPath)
                        }
                    }
                }

                // A route with no polylines is skipped, leaving its reserved id unused.
                if (encodedPolylines.isNotEmpty() && coroutineContext[Job]?.isActive == true) {
                    e.b.debug("b", "processing route $i")

                    val id = displayIds[i]
                    // Each leg uses its in-traffic duration when the response has one, otherwise
                    // its plain duration.
                    val duration = route.legs.sumOf { (it.durationInTraffic ?: it.duration).inSeconds }
                    // Duration in milliseconds, rounded up to whole minutes
                    val durationMillis = ceil((duration * 1000).toDouble() / (1000 * 60)).toLong() * (1000 * 60)
                    val hours = durationMillis / (1000 * 60 * 60)
                    val remainder = durationMillis - (hours * (1000 * 60 * 60)).toInt()

                    // 3725 s becomes 62.08 min, which rounds up to 63, so the text is "1h 3m".
                    // 3600 s gives "1h" and 1500 s gives "25m".
                    val readableDuration = when {
                        durationMillis < (1000 * 60 * 60) -> String.format("%dm", durationMillis / (1000 * 60))
                        remainder == 0L -> String.format("%dh", hours)
                        else -> String.format("%dh %dm",
                                hours,
                                remainder / (1000 * 60)
                        )
                    }

                    val decodedLatLngs = IncidentFilters.decodePolylines(encodedPolylines)
                    val geoHashes = mutableSetOf<String>()
                    val neighbourGeoHashes = mutableSetOf<String>()

                    // geoHashes only tracks cells already seen, and each new cell adds itself and
                    // its eight surrounding cells to neighbourGeoHashes, widening the match area
                    // by one ring.
                    decodedLatLngs.forEach {
                        val gridPoint = GridPoint(it.latitude, it.longitude)
                        if (!geoHashes.contains(gridPoint.toString())) {
                            geoHashes.add(gridPoint.toString())
                            listOf(
                                    gridPoint.northNeighbour().westNeighbour(),
                                    gridPoint.northNeighbour(),
                                    gridPoint.northNeighbour().eastNeighbour(),
                                    gridPoint.westNeighbour(),
                                    gridPoint,
                                    gridPoint.eastNeighbour(),
                                    gridPoint.southNeighbour().westNeighbour(),
                                    gridPoint.southNeighbour(),
                                    gridPoint.southNeighbour().eastNeighbour()
                            ).forEach { neighbour ->
                                neighbourGeoHashes.add(neighbour.toString())
                            }
                        }
                    }

                    // The incidents are matched against the widened cell set, not just the cells
                    // the path crosses.
                    val incidents = IncidentFilters.filterByGeoHash(neighbourGeoHashes, request.incidentList, origin?.latLng)

                    // Uses the same text rules as the incident rows, so 45210 m gives "45.2 km".
                    val distanceMeters = route.legs.sumOf { it.distance.inMeters }.toFloat()
                    val distanceText = if (distanceMeters < 1000) {
                        "${distanceMeters.toInt()} m"
                    } else {
                        String.format("%.1f km", distanceMeters / 1000)
                    }

                    // The summary reads like "45.2 km via" followed by the route's own summary
                    // text.
                    val routeViewModel = RouteViewModel(
                            startLocation = originModel, endLocation = destinationModel, wayPoint = viaModel,
                            isTollAvoided = avoidtolls, isHighwayAvoided = avoidfreeways,
                            routeData = RouteData(
                                    id = id, summary = "$distanceText via ${route.summary}",
                                    bounds = route.bounds,
                                    arrivalTime = readableDuration,
                                    routePath = decodedLatLngs,
                                    encodedRoute = encodedPolylines.map { EncodedPolyline(it) },
                                    geoHashSet = neighbourGeoHashes,
                                    incidentList = incidents
                            )
                    )

                    results.add(routeViewModel)
                }
            }

        }

        // This assignment runs whenever invoke gets this far, so callers see an empty list rather
        // than a stale one after a failure.
        contextRef.element = results.toList()
    }
}
