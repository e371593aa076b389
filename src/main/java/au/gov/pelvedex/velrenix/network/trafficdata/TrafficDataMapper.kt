/*
 * Parses a response into Item view models through the base list mapper. It then keeps only items
 * that have a non-empty id, event category and event type and valid geometry.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

import au.com.pelrilix.laframework.mapper.ViewModelListMapper
import au.com.pelrilix.laframework.model.BaseViewModel
import au.com.pelrilix.laframework.model.BaseViewModelContainer
import au.com.pelrilix.laframework.model.ViewModelContainer

class TrafficDataMapper : ViewModelListMapper(Item::class.java) {
    override fun map(response: String?): BaseViewModelContainer? {
        val baseViewModelContainer = super.map(response)

        // A base result that is not a ViewModelContainer gives null. A container in which no items
        // pass the filter gives an empty container.
        return if (baseViewModelContainer is ViewModelContainer) {
            val items = baseViewModelContainer.viewModels

            val validItems = mutableListOf<BaseViewModel>()

            items.forEach {
                val i = it as Item

                if (i.id.isNotEmpty() && i.eventCategory.isNotEmpty() &&
                        i.eventType.isNotEmpty() &&
                        i.geometry.isValid()
                ) {
                    validItems.add(i)
                }
            }

            ViewModelContainer(validItems)
        } else null
    }
}
