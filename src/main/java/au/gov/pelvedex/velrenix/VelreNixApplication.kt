/*
 * Runs process-wide setup when the application starts: it registers a one-time startup
 * initializer, sets up the command pipeline and request headers, and stores a set of services in
 * fields of e. The preference service is built first from the shared preferences file, and later
 * blocks read e.preferenceService and e.locationManager, so this order must be kept. Stored values
 * decide which map options are on, the install identifier and which list sort applies. Lga records
 * are loaded from a bundled asset, and the app-wide night mode is chosen last.
 */
package au.gov.pelvedex.velrenix

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatDelegate
import app.analytics.AnalyticsService
import au.com.pelrilix.laframework.command.CommandCache
import au.com.pelrilix.laframework.command.CommandDispatcher
import au.com.pelrilix.laframework.network.HeaderManager
import au.com.pelrilix.laframework.network.RESTClient
import au.com.pelrilix.laframework.refreshstrategy.RefreshStrategyManager
import au.com.pelrilix.laframework.result.CommandResultProcessor
import au.com.pelrilix.laframework.store.BaseStore
import au.com.pelrilix.laframework.store.StoreDispatcher
import au.com.pelrilix.laframework.util.json.JacksonResponseMapper
import au.gov.pelvedex.velrenix.searchplaces.RecentSearchViewModel
import callbacks.AppCallbacks
import com.bumptech.glide.e
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.database.DataRepository
import display.DisplaySettings
import filter.MapOptionsSelectionsViewModel
import filter.RegionViewModel
import lga.Lga
import lga.LgaStore
import location.LocationTracker
import network.NetworkMonitor
import onboarding.OnboardingPages
import preferences.PreferenceService
import registry.StartupRegistry
import app.alerts.CrashlyticsBreadcrumbs
import app.alerts.DriverAlertManager
import app.alerts.MapServices
import services.MapStateHolder
import app.alerts.NotificationDeleter
import sorting.SortSettings
import startup.StartupGuard
import startup.StartupInitializer
import app.tasks.TaggedTask
import theme.ThemeMode
import app.network.callback.TripRepository
import java.util.UUID

