/*
 * Fetches the combined traffic feed JSON from a separate host with a GET and no install header.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy

class GetTrafficDataCommand(actionId: Int, callback: CommandCallback) : RESTCommand(actionId) {

    init {
        setBaseUrl("https://www.roadfeeds.example")
        setUrl("/datajson/all-feeds.json")

        setTimeToLiveStrategy(SimpleTimeToLiveStrategy(0))
        // 0 = GET
        setMethodType(0)

        commandCallback = callback
        // TrafficDataMapper parses this feed rather than a generic ViewModelMapper.
        mapper = TrafficDataMapper()
    }

}
