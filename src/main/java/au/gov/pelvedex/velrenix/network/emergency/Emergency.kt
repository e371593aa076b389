/*
 * Emergency feed entry whose validity depends entirely on its properties. Every instance reports
 * unique id 0.
 */
package au.gov.pelvedex.velrenix.network.emergency

import au.com.pelrilix.laframework.model.BaseViewModel

data class Emergency(val type: String, val id: Int, val properties: Properties) : BaseViewModel() {

    override fun getUniqueId(): Int = 0

    override fun isValid(): Boolean = properties.isValid()
}
