/*
 * Search result row for the camera list whose icon marks recent searches. Its distance, in metres
 * from the user's position to the item, is computed once at construction and stays 0 when there is
 * no position.
 */
package app.viewmodel

import android.location.Location
import androidx.annotation.DrawableRes
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.google.android.gms.maps.model.LatLng
import com.livetrafficnsw.R

class SearchResultItemViewModel(val item: Item, val userLocation: LatLng?, val isRecent: Boolean) :
	CameraListItem(5) {

	constructor(item: Item, location: Location?, isRecent: Boolean):
			this(
				item,
				location?.let { LatLng(it.latitude, location.longitude)},
				isRecent
			)

	@DrawableRes
	val iconRes: Int
	val distance: Float

	init {
		iconRes = if (isRecent) {
			R.drawable.ic_recent_search
		} else {
			R.drawable.ic_search_camera_result_active
		}

		distance = if (userLocation != null) {
			val results = FloatArray(2)
			Location.distanceBetween(
				item.geometry.lat,
				item.geometry.lng,
				userLocation.latitude,
				userLocation.longitude,
				results
			)

			results[0]
		} else {
			0F
		}
	}

	/**
	 * Below 1000 m it shows whole metres, truncated; otherwise it shows kilometres to one decimal,
	 * so 999.7 gives "999 m" and 1234 gives "1.2 km".
	 */
	fun getDistanceText() : String {
		return if (distance < 1000) {
			"${distance.toInt()} m"
		} else {
			val km = distance / 1000
			String.format("%.1f km", km)
		}
	}
}
