/*
 * Opens one of an item's web links through navService with the tapped row's context: type 0 opens
 * the heavyVehicles value and type 1 the linkURL value.
 */
package app.incident.list

import android.view.View
import au.gov.pelvedex.velrenix.databinding.ViewWebsiteLinkBinding
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import au.gov.pelvedex.velrenix.network.trafficdata.WebLink
import com.bumptech.glide.e.Companion.navService

class WebLinkClickListener(private val item: Item, private val binding: ViewWebsiteLinkBinding, private val bindingOrward: WebLink, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Any other type value does nothing.
        when (type) {
            0 -> navService.openLink(item, binding.root.context, bindingOrward.heavyVehicles)

            1 -> navService.openLink(item, binding.root.context, bindingOrward.linkURL)

        }
    }
}
