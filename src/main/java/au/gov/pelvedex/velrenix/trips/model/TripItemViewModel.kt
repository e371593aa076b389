package au.gov.pelvedex.velrenix.trips.model

/**
 * Base class for the items listed in a trip list
 */
sealed class TripItemViewModel(val type: Int = TYPE_ITEM_TRIP)
