/*
 * Serves one of several roles chosen by the constructor and recorded in kind: a Room access object
 * for saved areas, a holder of duplicate in-flight network requests, a parent-linked scope of
 * named script values, a provider whose get() builds a session or route object, or a list of
 * followed ids from SharedPreferences. The four untyped fields hold different objects per role,
 * and methods cast them to what their role needs, so one only works on an instance from the
 * matching constructor. The request methods share one map under this object's lock, and scope
 * lookups and writes walk the auth chain upward.
 */
package app.database

import android.content.SharedPreferences
import androidx.room.RoomDatabase
import au.gov.pelvedex.velrenix.database.model.SavedAreaViewModelDB
import converters.LL
import app.tasks.TaggedTask
import au.gov.pelvedex.velrenix.database.LTDatabase
import bindings.FragmentBindingDelegate
import clock.EventClock
import com.google.android.gms.internal.measurement.ControlValue
import com.google.android.gms.internal.measurement.ScriptArray
import com.google.android.gms.internal.measurement.ScriptEvaluator
import com.google.android.gms.internal.measurement.ScriptValue
import com.google.firebase.FirebaseApp
import factories.InstanceFactory
import com.google.firebase.inject.Provider
import routes.LLRouteAPIRequest
import sessionruntime.SessionCoordinator
import sessionruntime.SessionServiceBinder
import sessions.SessionsFactory
import sessions.SessionsProvider
import settings.SessionSettings
import store.EventStore
import transport.TransportFactory
import volley.CacheDispatcher
import volley.NetworkRequestCompleteListener
import volley.Request
import volley.VolleyLog
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

class DataRepository : NetworkRequestCompleteListener, TransportFactory<Any>, SessionsFactory<Any> {
	/**
	 * Set once per constructor; get() builds a route request for 4 and a session coordinator for
	 * any other value.
	 */
	val kind: Int
	var auth: Any? = null
	var firebaseApp: Any? = null
	var authStateListeners: Any? = null
	var firebaseAuthStateListeners: Any? = null

	/**
	 * Provider role: the providers are kept as given and read on each get() call.
	 */
	constructor(auth: Provider<*>, firebaseApp: Provider<*>, authStateListeners: Provider<*>, firebaseAuthStateListeners: Provider<*>, kind: Int) {
		this.kind = kind
		this.auth = auth
		this.firebaseApp = firebaseApp
		this.authStateListeners = authStateListeners
		this.firebaseAuthStateListeners = firebaseAuthStateListeners
	}

	constructor() {
		this.kind = 3
	}

	/**
	 * Request role: auth maps cacheKey to waiting requests, authStateListeners is the dispatcher
	 * stopped on interruption, and firebaseAuthStateListeners is the queue that released requests
	 * go on.
	 */
	constructor(parent: CacheDispatcher?, tasks: BlockingQueue<Request<*>>?, reentrantLock: TaggedTask) {
		this.kind = 1
		this.auth = HashMap<String,MutableList<Request<*>>?>()
		this.firebaseApp = reentrantLock
		this.authStateListeners = parent
		this.firebaseAuthStateListeners = tasks
	}

	/**
	 * Scope role: authStateListeners holds this scope's bindings, firebaseAuthStateListeners holds
	 * names that writes here skip, and auth is the enclosing scope, null at the root.
	 */
	constructor(parent: DataRepository?, stateManager: ScriptEvaluator) {
		this.kind = 2
		this.authStateListeners = HashMap<String,ScriptValue?>()
		this.firebaseAuthStateListeners = HashMap<String,ScriptValue?>()
		this.auth = parent
		this.firebaseApp = stateManager
	}

	/**
	 * auth must hold the prefs before loadStringList runs, since it reads them from there.
	 */
	constructor(context: SharedPreferences, db: SharedPreferences.Editor) {
		this.kind = 5
		this.auth = context
		this.firebaseApp = db
		val idList = loadStringList("PREF_FOLLOWING_LIST")
		authStateListeners = idList
		// With no stored notification list, one empty string per followed id is used, so both
		// lists match in length; for example, three ids give three empty entries.
		val constListNotifa = loadStringList("PREF_FOLLOWING_NOTIFILIST").let {
			if (it.isEmpty()) {
				val size = idList.size
				val notifyList = ArrayList<String>(size)
				for (i in 0 until size) {
					notifyList.add("")
				}
				notifyList
			} else {
				it
			}
		}
		firebaseAuthStateListeners = constListNotifa
	}

	/**
	 * Saved-areas DAO role (areaDao()): firebaseApp inserts an area row, authStateListeners
	 * deletes one and firebaseAuthStateListeners sets its notification id.
	 */
	constructor(database: LTDatabase) {
		this.kind = 0
		this.auth = database
		this.firebaseApp = SavedModelInsertionAdapter(this, database,0)
		this.authStateListeners = NotificationQueryStatement(database,0)
		this.firebaseAuthStateListeners = NotificationQueryStatement(database,1)
	}

	/** Followed-incidents role: the ids of the followed incidents, in the order they were followed. */
	@Suppress("UNCHECKED_CAST")
	val pending: ArrayList<String>
		get() = authStateListeners as ArrayList<String>

