/*
 * Wraps one recent search as a PlaceListItem. The primary and secondary strings feed both the
 * plain display text and the SpannableString getters. The place id alone feeds getPlaceData, and
 * an optional LatLng can be stored later and read back. The class is open, so subclasses may
 * override these members.
 */
package au.gov.pelvedex.velrenix.searchplaces

import android.content.res.Resources
import android.text.SpannableString
import com.google.android.gms.maps.model.LatLng
import com.livetrafficnsw.R
import app.placesearch.PlaceListItem
import app.placesearch.SearchPlaceData

open class RecentSearchViewModel(
	private val primaryText: String,
	private val secondaryText: String,
	private val placeId: String,
) : PlaceListItem {

	/**
	 * An empty primary gives "" even when secondary text is set. For example, ("Central",
	 * "Sydney") gives "Central, Sydney", and ("Central", "") gives "Central, " with a trailing
	 * separator.
	 */
	override fun getDisplayText(): String {
		return if (primaryText.isEmpty()) {
			""
		} else {
			"$primaryText, $secondaryText"
		}
	}

	override fun getPrimaryText(resources: Resources): SpannableString {
		return if (primaryText.isEmpty()) {
			SpannableString("")
		} else {
			SpannableString(primaryText)
		}
	}

	override fun getSecondaryText(resources: Resources): SpannableString {
		return if (secondaryText.isEmpty()) {
			SpannableString("")
		} else {
			SpannableString(secondaryText)
		}
	}

	/**
	 * These overloads take no Resources and return the raw constructor strings.
	 */
	fun getPrimaryText(): String {
		return primaryText
	}

	fun getSecondaryText(): String {
		return secondaryText
	}

	override fun getPlaceId(): String {
		return placeId
	}

	override fun getLatLng(): LatLng? {
		return latLng
	}

	override fun setLatLng(latLng: LatLng?) {
		this.latLng = latLng
	}

	/**
	 * Builds SearchPlaceData from the place id alone; the text and latLng are not passed.
	 */
	override fun getPlaceData(): SearchPlaceData {
		return SearchPlaceData(placeId = getPlaceId())
	}

	override fun getIconImageResource(): Int {
		return R.drawable.ic_recent_search
	}

	/**
	 * Starts as null and changes only through setLatLng.
	 */
	private var latLng: LatLng? = null
}
