/*
 * One entry in LGAFeed.features, pairing a type and id with LGAProperties; the no-arg constructor
 * fills empty defaults.
 */
package au.gov.pelvedex.velrenix.network.lgadata

data class Feature(val type: String,
                   val properties: LGAProperties,
                   val id: String) {
    constructor(): this("", LGAProperties(), "")
}
