/*
 * Custom LinearLayout that inflates the emergency banner layout as its one child and exposes that
 * child's binding for callers to fill.
 */
package au.gov.pelvedex.velrenix.mapoptions.emergencyBanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import au.gov.pelvedex.velrenix.databinding.ViewEmergencyBannerBinding

import com.livetrafficnsw.R

class EmergencyBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewEmergencyBannerBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes a
        // child of this view and the binding is bound to it.
        LayoutInflater.from(context).inflate(R.layout.view_emergency_banner, this, false).apply {
            addView(this)
            binding = ViewEmergencyBannerBinding.bind(this)
        }
    }
}
