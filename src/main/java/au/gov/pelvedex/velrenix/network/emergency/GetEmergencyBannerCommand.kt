/*
 * Command that fetches the emergency banner JSON feed. Its response is parsed by the inner Mapper
 * into a list of Emergency models. The result is delivered to the callback supplied by the caller.
 */
package au.gov.pelvedex.velrenix.network.emergency

import au.com.pelrilix.laframework.command.RESTCommand
import au.com.pelrilix.laframework.mapper.ViewModelListMapper
import au.com.pelrilix.laframework.model.BaseViewModelContainer
import au.com.pelrilix.laframework.model.ViewModelContainer
import au.com.pelrilix.laframework.timetolive.SimpleTimeToLiveStrategy

import com.bumptech.glide.e

class GetEmergencyBannerCommand(actionId: Int, callback: RESTCommand.CommandCallback) : RESTCommand(actionId) {

    init {
        val baseConfig = e.c_2
        baseUrl = "https://data.roads.example"
        url = "/feeds/emergency-banner/emergency-banner.json"
        timeToLiveStrategy = SimpleTimeToLiveStrategy(0)
        methodType = 0
        commandCallback = callback
        mapper = Mapper()
    }

    inner class Mapper : ViewModelListMapper(Emergency::class.java) {

        /**
         * Re-wraps the parent mapper's viewModels in a new ViewModelContainer. A null result, or
         * one that is not a ViewModelContainer, yields null.
         */
        override fun map(response: String?): BaseViewModelContainer? {
            return (super.map(response) as? ViewModelContainer)?.run {
                ViewModelContainer(viewModels)
            }
        }
    }
}
