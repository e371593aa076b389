/*
 * Builds a fully configured REST command in its init block that targets one area alert's path,
 * keyed by notificationId. It differs from the other area commands only in method type 3 and its
 * mapper, which turns the reply into a GenericResponse for the callback. The install UUID is
 * attached as a header last.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.areas

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.mapper.ViewModelMapper
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy
import au.gov.pelvedex.velrenix.network.pushnotification.GenericResponse
import com.bumptech.glide.e as ServiceLocator
import au.gov.pelvedex.velrenix.network.pushnotification.InstallUuidHeaderSetter

class DeleteAreaNotificationDetailsCommand(
    actionId: Int,
    installUUID: String,
    val notificationId: String,
    callback: RESTCommand.CommandCallback
) : RESTCommand(actionId) {
    init {
        // Fails early if the config service has not been initialised.
        ServiceLocator.configService
        setBaseUrl("https://notifications.example")
        setUrl("/alerts/areas/${notificationId}")
        setTimeToLiveStrategy(SimpleTimeToLiveStrategy(0))
        setMethodType(3)
        setCommandCallback(callback)
        setMapper(ViewModelMapper(GenericResponse::class.java))
        InstallUuidHeaderSetter.set(this, installUUID)
    }
}
