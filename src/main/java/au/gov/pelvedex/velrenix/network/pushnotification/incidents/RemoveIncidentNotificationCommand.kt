/*
 * Builds the REST request that removes an incident push alert. It targets the same path and maps
 * the reply into the same IncidentResponse as AddIncidentNotificationCommand, but uses method type
 * 3 and does not override getBodyString.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.incidents

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.mapper.ViewModelMapper
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy
import com.bumptech.glide.e.Companion.configService
import au.gov.pelvedex.velrenix.network.pushnotification.InstallUuidHeaderSetter

class RemoveIncidentNotificationCommand(
  actionId: Int,
  installUUID: String,
  val incidentId: String,
  val notificationId: String,
  callback: RESTCommand.CommandCallback,
) : RESTCommand(actionId) {

  init {
    // Reading configService fails fast when it has not been initialised yet.
    configService
    baseUrl = "https://api.notifications.example"
    // The alert is addressed by notificationId alone in the path.
    url = "/alerts/incidents/${notificationId}"
    timeToLiveStrategy = SimpleTimeToLiveStrategy(0)
    methodType = 3
    commandCallback = callback
    mapper = ViewModelMapper(IncidentResponse::class.java)

    // The install UUID header is added after the mapper and callback are in place.
    InstallUuidHeaderSetter.set(this, installUUID)
  }
}
