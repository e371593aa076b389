package app.placesearch

import android.util.Log
import com.bumptech.glide.e
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

/**
 * Receives the result of a places request. Successful results are autocomplete predictions;
 * failures are reported as a network error for kind 1 and as failed place details otherwise.
 */
class PlacePredictionCallback(val presenter: PlaceSearchPresenter, val kind: Int) :
    OnSuccessListener<Any?>, OnFailureListener {
    /**
     * A null response is ignored and leaves the presenter unchanged.
     */
    override fun onSuccess(o: Any?) {
        val findAutocompletePredictionsResponse = o as FindAutocompletePredictionsResponse?
        findAutocompletePredictionsResponse?.apply {
            val predictions = findAutocompletePredictionsResponse.autocompletePredictions
            presenter.predictions = predictions
            // An empty prediction list shows the no-results state rather than an error.
            presenter.status = if (predictions.isEmpty()) {
                PlaceSearchStatus.SHOW_NO_RESULTS
            } else {
                PlaceSearchStatus.SHOW_RESULTS
            }
            presenter.view.refreshViews()
        }
    }

    override fun onFailure(exception: Exception) {

        // Kind 1 clears the predictions and shows a network error. Any other kind reports a failed
        // place details request to the view.
        when (kind) {
            1 -> {
                if (exception is ApiException) {
                    Log.e(TAG, "Place not found: " + exception.statusCode)
                }
                presenter.predictions = emptyList()
                presenter.status = PlaceSearchStatus.SHOW_NETWORK_ERROR
                presenter.view.refreshViews()
            }
            else -> {
                if (exception is ApiException) {
                    // Only ApiExceptions carry a status code to log. Other failures are reported
                    // without logging.
                    val statusCode = exception.statusCode
                    e.b.e(TAG, "Place not found: " + exception.message + " " + statusCode, exception)
                }
                presenter.view.getPlaceDetailsFailed()
            }
        }
    }

    companion object {
        val TAG = "p"
    }
}
