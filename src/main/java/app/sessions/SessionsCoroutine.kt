/*
 * Packs nine suspend routines into one function object, with the routine chosen by `kind` at
 * construction and `first`/`second` holding the objects that routine casts and works on. The
 * routines parse a fetched settings JSON and hand the result on, guard a preferences DataStore
 * edit against nesting, forward flow values, reload a saved-trips adapter, register a
 * background-state listener after checking subscribers and an enable flag, and update session data
 * when the app comes to the foreground. Each caller must pair `kind` with `first`/`second` of the
 * types that routine casts to, or the cast throws when invoked.
 */
package app.sessions

import a6.c
import android.location.Location
import android.util.Log
import androidx.datastore.preferences.core.edit
import au.gov.pelvedex.velrenix.trips.SavedTripsView
import app.sessions.f
import app.sessions.m_2
import f7.c0_2
import f7.f0_2
import h7.s_2
import listeners.BackgroundStateListener
import location.LocationHandler
import org.json.JSONException
import org.json.JSONObject
import storage.JavaDataStorage
import z5.c1_2
import z5.e0_2
import z5.m0_2
import z5.n_2
import z5.o0_2
import z5.u0_2
import z5.v0_2
import z5.x0_2

class SessionsCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any?
{
    /**
     * Leaves `first` null, so it suits only kinds whose routine reads `second` alone (0, 2, 3, 4,
     * 6); kinds 1, 5, 7 and the default cast `first` and would throw on null.
     */
    constructor(second: Any?, kind: Int) : this(null, second, kind)

    override suspend fun invoke(input: Any?): Any? {
        // Any `kind` outside 0 to 7, such as 8 or -1, falls through to the foreground update.
        return when (kind) {
            0 -> fetchRemoteSettingsInvoke(input as JSONObject)
            1 -> updateDataStoreCoroutine()
            2 -> assignLocationInvoke(input as s_2)
            3 -> assignExceptionInvoke(input as i7.i_2)
            4 -> parseLocationCoroutine(input)
            5 -> parseSessionStartInvoke()
            6 -> fetchAllTrips()
            7 -> checkLifecycleSubscribers()
            else -> updateOnForeground()
        }
    }
    /**
     * Each key under app_quality is optional and stays null when absent; if a JSONException is
     * thrown part way, values already read are kept and later ones stay null.
     */
    private suspend fun fetchRemoteSettingsInvoke(res: JSONObject): Any? {
        val settingsFetcher = second as f
        var sessionsEnabled: Boolean? = null
        var samplingRate: Double? = null
        var sessionTimeoutSeconds: Int? = null
        var cacheDuration: Int? = null
        Log.d("FirebaseSessions", "Fetched settings: $res")
        if (res.has("app_quality")) {
            val remoteSettings = res["app_quality"] as JSONObject
            try {
                sessionsEnabled = if (remoteSettings.has("sessions_enabled")) remoteSettings["sessions_enabled"] as Boolean else null
                samplingRate = if (remoteSettings.has("sampling_rate")) remoteSettings["sampling_rate"] as Double else null
                sessionTimeoutSeconds = if (remoteSettings.has("session_timeout_seconds")) remoteSettings["session_timeout_seconds"] as Int else null
                if (remoteSettings.has("cache_duration")) {
                    cacheDuration = remoteSettings["cache_duration"] as Int
                }
            } catch (e: JSONException) {
                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
            }
        }
        // A missing cache_duration falls back to `f.g`, while the other three fields may reach
        // `m_2` as null.
        val settings = m_2(sessionsEnabled, samplingRate, sessionTimeoutSeconds, cacheDuration ?: f.g, (settingsFetcher.a as c1_2).a().c)
        settingsFetcher.e.c(settings)
        return Unit
    }

    private suspend fun updateDataStoreCoroutine(): Any? {
        val storage = first as JavaDataStorage
        val editing = storage.editing
        // Nested edits on the same thread would deadlock
        if (editing.get() == true) {
            throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
        }
        // The flag is set before the edit and cleared in `finally`, so it resets even when the
        // edit throws or the coroutine is cancelled.
        editing.set(true)
        return try {
            // This suspends until the DataStore edit completes; the edit lambda `second` is
            // wrapped in `v0_2` together with the tag 2.
            storage.dataStore.edit(v0_2(second as Function1<*, *>, null, 2))
        } finally {
            editing.set(false)
        }
    }

