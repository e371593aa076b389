package au.gov.pelvedex.velrenix.network.lgadata

data class Rights(
    val licence: String,
    val copyright: String
) {
    /**
     * Both fields start empty when no rights data is given.
     */
    constructor() : this("", "")
}
