/*
 * Top-level feed model holding the rights, layer name, publish time and feature list, with empty
 * defaults from the no-arg constructor.
 */
package au.gov.pelvedex.velrenix.network.lgadata

import au.com.pelrilix.laframework.model.BaseViewModel

import com.fasterxml.jackson.annotation.JsonProperty

data class LGAFeed(
    val type: String,
    val rights: Rights,
    val layerName: String,
    val lastPublished: Long,
    @JsonProperty("features")
    val features: List<Feature>
): BaseViewModel() {
    constructor() : this ("", Rights(), "", 0L, listOf<Feature>())
    /**
     * Every feed reports id 0 and is always valid.
     */
    override fun getUniqueId(): Int = 0
    override fun isValid(): Boolean = true

}
