package tripdata

/** The map screen, as the receiver of the saved trips and areas that are opened. */
interface TripListener
