/*
 * Shows a self-dismissing info panel. The generated binding is inflated against this frame, and
 * its root is added as the only child with inset margins applied. Both the close icon and the
 * got-it button hide the topmost overlay through the context's overlay manager.
 */
package au.gov.pelvedex.velrenix.incident.following

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewFollowingInfoBinding
import app.ui.InsetsHelper

class FollowingInfoView : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val binding = ViewFollowingInfoBinding.inflateForParent(
            LayoutInflater.from(context),
            this
        )
        val rootView = binding.root;
        addView(rootView)
        InsetsHelper.applyInsetMargins(rootView)
        binding.closeImageView.setOnClickListener { context.overlayManager().hideLastOverlay() }
        binding.gotItButton.setOnClickListener { context.overlayManager().hideLastOverlay() }
    }
}