	/** Scope role: the evaluator the scope was made with. */
	val secondary: Any?
		get() = firebaseApp

	/** Every saved area, in insertion order. */
	fun loadAreasFromDB(): List<SavedAreaViewModelDB> {
		val db = auth as RoomDatabase
		db.assertNotSuspendingTransaction()
		val result = ArrayList<SavedAreaViewModelDB>()
		// Columns are found by name, so a missing one throws; use closes the cursor even if a read
		// fails.
		db.query("SELECT * FROM SavedAreaViewModelDB", null).use { c ->
			while (c.moveToNext()) {
				result.add(SavedAreaViewModelDB(
					c.getInt(c.getColumnIndexOrThrow("radius")),
					LL.toLatLng(c.getString(c.getColumnIndexOrThrow("centreLatLng"))),
					c.getString(c.getColumnIndexOrThrow("areaDisplayText")),
					c.getString(c.getColumnIndexOrThrow("areaName")),
					c.getString(c.getColumnIndexOrThrow("notificationId")),
					c.getLong(c.getColumnIndexOrThrow("areaId"))
				))
			}
		}
		return result
	}

	/** Inserts the area and returns its row id; an areaId of 0 lets the database assign one. */
	fun insertSavedAreaDB(area: SavedAreaViewModelDB): Long {
		val db = auth as RoomDatabase
		db.assertNotSuspendingTransaction()
		// Marking success before endTransaction commits the insert; an exception from the adapter
		// skips the mark, so endTransaction rolls it back.
		db.beginTransaction()
		try {
			val id = (firebaseApp as SavedModelInsertionAdapter).insertAndReturnId(area)
			db.setTransactionSuccessful()
			return id
		} finally {
			db.endTransaction()
		}
	}

	/**
	 * Placeholders are 1-based: notificationId fills the first and areaId the second, matching the
	 * statement's SQL.
	 */
	fun updateSavedArea(areaId: Long, notificationId: String) {
		(auth as RoomDatabase).execute(firebaseAuthStateListeners as NotificationQueryStatement) {
			bindString(1, notificationId)
			bindLong(2, areaId)
		}
	}

	fun deleteAreaNotification(areaId: Long) {
		(auth as RoomDatabase).execute(authStateListeners as NotificationQueryStatement) {
			bindLong(1, areaId)
		}
	}

	/**
	 * Strips every space, drops the first and last characters and splits on commas, so "[a, b]"
	 * gives [a, b]; a missing key, "" or "[]" gives an empty list.
	 */
	private fun loadStringList(key: String) : ArrayList<String> {
		var json = (auth as SharedPreferences).getString(key, "")?.replace(" ","") ?: ""
		if (json.length > 2) {
			// Remove [ ] from string
			json = json.substring(1, json.length - 1)
			// Separate based on commas
			var idList = json.split(",").toMutableList()
			return idList as ArrayList<String>
		}
		return ArrayList()
	}

	/**
	 * A key in the map means a request with it is on the network, and a null value means no
	 * waiters yet. For A, B and C sharing a key: A returns false and stores null, B returns true
	 * with [B], and C returns true with [B, C]. Synchronized with releaseWaitingRequests, so the
	 * check and the update are atomic.
	 */
	@Synchronized
	fun holdIfInFlight(request: Request<*>): Boolean {
		// Get cacheKey used for holding duplicate requests
		val cacheKey = request.getCacheKey()

		// Checking if hold is needed
		if ((auth as HashMap<String, MutableList<Request<*>>?>).containsKey(cacheKey)) {
			val dupeList: MutableList<Request<*>> = (auth as HashMap<String, MutableList<Request<*>>?>)[cacheKey] ?: ArrayList()
			
			// Add request marker for debug
			request.addMarker("waiting-for-response")

			// Add dupe request to waiting list
			dupeList.add(request)
			(auth as HashMap<String, MutableList<Request<*>>?>)[cacheKey] = dupeList
			if (VolleyLog.DEBUG) {
				VolleyLog.d("Request for cacheKey=%s is in flight, putting on hold.", cacheKey)
			}
			
			// Hold request
			return true
		}

		// Mark cacheKey as in flight
		(auth as HashMap<String, MutableList<Request<*>>?>)[cacheKey] = null

		// Release waiting requests when finished
		request.setNetworkRequestCompleteListener(this)

		if (VolleyLog.DEBUG) {
			VolleyLog.d("new request, sending to network %s", cacheKey)
		}

		// Found no dupes
		return false
	}