open class VelreNixApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Registers the startup initializer only once per process
        if (!StartupGuard.initialized.getAndSet(true)) {
            val startupInitializer = StartupInitializer(this)
            if (StartupRegistry.initialized.get()) {
                throw IllegalStateException("Already initialized")
            }
            // compareAndSet succeeds only while the slot is still null, so an initializer placed
            // earlier makes startup throw.
            if (!StartupRegistry.initializer.compareAndSet(null, startupInitializer)) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
            }
        }
        e.c_2 = AppCallbacks(27)
        RESTClient.initSSLSocketFactory(null)
        HeaderManager.getInstance().setHeaderValue("Content-Type", "application/json")
        // The same RefreshStrategyManager singleton is registered with both the stores and the
        // dispatcher.
        BaseStore.registerRefreshStrategyListener(RefreshStrategyManager.getInstance())
        StoreDispatcher.registerRefreshStrategyListener(RefreshStrategyManager.getInstance())

        val commandResultProcessor = CommandResultProcessor(true, false)

        CommandDispatcher.getInstance().apply {
            setCommandExecutorList(listOf(CommandCache.getInstance(), RESTClient(commandResultProcessor, CrashlyticsBreadcrumbs())))
            setSessionChecker(AppCallbacks(24))
        }

        e.b = AppCallbacks(22)
        e.d = AppCallbacks(23)

        // Every field first gets an empty or default value, and mapOptions and the recent lists
        // are then overwritten from stored values; onboardingPages and dataRepository share the
        // same prefs and editor.
        e.preferenceService = PreferenceService().apply {
            prefs = getSharedPreferences("NSW_TRAFFIC", Context.MODE_PRIVATE)
            editor = prefs.edit()
            mapOptions = MapOptionsSelectionsViewModel()
            regions = RegionViewModel()
            recentLocations = arrayListOf()
            recentCameras = arrayListOf()
            jsonMapper = JacksonResponseMapper.getInstance()
            onboardingPages = OnboardingPages(prefs, editor)
            dataRepository = DataRepository(prefs, editor)

            // Each flag uses its default when the key is absent, so on a fresh install PREF_CRASH
            // and PREF_GOOGLE_TRAFFIC_FLOW start true while PREF_LIVE_TRAFFIC_CAMERA and
            // PREF_REST_AREA start false.
            mapOptions = MapOptionsSelectionsViewModel(
                prefs.getBoolean("PREF_CRASH", true),
                prefs.getBoolean("PREF_BREAKDOWN", true),
                prefs.getBoolean("PREF_GENERAL_HAZARD", true),
                prefs.getBoolean("PREF_TRAFFIC_SIGNAL", true),
                prefs.getBoolean("PREF_ROAD_WORK", true),
                prefs.getBoolean("PREF_LOW_IMPACT_ROADWORK", true),
                prefs.getBoolean("PREF_CHANGED_TRAFFIC_CONDITIONS", true),
                prefs.getBoolean("PREF_PUBLIC_EVENT", true),
                prefs.getBoolean("PREF_FIRE", true),
                prefs.getBoolean("PREF_FLOOD", true),
                prefs.getBoolean("PREF_SNOW_ICE", true),
                prefs.getBoolean("PREF_ADVERSE_WEATHER", true),
                prefs.getBoolean("PREF_GOOGLE_TRAFFIC_FLOW", true),
                prefs.getBoolean("PREF_GOOGLE_HYBRID_MAP", false),
                prefs.getBoolean("PREF_LIVE_TRAFFIC_CAMERA", false),
                prefs.getBoolean("PREF_HEAVY_SAFETY_SAFETY", false),
                prefs.getBoolean("PREF_REST_AREA", false),
                prefs.getBoolean("PREF_COUNCIL_SUPPLIED_INFO", true),
                prefs.getBoolean("PREF_INTERSTATE_INFO", false),
                prefs.getBoolean("PREF_RURAL_FIRE", true),
                prefs.getBoolean("PREF_SHOW_CLOSED_INCIDENTS", false),
                prefs.getBoolean("PREF_SHOW_FUTURE_INCIDENTS", true)
            )

            // When the key is missing, the fallback is the JSON of an empty list, so the mapper
            // gets an empty list rather than nothing.
            recentLocations = jsonMapper.mapListFromJsonSafe(prefs.getString("PREF_RECENT_LOCATION_SEARCH_LIST",
                jsonMapper.mapToJson(arrayListOf<RecentSearchViewModel>())),
                RecentSearchViewModel::class.java)

            // The camera list is stored as a bracketed, comma-separated string: for example "[12,
            // 34]" loses its spaces, then its first and last characters, and splits into "12" and
            // "34". Spaces inside items are removed as well.
            val data = prefs.getString("PREF_RECENT_CAMERA_SEARCH_LIST","").orEmpty().replace(" ", "")
            // Values of two characters or fewer, such as "[]" or a missing key, give an empty
            // list.
            recentCameras = if (data.length > 2)
                data.substring(1, data.length - 1).split(",").toCollection(ArrayList())
            else arrayListOf()
        }
        e.locationManager = LocationTracker(this)
        e.g = MapServices(this)
        e.h = AnalyticsService(this)

        val connectivityManager = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        e.i = NetworkMonitor(connectivityManager)
        e.j = TripRepository(this)
        e.k = DriverAlertManager(this)

        e.l = NotificationDeleter().apply {
            token = ""
            val token = e.preferenceService.prefs
                .getString("PREF_INSTALL_UUID", "").orEmpty()
            // An absent or empty stored value means there is no identifier yet, so a random UUID
            // is made and saved. Later launches take the else branch and reuse it.
            if (token == "") {
                val token = UUID.randomUUID().toString()
                this.token = token
                e.preferenceService.editor.putString("PREF_INSTALL_UUID", token)
                e.preferenceService.editor.apply()
            } else {
                this.token = token
            }
        }

        e.m = TaggedTask(7).apply {
            val nearbySortEnabled = e.preferenceService.prefs.getBoolean(
                "PREF_NEAREST_SORT_ENABLED",
                false
            )
            val recentlyUpdated = e.preferenceService.prefs.getBoolean(
                "PREF_RECENTLY_UPDATED_ENABLED",
                false
            )
            // The payload starts as the stored sort flags and may be replaced below.
            payload = SortSettings(nearbySortEnabled, recentlyUpdated)

            // The stored sort stays unless no sort is enabled or nearest sort lacks location access
            val fails = (
                    (nearbySortEnabled || recentlyUpdated) &&
                            (!nearbySortEnabled || e.locationManager.check())
                    )
            if (!fails) {
                // check() can be true here only when no sort was enabled. That case, and a failing
                // check with a non-null permission, both go to setDefaultPreferences.
                if (!e.locationManager.check()) {
                    if (e.locationManager.permission == null) {
                        // With no location access and a null permission, recently-updated sort
                        // replaces the payload and both flags are written back, so the next launch
                        // reads the same choice.
                        payload = SortSettings(false, true)
                        e.preferenceService.editor.apply {
                            putBoolean(
                                "PREF_NEAREST_SORT_ENABLED",
                                false
                            )
                            putBoolean("PREF_RECENTLY_UPDATED_ENABLED", true)
                                apply()
                            }
                    } else {
                        setDefaultPreferences()
                    }
                } else {
                    setDefaultPreferences()
                }
            }
        }

        e.n = LgaStore().apply {
            lgas = emptyList()
            // use closes the reader after the whole asset has been read into a string.
            val text = assets.open("AllLGAs.json")
                .bufferedReader().use { it.readText() }

            // The anonymous TypeToken subclass keeps the List<Lga> element type, which Gson needs
            // to build Lga objects rather than generic maps.
            val itemsType = object : TypeToken<List<Lga>>() {}.type
            val itemsList = Gson().fromJson<List<Lga>>(text, itemsType)
            lgas = itemsList
        }

        e.o = MapStateHolder()

        // Only DARK_MODE selects night mode; the else branch covers every other ThemeMode value.
        val themeMode = if (DisplaySettings.isDarkMode(this)) ThemeMode.DARK_MODE else ThemeMode.LIGHT_MODE
        AppCompatDelegate.setDefaultNightMode(
            when (themeMode) {
                ThemeMode.DARK_MODE -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }
}
