/*
 * Builds a REST command that fetches the mobile Android status JSON, maps the reply to AppStatus
 * through AppStatusMapper, and hands the result to the given callback.
 */
package au.gov.pelvedex.velrenix.network.maintenance

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy
import com.bumptech.glide.e

class AppStatusCommand(actionId: Int, callback: RESTCommand.CommandCallback) : RESTCommand(actionId) {
    init {
        // The config service has to be set up before any command is built
        if (e.c_2 == null) {
            throw UninitializedPropertyAccessException("lateinit property configService has not been initialized")
        }
        baseUrl = "https://data.roadapp.example"
        url = "/status/mobile-android.json"
        // This setup matches RegisterDeviceCommand apart from the URLs, the method type and the
        // mapper.
        timeToLiveStrategy = SimpleTimeToLiveStrategy(0)
        methodType = 0
        commandCallback = callback
        mapper = AppStatusMapper()
    }
}
