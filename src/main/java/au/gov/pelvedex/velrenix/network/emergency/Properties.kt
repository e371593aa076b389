/*
 * Properties of one emergency feed entry. The icon is derived on each read from CategoryIcon
 * through EmergencyType.
 */
package au.gov.pelvedex.velrenix.network.emergency

import com.fasterxml.jackson.annotation.JsonProperty

data class Properties(
    val isBanner: Boolean,
    @JsonProperty("CategoryIcon") val categoryIcon: String? = "",
    val displayName: String? = "",
    val ended: Boolean = false,
    val lastUpdated: Long
) {
    private val emergencyType: EmergencyType?
        get() = EmergencyType.fromValue(categoryIcon)

    val icon: Int?
        get() = emergencyType?.drawableRes

    /**
     * This does not check that categoryIcon matches an EmergencyType, so a valid entry can still
     * have a null icon.
     */
    fun isValid(): Boolean = !categoryIcon.isNullOrEmpty() && !displayName.isNullOrEmpty()
}
