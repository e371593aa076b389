/*
 * Builds a GET request for all alerts saved for one device, with the reply mapped into
 * SavedNotifications.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.mapper.ViewModelMapper
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy
import au.com.pelrilix.laframework.util.json.JacksonResponseMapper
import au.gov.pelvedex.velrenix.network.pushnotification.DeviceDetails
import au.gov.pelvedex.velrenix.network.pushnotification.InstallUuidHeaderSetter

class GetUserAlertCommand(actionId: Int, val deviceDetails: DeviceDetails, callback: CommandCallback) : RESTCommand(actionId) {

    init {
        setBaseUrl("https://api.roadalerts.example")
        setUrl("/users/alerts/all")

        setTimeToLiveStrategy(SimpleTimeToLiveStrategy(0))
        // 0 = GET
        setMethodType(0)

        commandCallback = callback
        mapper = ViewModelMapper(SavedNotifications::class.java)

        // The install UUID header is taken from the same DeviceDetails that forms the body.
        InstallUuidHeaderSetter.set(this, deviceDetails.installUUID)
    }

    /**
     * The body is the whole DeviceDetails object as JSON, serialized on each call and sent with
     * the GET method set above.
     */
    override fun getBodyString(): String = JacksonResponseMapper.getInstance().mapToJson(deviceDetails)

}
