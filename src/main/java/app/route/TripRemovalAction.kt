package app.route

import app.ui.areas.AreaHolder
import au.gov.pelvedex.velrenix.trips.TripsDetailView
import com.bumptech.glide.e as ServiceLocator
import formatter.TripListFormatter
import trips.RouteCache

// Action type 0 removes the selected route, any other value removes the selected area.
class TripRemovalAction(private val owner: TripListFormatter, private val actionType: Int) : () -> Unit {

    override fun invoke() {

        when(actionType){
            0 -> {
                val tripsService = ServiceLocator.tripsService
                // The selected route is looked up by RouteCache.selectedRouteIndex. That index
                // must be inside RouteCache.routes when the action runs.
                val routeIdToDelete = RouteCache.routes[RouteCache.selectedRouteIndex].routeId
                // The list is rebuilt in place with clear and addAll rather than replaced. Holders
                // of the tripsService.routes reference therefore see the removal.
                val remainingRoutes = tripsService.routes.filter { it.routeId != routeIdToDelete }
                tripsService.routes.clear()
                tripsService.routes.addAll(remainingRoutes)
                tripsService.database.routeDao().deleteAreaNotification(routeIdToDelete)
                // The cached route stays in RouteCache.routes. Only its name and notification id
                // are blanked and it is marked unsaved, so selectedRouteIndex keeps pointing at the
                // same slot.
                RouteCache.routes[RouteCache.selectedRouteIndex] = RouteCache.routes[RouteCache.selectedRouteIndex].copy(routeData = RouteCache.routes[RouteCache.selectedRouteIndex].routeData.copy(
                    routeName = "", isRouteSaved = false
                ), notificationId = "")

                (owner.view as TripsDetailView).refreshItems()
            }

            else -> {
                val tripsService = ServiceLocator.tripsService
                val areaIdToDelete = AreaHolder.areaViewModel.areaId
                val remainingAreas = tripsService.areas.filter { it.areaId != areaIdToDelete }
                tripsService.areas.clear()
                tripsService.areas.addAll(remainingAreas)
                tripsService.database.areaDao().deleteAreaNotification(areaIdToDelete)

                // The area view model is kept but its name and notification id are reset and it is
                // marked as no longer saved.
                AreaHolder.areaViewModel = AreaHolder.areaViewModel.copy(
                    areaName = "",
                    notificationId = "",
                    isAreaSaved = false
                )

                (owner.view as TripsDetailView).refreshItems()
            }

        }


    }
}
