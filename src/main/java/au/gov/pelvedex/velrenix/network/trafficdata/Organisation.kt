/*
 * Holds an organisation's name, email, contact and website, all defaulting to empty.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

data class Organisation(
        val name: String = "",
        val email: String = "",
        val contact: String = "",
        val website: String = ""
)
