/*
 * Holds the page images and page texts as two lists matched by index.
 */
package pages

import com.livetrafficnsw.R

/** The onboarding pages: an image and a description for each, in the order they are shown. */
class OnboardingPages(@JvmField val kind: Int) {

    val pages = listOf(
        R.drawable.map_crashes_high_impact_default,
        R.drawable.map_features_cameras,
        R.drawable.ic_create_trip,
        R.drawable.ic_driver_alerts_on
    )

    /**
     * Must keep the same length and order as pages: entry i describes image i.
     */
    val descriptions = listOf(
        R.string.onboarding_page_incidents,
        R.string.onboarding_page_cameras,
        R.string.onboarding_page_trips,
        R.string.onboarding_page_driver_alerts
    )
}
