/*
 * Keeps the user's saved trips and areas in two in-memory lists that mirror a Room database named
 * "live-traffic"; both lists are filled from the database when the repository is constructed. Each
 * update writes to the database first and then replaces the matching list entry, and route changes
 * also write into the selected slot of RouteCache. The database allows main-thread queries, so
 * every call here blocks the thread that makes it. The companion syncNotifications compares the
 * server's notification list with the stored notification ids in both directions.
 */
package app.network.callback

import android.util.Log
import androidx.room.Room
import au.gov.pelvedex.velrenix.VelreNixApplication
import au.gov.pelvedex.velrenix.database.LTDatabase
import au.gov.pelvedex.velrenix.network.trafficdata.SavedNotifications
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import app.database.DatabaseDefaults
import app.incident.IncidentFilters
import trips.RouteCache

class TripRepository(application : VelreNixApplication) {

    /**
     * Filled once in init; the update methods keep entries in step with their database rows.
     */
    val routes = ArrayList<RouteViewModel>()
    val areas = ArrayList<AreaViewModel>()

    // The saved items list reads the same lists under these names.
    val savedTrips get() = routes
    val savedAreas get() = areas

    /**
     * routePolylineCodec decodes each stored routeData in loadRoutes; areaMapper encodes an area
     * view model into the row that insertSavedAreaDB takes.
     */
    val routePolylineCodec = IncidentFilters(2)
    val areaMapper = IncidentFilters(1)

    /**
     * Declared before init on purpose: Kotlin runs property initializers and init blocks in
     * textual order, so init would see a null database if this line moved below it.
     */
    val database: LTDatabase = Room.databaseBuilder(application, LTDatabase::class.java, "live-traffic")
        .addMigrations(DatabaseDefaults.defaultData)
        .allowMainThreadQueries()
        .build()

    init {
        routes.addAll(loadRoutes())
        areas.addAll(loadAreas())
    }

    /**
     * Each null check on com.bumptech.glide.e.b throws before logging when that field is null, so
     * loading fails rather than skipping the log.
     */
    fun loadRoutes(): ArrayList<RouteViewModel> {
        com.bumptech.glide.e.b ?: throw UninitializedPropertyAccessException("lateinit property logService has not been initialized")
        Log.v("b", "loading trips from database start")
        // Reversed order: if the DAO returns [A, B, C], the view models come out as [C, B, A].
        val savedRoutes = database.routeDao().loadRoutesFromDB().asReversed()
        com.bumptech.glide.e.b ?: throw UninitializedPropertyAccessException("lateinit property logService has not been initialized")
        Log.v("b", "loading trips from database finished")
        val list = savedRoutes.map {
            // Every field is copied straight from the route row except routeData, which is decoded
            // from the stored data by routePolylineCodec.
            RouteViewModel(
                it.route.routeId,
                it.route.startLocation,
                it.route.endLocation,
                it.route.wayPoint,
                it.route.isTollAvoided,
                it.route.isHighwayAvoided,
                routePolylineCodec.decode(it.routeData),
                it.route.notificationId
            )
        }

        // Copying into a new ArrayList gives each caller its own list, apart from the repository's
        // routes field.
        val routes = ArrayList(list)
        com.bumptech.glide.e.b ?: throw UninitializedPropertyAccessException("lateinit property logService has not been initialized")
        Log.v("b", "loading trips into memory end")
        return routes
    }

    fun loadAreas(): ArrayList<AreaViewModel> {
        com.bumptech.glide.e.b ?: throw UninitializedPropertyAccessException("lateinit property logService has not been initialized")
        Log.v("b", "loading areas from database start")
        val savedAreas = database.areaDao().loadAreasFromDB().asReversed()
        com.bumptech.glide.e.b ?: throw UninitializedPropertyAccessException("lateinit property logService has not been initialized")
        Log.v("b", "loading areas from database finished")
        val list = savedAreas.map {
            // Each area is built with an empty list and a final true argument, whatever the stored
            // row holds.
            AreaViewModel(it.areaId, it.centreLatLng, it.radius, it.areaDisplayText, it.areaName, emptyList(),
                it.notificationId, true)
        }
        val areas = ArrayList(list)
        com.bumptech.glide.e.b ?: throw UninitializedPropertyAccessException("lateinit property logService has not been initialized")
        Log.v("b", "loading areas into memory end")
        return areas
    }

    /**
     * Renames the area and marks it saved, inserts the encoded row, then stores the id the insert
     * returns; if the DAO returns 7, the returned model has areaId 7.
     */
    fun insertArea(viewModel: AreaViewModel, s: String): AreaViewModel {
        val model = viewModel.copy(areaName = s, isAreaSaved = true)
        val areaId = database.areaDao()
            .insertSavedAreaDB(areaMapper.encode(model))
        val model1 = model.copy(areaId = areaId)
        // Index 0 keeps the newest area first, matching the reversed order of loadAreas.
        areas.add(0, model1)
        return model1
    }

