/*
 * Lists the kinds of camera list, each pairing a title string resource with a region code. NEAR_ME
 * and ALPHABETICAL keep the empty default region.
 */
package au.gov.pelvedex.velrenix.camera

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.livetrafficnsw.R

@Keep
enum class CameraListType(@StringRes val title: Int, val region: String = "") {
         NEAR_ME(R.string.camera_titles_near_me),
         ALPHABETICAL(R.string.camera_titles_alphabetical),
         SYDNEY_INNER(R.string.camera_titles_inner_sydney, "SYD_MET"),
         SYDNEY_NORTH(R.string.camera_titles_sydney_north, "SYD_NORTH"),
         SYDNEY_WEST(R.string.camera_titles_sydney_west, "SYD_WEST"),
         SYDNEY_SOUTH(R.string.camera_titles_sydney_south, "SYD_SOUTH"),
         REGIONAL_NORTH(R.string.camera_titles_regional_north, "REG_NORTH"),
         REGIONAL_SOUTH(R.string.camera_titles_regional_south, "REG_SOUTH"),
         REGIONAL_WEST(R.string.camera_titles_regional_west, "REG_WEST"),
}
