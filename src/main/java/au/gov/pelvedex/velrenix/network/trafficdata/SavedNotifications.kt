/*
 * Groups saved areas, routes and incidents into one view model so the framework can carry them as
 * a single object.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

import au.com.pelrilix.laframework.model.BaseViewModel
import au.gov.pelvedex.velrenix.network.pushnotification.data.Area
import au.gov.pelvedex.velrenix.network.pushnotification.data.Route
import au.gov.pelvedex.velrenix.network.pushnotification.incidents.IncidentResponse

data class SavedNotifications(
        val areas: List<Area>,
        val routes: List<Route>,
        val incidents: List<IncidentResponse>
) : BaseViewModel() {
    /**
     * Every instance returns 0, so this id cannot tell two saved sets apart.
     */
    override fun getUniqueId(): Int {
        return 0;
    }

    override fun isValid(): Boolean {
        return true;
    }
}
