/*
 * Modal for map options. It has a header whose cancel button hides the topmost overlay, above tabs
 * bound to a pager whose pages come from MapOptionsPagerAdapter. Until setup is called, only the
 * inflated layout exists, with no title, handlers or pages.
 */
package au.gov.pelvedex.velrenix.mapoptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.databinding.ViewMapOptionsBinding
import au.gov.pelvedex.velrenix.network.lgadata.LGAItem
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.livetrafficnsw.R
import mapsettings.MapOptionsListener

class MapOptionsView : RelativeLayout {

    val binding = ViewMapOptionsBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Fills the modal's tabs (filters, legend, councils); the listener hears of applied options.
     * The displayed items are not needed by any page.
     */
    fun setup(items: List<Item>, listener: MapOptionsListener, councils: List<LGAItem>) {
        binding.headerLayout.headerTextView.setText(R.string.map_options_title)
        binding.headerLayout.headerCancelButton.setOnClickListener { context.overlayManager().hideLastOverlay() }
        // The listener and the councils go to the adapter; the items argument is not passed on.
        binding.viewPager.adapter = MapOptionsPagerAdapter(context, listener, councils)
        // Must follow the adapter assignment, because the tab layout builds its tabs from the
        // adapter present when it is bound.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
