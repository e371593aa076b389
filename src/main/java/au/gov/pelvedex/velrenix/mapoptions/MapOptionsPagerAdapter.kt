/*
 * Builds the three pages of the map options pager on demand: position 0 is a FilterPageView driven
 * by the listener, position 1 an inflated legend list, and every other position the council list.
 * instantiateItem adds each page to the container itself and returns that same View as the page's
 * key. isViewFromObject matches keys by identity, and destroyItem removes the page again. Council
 * selection lives in a new CouncilSelectionController made each time the councils page is built,
 * so a page rebuilt after being destroyed starts again with all councils listed.
 */
package au.gov.pelvedex.velrenix.mapoptions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import au.gov.pelvedex.velrenix.databinding.ViewCouncilBinding
import au.gov.pelvedex.velrenix.databinding.ViewLegendBinding
import au.gov.pelvedex.velrenix.network.lgadata.LGAItem
import com.livetrafficnsw.R
import filter.CouncilSelectionController
import filter.LegendViewModel
import filter.ToggleClickListener
import mapsettings.MapOptionsListener

/** The map options' pages: filters, legend and councils. */
class MapOptionsPagerAdapter(
    private val context: Context,
    private val listener: MapOptionsListener,
    private val councils: List<LGAItem>
) : PagerAdapter() {

    /**
     * Fixed at three; getPageTitle and instantiateItem send every position other than 0 and 1 to
     * the councils page, so a higher count without new cases would repeat that page.
     */
    override fun getCount(): Int = 3

    override fun getPageTitle(position: Int): CharSequence = context.getString(
        when (position) {
            0 -> R.string.map_options_filters
            1 -> R.string.map_options_legend
            else -> R.string.map_options_councils
        }
    )

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = when (position) {
            0 -> FilterPageView(context, listener)
            1 -> legendPage(container)
            else -> councilPage(container)
        }
        // The adapter has to attach the page to the container itself; returning it alone would
        // leave it undrawn.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        // The key is the View that instantiateItem returned, so this cast holds for every page
        // this adapter made.
        container.removeView(page as View)
    }

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    private fun legendPage(container: ViewGroup): View {
        // attachToRoot is false because instantiateItem adds the returned root to the container
        // itself.
        val binding = ViewLegendBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_legend, container, false)
        )
        binding.legendRecyclerView.layoutManager = LinearLayoutManager(context)
        // Every legend page shows the one LEGEND list from the companion object, in its order.
        binding.legendRecyclerView.adapter = LegendAdapter(LEGEND)
        return binding.root
    }

    private fun councilPage(container: ViewGroup): View {
        val binding = ViewCouncilBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_council, container, false)
        )
        binding.lgaRecyclerView.layoutManager = LinearLayoutManager(context)
        // One controller is shared by both toggles of this page, so switching between the two
        // lists works on the same council list.
        val controller = CouncilSelectionController(councils)
        // The two toggles differ only in their last argument, 0 here and 1 below; performClick
        // further down runs this listener, so the listener has to be set before that call.
        binding.allCouncilsTextView.setOnClickListener(ToggleClickListener(controller, binding, binding, 0))
        binding.participatingCouncilsTextView.setOnClickListener(ToggleClickListener(controller, binding, binding, 1))
        // All councils are listed at first.
        binding.allCouncilsTextView.performClick()
        return binding.root
    }

    /**
     * LEGEND is built once and shared by every adapter and page; its first entry passes 0 for both
     * the string and the drawable, unlike the twelve incident rows after it.
     */
    companion object {
        /** The lines on the map, then one icon per incident type (its name and its icon). */
        private val LEGEND = listOf(
            LegendViewModel(0, 0),
            LegendViewModel(R.string.crash_analytics_string, R.drawable.map_crashes_high_impact_default),
            LegendViewModel(R.string.breakdown_analytics_string, R.drawable.map_breakdowns_high_impact_default),
            LegendViewModel(R.string.general_hazard_analytics_string, R.drawable.map_general_hazard_high_impact_default),
            LegendViewModel(R.string.traffic_light_analytics_string, R.drawable.map_hazards_traffic_lights),
            LegendViewModel(R.string.roadwork_analytics_string, R.drawable.map_roadworks_high_impact_default),
            LegendViewModel(R.string.changed_traffic_conditions_analytics_string, R.drawable.map_changed_traffic_conditions_high_impact_default),
            LegendViewModel(R.string.public_event_analytics_string, R.drawable.map_events_minor_event),
            LegendViewModel(R.string.fire_analytics_string, R.drawable.map_hazards_fire),
            LegendViewModel(R.string.flood_analytics_string, R.drawable.map_hazards_flood),
            LegendViewModel(R.string.snow_ice_analytics_string, R.drawable.map_hazards_snow_ice),
            LegendViewModel(R.string.adverse_weather_analytics_string, R.drawable.map_hazards_adverse_weather),
            LegendViewModel(R.string.live_cameras_analytics_string, R.drawable.map_features_cameras)
        )
    }
}
