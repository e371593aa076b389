/*
 * Builds a REST request that registers a push alert for an incident. The constructor fixes the
 * endpoint, method type, callback and a mapper that turns the reply into IncidentResponse.
 * getBodyString then supplies the JSON payload naming both the incident and the alert.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.incidents

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.mapper.ViewModelMapper
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy
import com.bumptech.glide.e.Companion.configService
import au.gov.pelvedex.velrenix.network.pushnotification.InstallUuidHeaderSetter

class AddIncidentNotificationCommand(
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
    // The path carries only notificationId, so incidentId reaches the server solely through the
    // body.
    url = "/alerts/incidents/${notificationId}"
    timeToLiveStrategy = SimpleTimeToLiveStrategy(0)
    methodType = 2
    commandCallback = callback
    mapper = ViewModelMapper(IncidentResponse::class.java)

    // The install UUID header is attached last, after every other request field is set.
    InstallUuidHeaderSetter.set(this, installUUID)
  }

  override fun getBodyString(): String {
    return """{
                "incidentId": "$incidentId",
                "notificationType": "push",
                "alertUUID": "$notificationId"
              }"""
  }
}
