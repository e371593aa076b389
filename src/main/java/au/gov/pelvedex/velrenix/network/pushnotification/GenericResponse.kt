/*
 * Reply model for device registration; isValid is always true and getUniqueId is 0 for every
 * instance.
 */
package au.gov.pelvedex.velrenix.network.pushnotification

import androidx.annotation.Keep
import au.com.pelrilix.laframework.model.BaseViewModel

@Keep
data class GenericResponse(val alertUUID: String = "",
                           val correlationId: String = "") : BaseViewModel() {
    override fun isValid(): Boolean {
        return true
    }

    override fun getUniqueId(): Int {
        return 0
    }
}
