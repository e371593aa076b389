package app.placesearch

/** The place search panel as its row clicks see it (DispatchingClickListener kind 7). */
interface SearchPlacesCallbacks
