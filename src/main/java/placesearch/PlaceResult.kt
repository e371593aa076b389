package placesearch

import com.google.android.gms.maps.model.LatLng

/** A place chosen in the place search: the text shown for it and where it is. */
data class PlaceResult(val displayText: String, val latLng: LatLng?)
