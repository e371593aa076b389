/*
 * Handles clicks on the create-trips screen using the action code given at construction. Code 0
 * closes the top overlay, and codes 1 to 3 open location search for route slot A, B or C. Codes 4
 * and 5 swap adjacent route stops, and code 6 marks the presenter pending. Any other code shows
 * the activity's bindings and starts a reload coroutine. Every branch works through view and its
 * presenter, so the listener keeps no state of its own.
 */
package trips

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import au.com.pelrilix.overlay.overlayManager
import au.gov.pelvedex.velrenix.BaseActivity
import au.gov.pelvedex.velrenix.trips.CreateTripsView

import app.ui.areas.ReloadLambda

import kotlinx.coroutines.launch

class CreateTripsClickListener(
    private val view: CreateTripsView,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                view.context.overlayManager().hideLastOverlay()
            }
            1 -> {
                view.openLocationSearch(RouteSlot.ROUTE_A)
            }
            2 -> {
                view.openLocationSearch(RouteSlot.ROUTE_B)
            }
            3 -> {
                view.openLocationSearch(RouteSlot.ROUTE_C)
            }
            4 -> {
                // Swap the first and second locations
                val presenter = view.presenter
                val name = presenter.routeAText
                presenter.routeAText = presenter.routeBText
                presenter.routeBText = name
                val location = presenter.routeA
                presenter.routeA = presenter.routeB
                presenter.routeB = location
                // refreshFields runs after both the text and the location have been swapped, so
                // each field is redrawn with its label still paired with its location.
                view.refreshFields()
            }
            5 -> {
                // Swap the second and third locations
                val presenter = view.presenter
                val name = presenter.routeBText
                presenter.routeBText = presenter.routeCText
                presenter.routeCText = name
                val location = presenter.routeB
                presenter.routeB = presenter.routeC
                presenter.routeC = location
                view.refreshFields()
            }
            6 -> {
                view.presenter.pending = true
                view.updateSearchVisibility()
            }
            else -> {
                (view.context as? BaseActivity)?.setBindingVisibilities(View.VISIBLE)
                // The launched job is kept on view; if the context is not a LifecycleOwner,
                // view.job is set to null and nothing runs.
                view.job = (view.context as? LifecycleOwner)?.lifecycleScope?.launch(block = ReloadLambda(view, null, 1))
            }
        }
    }
}