    private suspend fun assignLocationInvoke(producerScope: s_2): Any? {
        val obj = (second as j7.e)

        obj.a(producerScope)
        return Unit
    }

    private suspend fun assignExceptionInvoke(flowCollector: i7.i_2): Any? {
        val obj = (second as j7.g_2)

        // This suspends for as long as `obj.r` keeps emitting into the given collector.
        obj.r.collect(flowCollector)
        return Unit
    }

    private suspend fun parseLocationCoroutine(input: Any?): Any? {
        val obj = (second as i7.i_2)

        // The value is passed through unchanged, so the caller's input type must match what the
        // collector accepts.
        obj.emit(input)
        return Unit
    }

    private suspend fun parseSessionStartInvoke(): Any? {
        // The handler and the location both come from the constructor; the invocation input is
        // ignored.
        return LocationHandler.handleLocation(first as LocationHandler, second as Location)
    }

    private suspend fun fetchAllTrips(): Any? {
        val view = second as SavedTripsView
        val adapter = view.savedTripsAdapter
        if (adapter != null) {
            // The list is reloaded only when an adapter exists, and the safe call below likewise
            // skips the refresh when it is null.
            adapter.savedList = view.savedTripsRepository.loadSavedTrips()
        }
        view.savedTripsAdapter?.notifyDataSetChanged()
        return Unit
    }

    private suspend fun checkLifecycleSubscribers(): Any? {
        val eventController = (first as n_2)
        val dependencies = eventController.b
        val installations = c.a.b()
        val subscribersMap = installations as Map<*, v4.i_2>

        // Stop when no subscriber reports itself enabled
        if (subscribersMap.values.all { !it.a.c() }) {
            Log.d(
                "FirebaseSessions",
                "No Sessions subscribers. Not listening to lifecycle events."
            )
            return Unit
        }

        dependencies.b()
        // The first non-null of the two settings wins, and it defaults to true when both are null;
        // for example null then false gives false and stops registration.
        val sdkEnabled = dependencies.a.a() ?: dependencies.b.a() ?: true
        if (!sdkEnabled) {
            Log.d(
                "FirebaseSessions",
                "Sessions SDK disabled. Not listening to lifecycle events."
            )
            return Unit
        }

        // Register a background state listener on the app
        val activityCallback = BackgroundStateListener(19)
        val app = eventController.a
        // `app.a()` is called before the listener is added to `app.j`.
        app.a()
        app.j.add(activityCallback)
        return Unit

    }
    private suspend fun updateOnForeground(): Any? {
        val appInfo = (second as e0_2)
        val sessionCoordinator = (first as x0_2)
        try {
            // Only when this update throws does the block below run; a successful update skips
            // session regeneration entirely.
            sessionCoordinator.e.updateData(v0_2(sessionCoordinator, null, 1))
        } catch (e: Exception) {
            // Log the failure instead of rethrowing
            Log.d(
                "FirebaseSessions",
                "App foregrounded, failed to update data. Message: ${e.message}"
            )
            // When `d(appInfo)` holds, new session details replace `h` through `e0_2.a` with tag
            // 4, `m0_2` is launched on a scope built from `publisher.e`, and the session id is
            // reported with FALLBACK.
            if (sessionCoordinator.d(appInfo)) {
                val nextSessionDetails = sessionCoordinator.b.a(appInfo.a)
                sessionCoordinator.h = e0_2.a(appInfo, nextSessionDetails, null, null, 4)
                val publisher = (sessionCoordinator.c_2 as o0_2)
                val bgCoroutine = m0_2(publisher, nextSessionDetails, null)
                f0_2.g(c0_2.a(publisher.e), null, bgCoroutine, 3)
                x0_2.a(sessionCoordinator, nextSessionDetails.a, u0_2.FALLBACK)
            }
        }
        return Unit
    }
}
