/*
 * Builds a REST command that registers the device's push token. It sends DeviceDetails as a JSON
 * body and maps the reply to GenericResponse for the callback. During init, the install UUID is
 * also passed to InstallUuidHeaderSetter along with this command.
 */
package au.gov.pelvedex.velrenix.network.pushnotification

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.mapper.ViewModelMapper
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy
import au.com.pelrilix.laframework.util.json.JacksonResponseMapper
import com.bumptech.glide.e

class RegisterDeviceCommand(actionId: Int, private val deviceDetails: DeviceDetails, callback: RESTCommand.CommandCallback) : RESTCommand(actionId) {
    init {
        // The config service has to be set up before any command is built
        if (e.c_2 == null) {
            throw UninitializedPropertyAccessException("lateinit property configService has not been initialized")
        }
        baseUrl = "https://push.roadapp.example"
        url = "/users/tokens"
        timeToLiveStrategy = SimpleTimeToLiveStrategy(0)
        methodType = 1
        commandCallback = callback
        mapper = ViewModelMapper(GenericResponse::class.java)
        InstallUuidHeaderSetter.set(this, deviceDetails.installUUID)
    }

    /**
     * The whole DeviceDetails is serialised, including the default devicePlatform, so renaming a
     * field changes the JSON that is sent.
     */
    override fun getBodyString(): String {
        return JacksonResponseMapper.getInstance().mapToJson(deviceDetails)
    }
}