	/**
	 * With no waiters the key is removed, so the next request with it goes to the network.
	 * Otherwise the head waiter is sent and the rest are stored back, keeping the key in flight.
	 * Continuing the example: A finishing sends B and leaves [C], B sends C and leaves [], and C
	 * removes the key.
	 */
	@Synchronized
	fun releaseWaitingRequests(request: Request<*>) {
		// Get waiting requests and send the next one to the network
		val cacheKey = request.getCacheKey()
		val waitingRequests: MutableList<Request<*>>? =
			(auth as HashMap<String, MutableList<Request<*>>?>).remove(cacheKey)
		if (waitingRequests != null && !waitingRequests.isEmpty()) {
			if (VolleyLog.DEBUG) {
				VolleyLog.v("%d waiting requests for cacheKey=%s; resend to network",
					waitingRequests.size, cacheKey)
			}
			val nextInLine = waitingRequests.removeAt(0)
			(auth as HashMap<String, MutableList<Request<*>>?>)[cacheKey] = waitingRequests
			nextInLine.setNetworkRequestCompleteListener(this)
			if (authStateListeners != null && firebaseAuthStateListeners != null) {
				try {
					(firebaseAuthStateListeners as BlockingQueue<Request<*>>).put(nextInLine)
				} catch (e: InterruptedException) {
					// Restores the thread's interrupt flag and stops the dispatcher.
					VolleyLog.e("Couldn't add request to queue. %s", e.toString())
					Thread.currentThread().interrupt()
					(authStateListeners as CacheDispatcher).quit = true
					(authStateListeners as CacheDispatcher).interrupt()
				}
			}
		}
	}

	fun transform(firebaseOptions: ScriptValue): ScriptValue {
		return (firebaseApp as ScriptEvaluator).evaluate(this, firebaseOptions)
	}

	/**
	 * Runs the elements in index order and returns the last result, or returns the first
	 * ControlValue at once; an empty array gives UNDEFINED.
	 */
	fun evaluateSequence(start: ScriptArray): ScriptValue {
		var result: ScriptValue = ScriptValue.UNDEFINED

		for (i in start.indexIterator()) {
			result = (firebaseApp as ScriptEvaluator).evaluate(this, start.valueAt(i as Int))
			if (result is ControlValue) {
				break
			}
		}

		return result
	}

	/**
	 * The child shares this evaluator and starts with no bindings, so names resolve here until the
	 * child shadows them.
	 */
	fun createChild(): DataRepository {
		return DataRepository(this, firebaseApp as ScriptEvaluator)
	}

	/**
	 * Checks this scope, then each enclosing one up to the root.
	 */
	fun hasKey(key: String): Boolean {
		return if ((authStateListeners as HashMap<String, ScriptValue?>).containsKey(key)) {
			true
		} else {
			if (auth != null) {
				(auth as DataRepository).hasKey(key)
			} else false
		}
	}

	/**
	 * Reads fresh values from the stored providers on every call and builds a new object each
	 * time.
	 */
	override fun get(): Any {
		return when (kind) {
			4 -> {
				val executor = (auth as Provider<*>).get() as Executor
				val eventStore = (firebaseApp as Provider<*>).get() as EventStore
				val delegate = (authStateListeners as FragmentBindingDelegate).get() as FragmentBindingDelegate
				val clock = (firebaseAuthStateListeners as Provider<*>).get() as EventClock
				LLRouteAPIRequest(executor, eventStore, delegate, clock, 3)
			}
			else -> {
				val components = (auth as InstanceFactory).instance as FirebaseApp
				val settings = (firebaseApp as Provider<*>).get() as SessionSettings
				val context = (authStateListeners as Provider<*>).get() as CoroutineContext
				val binder = (firebaseAuthStateListeners as SessionsProvider).get() as SessionServiceBinder
				SessionCoordinator(components, settings, context, binder)
			}
		}
	}

	/**
	 * Writes to the nearest scope that binds name: here if this scope binds it or no enclosing one
	 * does, else the parent repeats the test. A name in the handling scope's second map is
	 * skipped, and null removes the binding.
	 */
	fun putValue(name: String, result: ScriptValue?) {
		if ((authStateListeners as HashMap<String, ScriptValue>).containsKey(name) || auth == null || !(auth as DataRepository).hasKey(name)) {
			if ((firebaseAuthStateListeners as HashMap<String, ScriptValue?>).containsKey(name)) {
				return
			}
			if (result == null) {
				(authStateListeners as HashMap<String, ScriptValue>).remove(name)
				return
			}
			(authStateListeners as HashMap<String, ScriptValue?>).put(name, result)
		} else {
			(auth as DataRepository).putValue(name, result)
		}
	}

	/**
	 * Like putValue but confined to this scope, so a new binding shadows any outer one.
	 */
	fun putLocal(name: String, result: ScriptValue?) {
		if ((firebaseAuthStateListeners as HashMap<String, ScriptValue?>).containsKey(name)) {
			return
		}
		if (result == null) {
			(authStateListeners as HashMap<String, ScriptValue>).remove(name)
			return
		}
		(authStateListeners as HashMap<String, ScriptValue?>).put(name, result)
	}

	/**
	 * Returns the nearest binding up the chain; an unbound name at the root throws
	 * IllegalArgumentException.
	 */
	fun resolveValue(name: String): ScriptValue? {
		return if (!(authStateListeners as HashMap<String, ScriptValue?>).containsKey(name)) {
			val parent = auth as DataRepository? ?:
			throw IllegalArgumentException(name + " is not defined")
			parent.resolveValue(name)
		} else {
			(authStateListeners as HashMap<String, ScriptValue?>)[name]
		}
	}
}
