package placesearch

import app.placesearch.PlacePredictionCallback

/** The place search's handler of Places results; kind 2 is a failed place details request. */
typealias PresenterCallback = PlacePredictionCallback
