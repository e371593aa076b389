/*
 * Tracks location permission and position for the whole process. It registers for activity
 * lifecycle callbacks to know the resumed activity, the fallback target of permission requests.
 * Before asking, start and requestLocationPermission store a PendingPermissionCheck and
 * requestUpdates stores a PermissionCallback; whoever hears the answer must run the stored one,
 * which rereads the permission. With permission held, requestLastLocation fills lastLocation and
 * locationKnown fires the one-shot hooks, while startLocationUpdates keeps lastLocation fresh
 * until removePendingLocationRequest.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import permissions.PendingPermissionCheck
import placesearch.PlaceResult

/**
 * The user's location: the permission to read it, the last known location from the fused
 * location client, and the place chosen in the place search, which stands in for the location
 * where one is chosen. Permission requests go through the activity on screen; its answer reaches
 * checkPermissionPendingCallback (MainActivity) or permissionCallback (PermissionIntroActivity).
 * The map's own request goes through its fragment (requestPermission).
 */
class LocationTracker(private val application: Application) : Application.ActivityLifecycleCallbacks {

    /** Told when a requested location permission has been answered and the location is known. */
    fun interface PermissionCallback {
        fun onResult()
    }

    /** Told when location becomes available after start(). */
    fun interface LocationDependent {
        fun refreshLocationDependent()
    }

    val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(application)
    /**
     * Only replaced by non-null fixes, so a null from the fused client keeps the previous value.
     */
    var lastLocation: Location? = null
    val currentLocation get() = lastLocation

    /** The place chosen in the search, and its text. */
    var selectedPlace: PlaceResult? = null
    var searchText: String = ""
    /**
     * location and place read selectedPlace; label and placeName read searchText.
     */
    var location
        get() = selectedPlace
        set(value) { selectedPlace = value }
    val place get() = selectedPlace
    var label
        get() = searchText
        set(value) { searchText = value }
    val placeName: Any get() = searchText

    /** Null until the user has answered a permission request in this run. */
    var permission: Boolean? = null
    /**
     * One-shot: run and cleared by locationKnown after start has asked for a location.
     */
    var listener: (() -> Unit)? = null
    /**
     * One-shot: run and cleared only when requestLocationPermission's check finds the permission
     * granted.
     */
    var onPermissionGranted: (() -> Unit)? = null
    var callback: LocationDependent? = null
    var permissionCallback: PermissionCallback? = null
    /**
     * Holds the check set by start or requestLocationPermission, typed Any, so the runner must
     * cast it; a later request overwrites one not yet run.
     */
    var checkPermissionPendingCallback: Any? = null
    var locationRequestCallback: Any? = null
    /**
     * Non-null while updates from startLocationUpdates are registered, which stops a second
     * registration.
     */
    private var updatesCallback: LocationCallback? = null
    /**
     * Null when no activity of the app is resumed.
     */
    private var resumedActivity: Activity? = null

    init {
        // Registering in init means an activity resumed before the tracker was built is not
        // recorded until it resumes again.
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Either fine or coarse permission counts, so a coarse-only grant passes.
     */
    fun hasLocationPermission() = PERMISSIONS.any {
        ContextCompat.checkSelfPermission(application, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Whether location can be used: permission held and location switched on. */
    fun isLocationEnabled(): Boolean {
        val manager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Both must hold: with the system location switch off this is false even with permission.
        return hasLocationPermission() && manager.isLocationEnabled
    }

    fun check() = isLocationEnabled()
    fun isLocationAvailable() = isLocationEnabled()
    fun isAvailable() = isLocationEnabled()
    fun hasLocationAccess() = isLocationEnabled()
    /**
     * Needs a stored fix; it stays true after location is switched off, as long as a fix was
     * stored earlier.
     */
    fun hasLocation() = hasLocationPermission() && lastLocation != null
    fun isReady() = hasLocation()

    /** Gets the last location, asking for the permission first where it is missing. */
    fun start(context: Context) {
        if (hasLocationPermission()) {
            // With permission no dialog is shown, and locationKnown runs even when the fetched fix
            // is null.
            requestLastLocation { locationKnown() }
        } else {
            // Stored before asking because the answer arrives later through the activity; it
            // rereads the permission instead of reading the result arrays.
            checkPermissionPendingCallback = PendingPermissionCheck {
                permission = hasLocationPermission()
                if (permission == true) requestLastLocation { locationKnown() }
            }
            // A non-Activity context falls back to the resumed activity; with neither, no request
            // is made.
            askPermission(context as? Activity ?: resumedActivity)
        }
    }

    /** Asks for the permission; onPermissionGranted runs once it is granted. */
    fun requestLocationPermission(context: Context) {
        // Unlike start, this fetches no location; it only runs onPermissionGranted.
        checkPermissionPendingCallback = PendingPermissionCheck {
            permission = hasLocationPermission()
            if (permission == true) {
                onPermissionGranted?.invoke()
                onPermissionGranted = null
            }
        }
        askPermission(context as? Activity ?: resumedActivity)
    }

    /** Asks for the permission through the fragment, whose onRequestPermissionsResult hears the answer. */
    fun requestPermission(fragment: Fragment) = fragment.requestPermissions(PERMISSIONS, REQUEST_CODE)

    /** Asks for the permission from the first-run screen; with it granted, updates start. */
    fun requestUpdates() {
        permissionCallback = PermissionCallback {
            permission = hasLocationPermission()
            if (permission == true) startLocationUpdates()
        }
        // Only the resumed activity can ask; with none, no request is made.
        askPermission(resumedActivity)
    }

    @SuppressLint("MissingPermission")
    fun requestLastLocation(onLocation: (Location?) -> Unit) {
        // Without permission the caller still gets an answer, null, so code waiting on it can go
        // on.
        if (!hasLocationPermission()) {
            onLocation(null)
            return
        }
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) lastLocation = location
                // Also runs with null when no fix is cached; lastLocation then keeps its old
                // value.
                onLocation(location)
            }
            .addOnFailureListener { onLocation(null) }
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // A second call while updates are registered returns at once.
        if (!hasLocationPermission() || updatesCallback != null) return
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                result.lastLocation?.let { lastLocation = it }
            }
        }
        updatesCallback = callback
        val request = LocationRequest().apply {
            // At most one fix every 15 seconds (15_000 ms), at balanced power accuracy.
            interval = 15_000L
            fastestInterval = 15_000L
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        // Results arrive on the main looper, so lastLocation is written on the main thread.
        fusedLocationClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    /** Stops the updates that MainActivity requested with locationRequestCallback and those of startLocationUpdates. */
    fun removePendingLocationRequest() {
        (locationRequestCallback as? LocationCallback)?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationRequestCallback = null
        updatesCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        // Both fields are cleared so a later startLocationUpdates can register again.
        updatesCallback = null
    }

    /**
     * Both hooks are cleared after firing, so a later start does not repeat them unless they are
     * set again.
     */
    private fun locationKnown() {
        listener?.invoke()
        listener = null
        callback?.refreshLocationDependent()
        callback = null
    }

    private fun askPermission(activity: Activity?) {
        activity?.let { ActivityCompat.requestPermissions(it, PERMISSIONS, REQUEST_CODE) }
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears only when the paused activity is the stored one, so a late pause of an old
        // activity keeps a newer resume.
        if (resumedActivity === activity) resumedActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        private const val REQUEST_CODE = 99
    }
}
