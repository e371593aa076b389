/*
 * Configures a REST command for one area alert's path, using method type 2 and an Area mapper for
 * the reply. Unlike its sibling commands, it supplies a request body through getBodyString.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.areas

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.mapper.ViewModelMapper
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy
import au.com.pelrilix.laframework.util.json.JacksonResponseMapper
import au.gov.pelvedex.velrenix.network.pushnotification.data.Area
import au.gov.pelvedex.velrenix.network.pushnotification.data.Schedule
import au.gov.pelvedex.velrenix.trips.model.AreaViewModel
import com.bumptech.glide.e as ServiceLocator
import au.gov.pelvedex.velrenix.network.pushnotification.InstallUuidHeaderSetter

class UpdateAreaNotificationCommand(
    actionId: Int,
    installUUID: String,
    val area: AreaViewModel,
    val enabled: Boolean,
    val schedule: List<Schedule>,
    callback: RESTCommand.CommandCallback
) : RESTCommand(actionId) {
    init {
        // Fails early if the config service has not been initialised.
        ServiceLocator.configService
        setBaseUrl("https://notifications.example")
        setUrl("/alerts/areas/${area.notificationId}")
        setTimeToLiveStrategy(SimpleTimeToLiveStrategy(0))
        setMethodType(2)
        setCommandCallback(callback)
        setMapper(ViewModelMapper(Area::class.java))
        InstallUuidHeaderSetter.set(this, installUUID)
    }

    /**
     * Builds the JSON body on demand, so it reflects this command's fields at the time the
     * framework asks for it.
     */
    override fun getBodyString(): String {
        // The enabled flag and schedule passed to this constructor go into the notification
        // object, so those values are sent rather than anything else stored on area.
        val body = area.toNotificationObject(enabled, schedule)
        val mapper = JacksonResponseMapper.getInstance()
        return mapper.mapToJson(body)
    }
}
