package app.incident2

import android.view.View
import app.util.AppUtils
import au.gov.pelvedex.velrenix.databinding.ViewIncidentDetailBinding
import au.gov.pelvedex.velrenix.incident.IncidentDetailView

/**
 * Handles taps on an incident detail binding's follow button (action 0), following button (action
 * 1) and share button (any other action). Each tap makes the tapped button unclickable for 1500 ms
 * to absorb repeat taps. It then either toggles follow through the view's presenter or starts a
 * share intent for the presenter's item.
 */
class IncidentBindingClickListener(
    private val binding: ViewIncidentDetailBinding,
    private val view: IncidentDetailView,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (action) {
            0 -> {
                binding.followButton.isClickable = false
                binding.followButton.postDelayed({
                    binding.followButton.isClickable = true
                }, 1500)

                // The follow and following buttons both call toggleFollow, which checks the
                // current follow state to decide between sending a follow and asking to unfollow.
                view.dataPresenter.toggleFollow(view.resources)
            }
            1 -> {
                binding.followingButton.isClickable = false
                binding.followingButton.postDelayed({
                    binding.followingButton.isClickable = true
                }, 1500)

                view.dataPresenter.toggleFollow(view.resources)
            }
            else -> {
                binding.shareButton.isClickable = false
                binding.shareButton.postDelayed({
                    binding.shareButton.isClickable = true
                }, 1500)

                val intent = AppUtils.createShareIntent(view.resources, view.dataPresenter.item, "incident_detail_modal")
                view.context.startActivity(intent)
            }
        }
    }
}
