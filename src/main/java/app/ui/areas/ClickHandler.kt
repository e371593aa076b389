/*
 * Handles taps on the create-area screen, choosing the action by seekBarType. Type 0 closes the
 * modal. Type 1 saves the area in a coroutine tied to the view's lifecycle. Any other type opens a
 * place-search overlay after logging analytics events, at most once every 1.5 seconds.
 */
package app.ui.areas

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import au.com.pelrilix.overlay.overlayManager
import com.bumptech.glide.e as ServiceLocator
import au.gov.pelvedex.velrenix.areas.CreateAreasView
import au.gov.pelvedex.velrenix.searchplaces.SearchPlacesView
import app.placesearch.OverlayStateListener
import kotlinx.coroutines.launch

class ClickHandler(
    private val seekBar: CreateAreasView,
    private val seekBarType: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (seekBarType) {
            0 -> CreateAreasView.closeModal(seekBar)
            1 -> {
                (seekBar.context as? LifecycleOwner)?.lifecycleScope?.launch {
                    seekBar.model.saveArea()
                }
            }
            else -> {
                val model = seekBar.model
                // The timestamp lives on the model, so all taps on that model share the throttle.
                // A tap at 1000 ms after the last opening gives a diff under 1500 and is ignored.
                val diff = System.currentTimeMillis() - model.timestamp
                // Ignore repeated taps within 1.5 seconds
                if (diff >= 1500L) {
                    model.timestamp = System.currentTimeMillis()
                    val createAreasView = model.view
                    ServiceLocator.analyticsService.logEvent(
                        "view_search",
                        "create_area_modal"
                    )
                    ServiceLocator.analyticsService.logScreenView("search_location_modal")
                    val create = SearchPlacesView(createAreasView.context).also {
                        // The create view becomes the listener, so search results go back to it.
                        it.listener = createAreasView
                    }
                    createAreasView.context.overlayManager().addViewAsOverlay(
                        create,
                        OverlayStateListener(create, "search_location_modal")
                    )

                    return
                }
                return
            }
        }
    }
}
