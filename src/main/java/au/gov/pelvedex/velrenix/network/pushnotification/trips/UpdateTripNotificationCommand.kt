/*
 * Builds a PUT request that replaces one route's notification settings. The URL comes from the
 * route's notificationId and the install UUID goes in as a header. The body is built from the
 * route, the enabled flag and the schedule list, and the reply is mapped back into a Route.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.trips

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.mapper.ViewModelMapper
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy
import au.com.pelrilix.laframework.util.json.JacksonResponseMapper
import au.gov.pelvedex.velrenix.network.pushnotification.data.Route
import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import au.gov.pelvedex.velrenix.network.pushnotification.InstallUuidHeaderSetter

class UpdateTripNotificationCommand(actionId: Int,
                                    installUUID: String,
                                    val route: RouteViewModel,
                                    val enabled: Boolean,
                                    val schedule: MutableList<Schedule>,
                                    callback: CommandCallback) : RESTCommand(actionId) {

    init {
        setBaseUrl("https://api.roadalerts.example")
        setUrl("/alerts/trips/${route.notificationId}")

        setTimeToLiveStrategy(SimpleTimeToLiveStrategy(0))
        // 2 = PUT
        setMethodType(2)

        commandCallback = callback
        mapper = ViewModelMapper(Route::class.java)

        InstallUuidHeaderSetter.set(this, installUUID)
    }

    /**
     * The body is made on each call from the current property values, so edits to the schedule
     * list made before this runs show up in the JSON.
     */
    override fun getBodyString(): String {
        return JacksonResponseMapper.getInstance().mapToJson(route.toNotificationObject(enabled, schedule))
    }


}
