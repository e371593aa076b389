/*
 * Click listener that hides the most recent overlay, using the overlay manager reached through the
 * info view's context, whatever value type holds.
 */
package app.ui2

import android.view.View
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.incident.following.FollowingInfoView

class OverlayCloseListener(
    val infoView: FollowingInfoView,
    val type: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> infoView.context.overlayManager().hideLastOverlay()
            else -> infoView.context.overlayManager().hideLastOverlay()
        }
    }
}
