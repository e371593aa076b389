/*
 * Hosts the main screen, where a bottom bar switches between three navigation graphs, each held in
 * its own tagged NavHostFragment that stays attached only while its tab is selected. The selected
 * tab's NavController is published through navControllerLiveData, which up navigation, the action
 * bar and the intent-extra routing read. onCreate builds the tabs on first creation, and
 * onRestoreInstanceState rebuilds them after the bar has its saved selection back. onResume starts
 * traffic polling, location updates, maintenance checks and a network listener; onPause stops
 * polling and maintenance checks, removes the listener and clears driver-alert and pending
 * location state. App status updates show or dismiss a full-screen maintenance dialog.
 */
package au.gov.pelvedex.velrenix

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.view.animation.DecelerateInterpolator
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.navOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import au.com.pelrilix.laframework.command.CommandDispatcher
import au.com.pelrilix.laframework.store.BaseStoreAction
import au.gov.pelvedex.velrenix.maintenance.MaintenanceDialogFragment
import au.gov.pelvedex.velrenix.network.emergency.GetEmergencyBannerCommand
import au.gov.pelvedex.velrenix.network.maintenance.AppStatus
import au.gov.pelvedex.velrenix.network.maintenance.MaintenanceManager
import au.gov.pelvedex.velrenix.network.trafficdata.TrafficDataManager
import app.alerts.ListResultCallback
import callbacks.LocationUpdateCallback
import com.bumptech.glide.e
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.livetrafficnsw.R
import connectivity.NetworkAvailable
import connectivity.NetworkUnavailable
import helpers.ActivityHelper
import helpers.NetworkConnectivityListener
import app.velrenix.map.ActivityHost
import kotlin.jvm.internal.Ref
import logging.LOG_TAG
import permissions.PendingPermissionCheck
import app.ui.BackStackChangeListener
import app.ui.BottomNavSelectionListener
import app.ui.InsetsMarginListener

class MainActivity : BaseActivity(), ActivityHost, MaintenanceManager.MaintenanceListener {

    /** Current active navigation controller. */
    var navControllerLiveData: MutableLiveData<NavController>? = null
    var activityHelper: ActivityHelper? = null

    /**
     * Tracks the one dialog on screen so repeated unavailable updates don't stack dialogs;
     * onCreate refills it from the fragment manager after recreation.
     */
    var maintenanceDialog: MaintenanceDialogFragment? = null
    /**
     * Replaced with a new instance in each onResume; onPause removes whichever instance the latest
     * onResume added.
     */
    lateinit var networkConnectivityListener: NetworkConnectivityListener

    ///MaintenanceManager.MaintenanceListener
    override fun appStatusUpdated(appStatus: AppStatus?) {
        // A null status counts as available, so a missing status always clears the dialog instead
        // of showing it.
        if(appStatus == null || appStatus.isAvailable){
            maintenanceDialog?.dismiss()
            maintenanceDialog = null
        }
        else if(maintenanceDialog == null){
            // Shown under the tag that onCreate later looks up, so the dialog restored after
            // recreation is tracked again.
            maintenanceDialog = MaintenanceDialogFragment()
            maintenanceDialog?.show(supportFragmentManager, "FullScreenDialog")
        }
    }

    /**
     * Routes the extras that SplashActivity puts on its intent: incident_id opens the traffic
     * tab's home screen with that ID, and camera_name opens the camera tab's home screen. Both are
     * checked, so an intent with both ends on the camera tab. Runs on first creation and on each
     * new intent, never after a state restore.
     */
    fun handleIntentExtras() {

        //handle incident and event details intent
        val incidentId = intent.getStringExtra("incident_id")
        if (incidentId != null) {
            val args = bundleOf("incident_id" to incidentId)
            if (!args.isEmpty) {
                binding.bottomNavigation.selectedItemId = R.id.nav_traffic
                // The map screen on the incident takes the start screen's place, so one map screen stands.
                navControllerLiveData?.value?.navigate(R.id.homeFragment, args, navOptions { popUpTo(R.id.homeFragment) { inclusive = true } })
            }
        }

        //handle camera details intent
        val cameraName = intent.getStringExtra("camera_name")
        if (cameraName != null) {
            val args = bundleOf("camera_name" to cameraName)
            if (!args.isEmpty) {
                binding.bottomNavigation.selectedItemId = R.id.nav_camera
                navControllerLiveData?.value?.navigate(R.id.cameraHomeFragment, args)
            }
        }
    }

