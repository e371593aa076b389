/*
 * Builds a DELETE request that removes one trip notification for the app install whose UUID is
 * sent through InstallUuidHeaderSetter, with the reply mapped to GenericResponse.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.trips

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.mapper.ViewModelMapper
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy
import au.gov.pelvedex.velrenix.network.pushnotification.GenericResponse
import au.gov.pelvedex.velrenix.network.pushnotification.InstallUuidHeaderSetter

class DeleteTripNotificationDetailsCommand(actionId: Int, installUUID: String, notificationId: String, callback: CommandCallback) : RESTCommand(actionId) {

    init {
        setBaseUrl("https://api.roadalerts.example")
        // The id goes straight into the path, so an id of 42 gives /alerts/trips/42 on the base
        // URL.
        setUrl("/alerts/trips/$notificationId")

        setTimeToLiveStrategy(SimpleTimeToLiveStrategy(0))
        // 3 = DELETE
        setMethodType(3)

        commandCallback = callback
        mapper = ViewModelMapper(GenericResponse::class.java)

        InstallUuidHeaderSetter.set(this, installUUID)
    }

}
