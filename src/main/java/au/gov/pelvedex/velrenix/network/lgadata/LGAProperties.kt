/*
 * Contact details and online flag for one council, used by both Feature and LGAItem.
 */
package au.gov.pelvedex.velrenix.network.lgadata

data class LGAProperties(
    val website: String,
    val name: String,
    val email: String,
    val contact: String,
    val online: Boolean
) {
    constructor() : this("", "", "", "", false)
}