    fun updateRouteData(model: RouteViewModel, s: String) {
        var result = model.copy(routeData = model.routeData.copy(routeName = s, isRouteSaved = true))
        // Taken before the insert branch; the name written at the table update comes from here.
        val routeData = result.routeData
        // A new trip (routeId 0) has no rows yet: its route and route-data rows are inserted and
        // it takes the generated id (androidx.room.e kind 3); the update below then names it.
        if (result.routeId == 0L) {
            val routeRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            routeRef.element = result
            androidx.room.e(this, routeRef, routeData, 3).run()
            result = routeRef.element as RouteViewModel
        }
        // The table rename and the list replacement run together inside runInTransaction; if no
        // entry has this routeId, the list is left unchanged.
        database.runInTransaction {
            database.routeDao().updateRouteTable(result.routeId, routeData.routeName)
            val index = routes.indexOfFirst {
                it.routeId == result.routeId
            }
            if (index != -1) {
                routes[index] = result
            }
        }
        // Overwrites whichever slot RouteCache.selectedRouteAt points at, whichever route was
        // passed in.
        RouteCache.routes[RouteCache.selectedRouteAt] = result
    }

    /**
     * Passing "" as s clears the area's notification id; syncNotifications uses it that way.
     */
    fun updateAreaNotificationId(viewModel: AreaViewModel, s: String): AreaViewModel {
        val model = viewModel.copy(notificationId = s)

        model.run {
            database.areaDao().updateSavedArea(areaId, notificationId)
        }

        val index = areas.indexOfFirst {
            it.areaId == model.areaId
        }
        if (index != -1) {
            areas[index] = model
        }

        return model
    }

    fun updateRouteNotificationId(viewModel: RouteViewModel, s: String, isContributor: Boolean): RouteViewModel {
        val model = viewModel.copy(notificationId = s)

        model.run {
            database.routeDao().updateSavedRoute(routeId, notificationId)
        }

        // Entries are matched by their hashCode field, not by routeId as in updateRouteData.
        val index = routes.indexOfFirst {
            it.hashCode == model.hashCode
        }
        if (index != -1) {
            routes[index] = model
        }

        // syncNotifications passes true, so a background sync never touches RouteCache.
        if (!isContributor) {
            RouteCache.routes[RouteCache.selectedRouteAt] = model
        }
        return model
    }

    companion object {
        // Deletes server notifications that no saved trip or area refers to, and clears
        // local notification ids the server no longer knows about.
        @JvmStatic
        fun syncNotifications(tripRepository: TripRepository, list: List<SavedNotifications>?) {
            // Reads the database afresh rather than the in-memory routes, so the comparison uses
            // stored state.
            val routes = tripRepository.loadRoutes()
            // Only the first SavedNotifications element counts; a null or empty list gives no
            // server routes, so every stored route with a non-empty id is cleared below.
            val notificationRoutes = list?.firstOrNull()?.routes ?: emptyList()
            notificationRoutes.forEach { route ->
                if (routes.isEmpty() || routes.any { it.notificationId == route.alertUUID }.not()) {
                    val pushNotificationService = com.bumptech.glide.e.l
                        ?: throw UninitializedPropertyAccessException("lateinit property pushNotificationService has not been initialized")
                    pushNotificationService.deleteTripNotification(route.alertUUID, GenericResponseCallback(1))
                }
            }

            routes.forEach { route ->
                if (notificationRoutes.isEmpty() || notificationRoutes.none { it.alertUUID == route.notificationId }) {
                    // Routes that already have an empty id need no write.
                    if (route.notificationId.isNotEmpty()) {
                        tripRepository.updateRouteNotificationId(route, "", true)
                    }
                }
            }

            // Areas are reloaded after the route pass and reconciled the same way, with
            // GenericResponseCallback(0) in place of 1.
            val areas = tripRepository.loadAreas()
            val notificationAreas = list?.firstOrNull()?.areas ?: emptyList()
            notificationAreas.forEach { area ->
                if (areas.isEmpty() || areas.any { it.notificationId == area.alertUUID }.not()) {
                    val pushNotificationService = com.bumptech.glide.e.l
                        ?: throw UninitializedPropertyAccessException("lateinit property pushNotificationService has not been initialized")
                    pushNotificationService.deleteAreaNotification(area.alertUUID, GenericResponseCallback(0))
                }
            }

            areas.forEach { area ->
                if (notificationAreas.isEmpty() || notificationAreas.none { it.alertUUID == area.notificationId }) {
                    if (area.notificationId.isNotEmpty()) {
                        tripRepository.updateAreaNotificationId(area, "")
                    }
                }
            }
        }
    }
}