    /**
     * Called on first creation and when restoring state; a restored screen keeps its place, so the
     * intent's extras are handled only on first creation.
     */
    fun setupBottomNavigation(restoring: Boolean = false) {
        // List order sets the tab indices: index 0, the home graph, becomes the first tab, which
        // gets the primary navigation fragment and the back-stack handling keyed on
        // firstFragmentTag.
        val navGraphIds = listOf(R.navigation.nav_home, R.navigation.nav_cameras, R.navigation.nav_more)

        // Setup the bottom navigation view with a list of navigation graphs
        val bottomNav = binding.bottomNavigation
        val fragmentManager = supportFragmentManager
        val graphIdToTag = SparseArray<String>()
        val selectedNavController = MutableLiveData<NavController>()
        // Boxed so the listener objects below share the value the loop sets.
        val firstGraphId = Ref.IntRef()

        // Attach the fragment of the selected item and detach the others
        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = "bottomNavigation#$index"
            // Tags come from the index, so after recreation the hosts the fragment manager
            // restored are reused rather than added a second time.
            var navHostFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
            if (navHostFragment == null) {
                // The intent's extras become the start destination's arguments of each new host.
                navHostFragment = NavHostFragment.create(navGraphId, intent.extras)
                fragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment, navHostFragment, fragmentTag)
                    .commitNow()
            }
            // Graph IDs are compared with the bar's selected item ID, so each menu item's ID must
            // match its graph's ID for the tab to be found.
            val graphId = navHostFragment.navController.graph.id
            if (index == 0) {
                firstGraphId.element = graphId
            }
            graphIdToTag.put(graphId, fragmentTag)
            // Only the selected graph's host stays attached; with the camera tab selected, hosts
            // #0 and #2 are detached and selectedNavController holds host #1's controller.
            if (bottomNav.selectedItemId == graphId) {
                selectedNavController.value = navHostFragment.navController
                val transaction = fragmentManager.beginTransaction().attach(navHostFragment)
                if (index == 0) {
                    transaction.setPrimaryNavigationFragment(navHostFragment)
                }
                // commitNow applies each change at once, so the later lookups by tag and the
                // listeners see the attached and detached state.
                transaction.commitNow()
            } else {
                fragmentManager.beginTransaction().detach(navHostFragment).commitNow()
            }
        }

        // Boxed so the selection listener can update the current tag, and the back-stack listener
        // sees the same values.
        val selectedItemTag = Ref.ObjectRef<String?>()
        selectedItemTag.element = graphIdToTag.get(bottomNav.selectedItemId)
        val firstFragmentTag = graphIdToTag.get(firstGraphId.element)
        val isOnFirstFragment = Ref.BooleanRef()
        isOnFirstFragment.element = selectedItemTag.element == firstFragmentTag

        bottomNav.setOnNavigationItemSelectedListener(
            BottomNavSelectionListener(fragmentManager, graphIdToTag, selectedItemTag, firstFragmentTag,
                isOnFirstFragment, selectedNavController)
        )
        bottomNav.setOnNavigationItemReselectedListener(androidx.navigation.ui.d(8, graphIdToTag, fragmentManager))

        // Let each graph handle the intent's deep link and select the matching item
        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = "bottomNavigation#$index"
            var navHostFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
            if (navHostFragment == null) {
                navHostFragment = NavHostFragment.create(navGraphId)
                fragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment, navHostFragment, fragmentTag)
                    .commitNow()
            }
            // A graph that accepts the intent's deep link takes over the selected tab, unless it
            // is already selected.
            if (navHostFragment.navController.handleDeepLink(intent)
                && bottomNav.selectedItemId != navHostFragment.navController.graph.id) {
                bottomNav.selectedItemId = navHostFragment.navController.graph.id
            }
        }

        fragmentManager.addOnBackStackChangedListener(
            BackStackChangeListener(isOnFirstFragment, fragmentManager, firstFragmentTag, bottomNav,
                firstGraphId, selectedNavController)
        )
        // A null tint list shows the item icons in their own colours instead of tinting them.
        bottomNav.itemIconTintList = null

        // Whenever the selected controller changes, setup the action bar.
        selectedNavController.observe(this) { navController ->
            setupActionBarWithNavController(navController)
        }

        // Published last, once the controller for the selected tab is set.
        navControllerLiveData = selectedNavController

        // handle intent data
        if (!restoring) handleIntentExtras()
    }

    /**
     * Hides by sliding the bar down by its own measured height and shows by sliding it back to
     * zero, with the hide faster (175 ms) than the show (225 ms); clearAnimation drops a running
     * slide first.
     */
    override fun setBottomNavVisible(visible: Boolean){
        // Before the bar's first layout this is 0, so a hide then moves nothing.
        val height = binding.bottomNavigation.measuredHeight

        binding.bottomNavigation.apply {
            clearAnimation()
            if(visible) {
                animate()
                    .translationY(0f)
                    .setDuration(225L)
                    .setInterpolator(DecelerateInterpolator())
            } else {
                animate()
                    .translationY(height.toFloat())
                    .setDuration(175L)
                    .setInterpolator(DecelerateInterpolator())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is drawn edge to edge from the start.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // A recreated screen gets back the dialog that the fragment manager restored.
        maintenanceDialog = supportFragmentManager.findFragmentByTag("FullScreenDialog") as MaintenanceDialogFragment?
        overridePendingTransition(0,0)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, InsetsMarginListener(0, false))

        setSupportActionBar(binding.toolbar)

        // On recreation the tabs are built in onRestoreInstanceState instead, which runs after the
        // bottom bar restores its selected item.
        if(savedInstanceState == null) {
            setupBottomNavigation()
        }

        activityHelper = ActivityHelper(this)
        
        // Registered in onCreate, as result launchers must be registered before the activity
        // starts; the grant or refusal is not acted on.
        val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()){
            //we don't perform anything in this case
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33; when a rationale is due,
        // the code logs and does not prompt.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if(PermissionChecker.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                    Log.i(LOG_TAG, "Should show notifications permission rationale")
                } else {
                    requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        Log.e("MainActivity", "_PUSH_NOT_ " + "firebase messaging add onCompleteListener ")

        // Listen for maintenance changes
        MaintenanceManager.addListener(this)

        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(androidx.constraintlayout.core.state.a_2(this, 9))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with addListener in onCreate: a destroyed (e.g. recreated) screen must not be told
        // the status, or it would try to show the dialog on its dead fragment manager.
        MaintenanceManager.removeListener(this)
    }

    override fun onNewIntent(intent: Intent){
        super.onNewIntent(intent)
        Log.e("MainActivity", "_PUSH_NOT_ " + "onNewIntent ")
        // Stored first so handleIntentExtras reads the new intent's extras and not those of the
        // one that started the activity.
        setIntent(intent)
        handleIntentExtras()
    }

    override fun onPause() {
        super.onPause()

        // Stop listening for network changes
        val networkService = e.i
        // The listener set changes first, and the service's callback is refreshed after it.
        networkService.connectivityListeners.remove(networkConnectivityListener)
        networkService.updateNetworkCallback()

        //stop polling
        TrafficDataManager.stopPolling()

        //stop maintenance checks
        MaintenanceManager.stop()

        // Clear driver alert location listener.
        val driverAlertService = e.k
        // Stops playback and running state and drops queued handler messages, so nothing from the
        // alert service keeps running while paused.
        driverAlertService.alertPlayer.stop()
        driverAlertService.isRunning = false
        driverAlertService.locationListener = null
        driverAlertService.handler.removeCallbacksAndMessages(null)

        //remove pending location request.
        e.e_2.removePendingLocationRequest()
    }

    /**
     * The stored permission check runs once and is cleared, so a later permission result doesn't
     * run it again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (e.e_2.checkPermissionPendingCallback as PendingPermissionCheck?)?.onPermissionResult()
        e.e_2.checkPermissionPendingCallback = null
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Now that BottomNavigationBar has restored its instance state
        // and its selectedItemId, we can proceed with setting up the
        // BottomNavigationBar with Navigation
        setupBottomNavigation(true)
    }

    override fun onResume() {
        super.onResume()
        // Refresh all current traffic data.
        TrafficDataManager.startPolling()

        //remove pending location request.
        val locationManager = e.e_2
        // Cleared before a new callback is set, so only the request from this resume stays
        // pending.
        locationManager.removePendingLocationRequest()

        //request foreground location updates
        val request = LocationRequest().apply {
            // Both intervals are 15 s, so updates arrive no more often than every 15 s at balanced
            // power accuracy.
            interval = 15_000L
            fastestInterval = 15_000L
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        // A new callback is stored on every resume, even when permission is missing and no updates
        // are requested.
        locationManager.locationRequestCallback = LocationUpdateCallback(locationManager, 1)
        if (locationManager.hasLocationPermission()) {
            Log.v("d", "request location updates")
            locationManager.fusedLocationClient.requestLocationUpdates(
                request,
                locationManager.locationRequestCallback as LocationCallback,
                Looper.myLooper()
            )
        }

        // Fetch the emergency banner
        CommandDispatcher.getInstance().dispatchAsync(GetEmergencyBannerCommand(BaseStoreAction.getNextActionId(), ListResultCallback(e.o, 0)))

        //fetch app status
        MaintenanceManager.start()

        //handle network status
        val listener = NetworkConnectivityListener(this)
        networkConnectivityListener = listener

        // The new listener gets the current state at once: with no active network,
        // getNetworkCapabilities returns null and the listener receives NetworkUnavailable.
        val networkService = e.i
        networkService.connectivityListeners.add(listener)
        val connectivityManager = networkService.connectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        listener.networkStatusChange(
            if (networkCapabilities != null) NetworkAvailable(networkCapabilities) else NetworkUnavailable()
        )
        networkService.updateNetworkCallback()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false while no tab's controller has been published yet.
        return navControllerLiveData?.value?.navigateUp() ?: false
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
