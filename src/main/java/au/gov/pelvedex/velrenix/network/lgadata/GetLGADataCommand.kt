/*
 * Builds a REST command that fetches the LGA participation JSON from a fixed host and path. It
 * registers the caller's callback and sets LGADataMapper to parse the response into an LGAFeed.
 * All settings are applied in the init block, so the command is ready once it is constructed.
 */
package au.gov.pelvedex.velrenix.network.lgadata

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy
import com.bumptech.glide.e

class GetLGADataCommand(
    actionId: Int,
    callback: RESTCommand.CommandCallback
) : RESTCommand(actionId) {

    init {
        // Reading the lateinit config service fails fast if it has not been set up yet.
        e.configService
        setBaseUrl(BASE_URL)
        setUrl(RELATIVE_URL)
        // The time-to-live value here is 0L.
        setTimeToLiveStrategy(SimpleTimeToLiveStrategy(0L))
        setMethodType(0)
        setCommandCallback(callback)
        setMapper(LGADataMapper())
    }

    companion object {
        private const val BASE_URL = "https://data.velrenix.com"
        private const val RELATIVE_URL = "/traffic/hazards/regional/lga-participation.json"
    }
}
