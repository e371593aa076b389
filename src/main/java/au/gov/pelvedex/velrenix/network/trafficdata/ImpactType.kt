/*
 * Lists three impact levels; declaration order runs from lowest to highest.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

enum class ImpactType {
    LOW_IMPACT,
    MODERATE_IMPACT,
    HIGH_IMPACT
}
