/*
 * Sets up a REST command on the same per-area path as its sibling commands, built from the view
 * model's notificationId. It uses method type 0 and sends no body. An Area mapper means the
 * callback receives the reply as an Area model, ready to use as soon as the object is constructed.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.areas

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.mapper.ViewModelMapper
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy
import au.gov.pelvedex.velrenix.network.pushnotification.data.Area
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import com.bumptech.glide.e as ServiceLocator
import au.gov.pelvedex.velrenix.network.pushnotification.InstallUuidHeaderSetter

class GetAreaNotificationDetailsCommand(
    actionId: Int,
    installUUID: String,
    val area: AreaViewModel,
    callback: RESTCommand.CommandCallback
) : RESTCommand(actionId) {
    init {
        // Fails early if the config service has not been initialised.
        ServiceLocator.configService
        setBaseUrl("https://notifications.example")
        setUrl("/alerts/areas/${area.notificationId}")
        setTimeToLiveStrategy(SimpleTimeToLiveStrategy(0))
        setMethodType(0)
        setCommandCallback(callback)
        setMapper(ViewModelMapper(Area::class.java))
        InstallUuidHeaderSetter.set(this, installUUID)
    }
}
