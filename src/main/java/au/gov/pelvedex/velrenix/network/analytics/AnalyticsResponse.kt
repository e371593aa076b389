/*
 * Response model that accepts any response as valid and always reports unique id 0.
 */
package au.gov.pelvedex.velrenix.network.analytics

import au.com.pelrilix.laframework.model.BaseViewModel

class AnalyticsResponse : BaseViewModel() {
    override fun getUniqueId(): Int = 0

    override fun isValid(): Boolean = true
}
