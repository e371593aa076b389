package app.map.sheet

import au.gov.pelvedex.velrenix.map.LTMapFragment
import app.velrenix.map.ActivityHost

/**
 * 地圖瀏覽界面 - 收聽器
 */
data class Listeners (
        @JvmField val mapFragmentListener: ActivityHost?,
        @JvmField val areasViewListener: LTMapFragment,
        @JvmField val incidentListListener: LTMapFragment,
        @JvmField val subViewHelperListener: LTMapFragment
)
