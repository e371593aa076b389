/*
 * Builds a GET request for the stored notification behind one saved route, keyed by the route's
 * notificationId and the install UUID header, and maps the reply into a Route.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.trips

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.mapper.ViewModelMapper
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy
import au.gov.pelvedex.velrenix.network.pushnotification.data.Route
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import au.gov.pelvedex.velrenix.network.pushnotification.InstallUuidHeaderSetter

class GetTripNotificationDetailsCommand(actionId: Int, installUUID: String, val route: RouteViewModel, callback: CommandCallback) : RESTCommand(actionId) {

    init {
        setBaseUrl("https://api.roadalerts.example")
        setUrl("/alerts/trips/${route.notificationId}")

        setTimeToLiveStrategy(SimpleTimeToLiveStrategy(0))
        // 0 = GET
        setMethodType(0)

        commandCallback = callback
        // The reply maps to the Route data class, not to the RouteViewModel passed in, which stays
        // available as a public property.
        mapper = ViewModelMapper(Route::class.java)

        InstallUuidHeaderSetter.set(this, installUUID)
    }

}
