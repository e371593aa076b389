/*
 * Holds the app status from the status JSON with two optional text lines; isAvailable is true only
 * when status is exactly "AVAILABLE", so the default "" gives false.
 */
package au.gov.pelvedex.velrenix.network.maintenance

import androidx.annotation.Keep
import au.com.pelrilix.laframework.model.BaseViewModel

@Keep
data class AppStatus(
    val status: String = "",
    val topLine: String?,
    val bottomLine: String?
) : BaseViewModel() {
    override fun isValid(): Boolean {
        return true
    }

    override fun getUniqueId(): Int {
        return 0
    }

    var isAvailable = status == "AVAILABLE"
}
