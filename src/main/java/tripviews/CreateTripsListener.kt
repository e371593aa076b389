package tripviews

/**
 * The receiver of a created trip (the map screen): once routes are found the form casts it to
 * the map fragment to show the trip details.
 */
interface CreateTripsListener
