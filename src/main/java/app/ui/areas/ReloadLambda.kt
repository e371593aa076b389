/*
 * Runs the create-trip view's route update inside a coroutine.
 */
package app.ui.areas

import au.gov.pelvedex.velrenix.trips.CreateTripsView
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body started from the create-trip form. Kind 1 (the only one used) calculates the
 * routes for the form's stops; [arg] is unused.
 */
class ReloadLambda(val view: CreateTripsView, val arg: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every kind, not only 1, runs this call, and the scope is not read.
        view.presenter.updateRoutes()
    }
}
