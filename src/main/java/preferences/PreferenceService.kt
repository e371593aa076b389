/*
 * Holds the app's preference handles and the models loaded from them, all lateinit, so each must
 * be assigned at start-up before it is read, or an UninitializedPropertyAccessException follows.
 * Writes go through editor with apply, so they are saved asynchronously. Followed incidents live
 * in two parallel lists from dataRepository, kept index-aligned: the incident id at position i
 * pairs with its alert id at position i.
 */
package preferences

import android.content.SharedPreferences
import app.database.DataRepository
import au.com.pelrilix.laframework.util.json.JacksonResponseMapper
import au.gov.pelvedex.velrenix.searchplaces.RecentSearchViewModel
import filter.MapOptionsSelectionsViewModel
import filter.RegionViewModel
import onboarding.OnboardingPages

/**
 * The app's settings, kept in its private preferences file, and the state read from them at
 * start-up. Several screens reach the same value under another name (prefs and preferences,
 * editor and show, mapOptions and selections, ...): those names read the same field.
 */
class PreferenceService {
    lateinit var prefs: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    lateinit var mapOptions: MapOptionsSelectionsViewModel
    lateinit var regions: RegionViewModel
    lateinit var recentLocations: List<RecentSearchViewModel>
    lateinit var recentCameras: ArrayList<String>
    lateinit var jsonMapper: JacksonResponseMapper
    lateinit var onboardingPages: OnboardingPages
    internal lateinit var dataRepository: DataRepository

    val preferences get() = prefs
    val sharedPreferences get() = prefs
    val show get() = editor
    val selections get() = mapOptions
    val settings get() = mapOptions
    var regionModel
        get() = regions
        set(value) { regions = value }
    val regionViewModel get() = regions
    val recentSearches get() = recentLocations
    var recentCameraSearches
        get() = recentCameras
        set(value) { recentCameras = value }
    val recentSyteVelList get() = recentCameras
    internal val repository get() = dataRepository

    /**
     * Reads through prefs but writes through editor, so both must belong to the same file for the
     * value to come back.
     */
    var isFollowingInfoViewShown: Boolean
        get() = prefs.getBoolean("PREF_FOLLOWING_INFO_VIEW_SHOWN", false)
        set(value) { editor.putBoolean("PREF_FOLLOWING_INFO_VIEW_SHOWN", value).apply() }

    /** Whether the map options differ from the defaults. */
    class FilterOptions(val isChanged: Boolean)

    /**
     * Compares with a freshly built default through the model's equals, so true means some option
     * differs from a new instance.
     */
    fun getFilterOptions() = FilterOptions(mapOptions != MapOptionsSelectionsViewModel())

    /** A new id for a route that the trip planner shows, unique for this install. */
    fun nextRouteId(): String {
        /**
         * Starts from 0 when unset, so the first id is 1, then 2; each call saves the new value.
         */
        val id = prefs.getLong("PREF_LAST_ROUTE_ID", 0L) + 1
        editor.putLong("PREF_LAST_ROUTE_ID", id).apply()
        return id.toString()
    }

    // Followed incidents: their ids, and beside each the id of its alert on the server.
    private val followingIds get() = dataRepository.pending
    @Suppress("UNCHECKED_CAST")
    private val followingAlertIds get() = dataRepository.firebaseAuthStateListeners as ArrayList<String>

    fun isFollowingIncident(id: String) = followingIds.contains(id)

    fun isFavourite(id: String) = isFollowingIncident(id)

    /**
     * Returns the alert id at the incident's index; null when the incident is not followed.
     */
    fun getIncidentToken(id: String): String? = followingIds.indexOf(id).takeIf { it >= 0 }?.let { followingAlertIds[it] }

    /**
     * There is no duplicate check: following an id twice stores it twice, and removeFollowing then
     * drops only the first.
     */
    fun addFollowing(id: String, alertId: String) {
        followingIds.add(id)
        followingAlertIds.add(alertId)
        saveFollowing()
    }

    /**
     * Removes from both lists at the same index so they stay aligned; an unknown id changes and
     * saves nothing.
     */
    fun removeFollowing(id: String) {
        val index = followingIds.indexOf(id)
        if (index >= 0) {
            followingIds.removeAt(index)
            followingAlertIds.removeAt(index)
            saveFollowing()
        }
    }

    private fun saveFollowing() {
        // Each list is saved as its toString text, for the alert ids an ArrayList form such as
        // [a1, a2].
        editor.putString("PREF_FOLLOWING_LIST", followingIds.toString())
            .putString("PREF_FOLLOWING_NOTIFILIST", followingAlertIds.toString())
            .apply()
    }
}
