/*
 * Holds one titled HTML fragment with a numeric id, all defaulted.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

data class ArrangementElement(
        val id: Int = 0,
        val html: String = "",
        val title: String = ""
)
