/*
 * Bundles three captured values and a selector o into a Runnable whose run dispatches on o.
 * Selectors 0 to 2 forward the captures to static helpers on QueryInterceptorDatabase and
 * OverlayHolderManager. Selector 3 saves a route: it inserts a SavedRouteViewModelDB row, stores a
 * copy of the route model carrying the returned id in the ref and at the front of the repository's
 * routes, then inserts the linked SavedRouteDataDB row. Selector 4 passes a key and value on with
 * error handling, and any other selector runs handleIntent and then completes a
 * TaskCompletionSource.
 */
package androidx.room

import android.content.Intent
import android.util.Log
import au.com.pelrilix.overlay.HideMethod
import au.com.pelrilix.overlay.OverlayHolder
import au.com.pelrilix.overlay.OverlayHolderManager
import au.gov.pelvedex.velrenix.database.model.SavedRouteDataDB
import au.gov.pelvedex.velrenix.database.model.SavedRouteViewModelDB
import au.gov.pelvedex.velrenix.trips.model.RouteViewModel
import b1.c
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import app.database.SavedModelInsertionAdapter
import kotlin.jvm.internal.Ref
import app.velrenix.map.RouteData
import app.network.callback.TripRepository
import v4.p_2

/**
 * Each branch casts p, q and r to the types it needs, so the creator must pair the selector with
 * matching captures.
 */
class e(@JvmField val p: Any?, @JvmField val q: Any?, @JvmField val r: Any?, @JvmField val o: Int) : Runnable {
    override fun run() {
        when (o) {
            0 -> QueryInterceptorDatabase.m(p as QueryInterceptorDatabase, q as String, r as Array<Any?>)

            1 -> QueryInterceptorDatabase.e(p as QueryInterceptorDatabase, q as String, r as List<*>)

            2 -> OverlayHolderManager.hideHolder(p as OverlayHolderManager, q as OverlayHolder, r as HideMethod)

            3 -> {
                val repository = p as TripRepository
                // The model is read through this ref and replaced in it below, so any holder of
                // the same ref sees the copy with the new id.
                val routeRef = q as Ref.ObjectRef<Any?>
                val routeData = r as RouteData
                val database = repository.database
                val areaDao = database.routeDao()
                val routeModel = routeRef.element as RouteViewModel

                val savedRouteDb = SavedRouteViewModelDB(
                    startLocation = routeModel.startLocation,
                    endLocation = routeModel.endLocation,
                    wayPoint = routeModel.wayPoint,
                    isTollAvoided = routeModel.isTollAvoided,
                    isHighwayAvoided = routeModel.isHighwayAvoided,
                )

                val roomDatabase = areaDao.db as RoomDatabase
                // beginTransaction and endTransaction must pair, hence the finally; if the insert
                // throws, setTransactionSuccessful is skipped and the insert is rolled back.
                roomDatabase.assertNotSuspendingTransaction()
                roomDatabase.beginTransaction()
                val insId = try {
                    // The returned row id becomes routeId for both the model copy and the route
                    // data row.
                    val id = (areaDao.savedRouteAdapter as SavedModelInsertionAdapter).insertAndReturnId(savedRouteDb)
                    roomDatabase.setTransactionSuccessful()
                    id
                } finally {
                    roomDatabase.endTransaction()
                }
                val routeViewModel = (routeRef.element as RouteViewModel).copy(
                    routeId = insId
                )
                routeRef.element = routeViewModel

                val model = routeRef.element as RouteViewModel
                // Index 0 puts the newest saved route first in repository.routes.
                repository.routes.add(0, model)

                val routeDao = database.routeDao()
                // routeId links this row to the route row inserted above, which is why the
                // two inserts run in this order.
                val routeDataDb = SavedRouteDataDB(
                    routeName = routeData.routeName,
                    routeDataId = routeData.id,
                    summary = routeData.summary,
                    arrivalTime = routeData.arrivalTime,
                    encodedRoute = routeData.encodedRoute.map { it.encodedPath },
                    geoHashSet = routeData.geoHashSet,
                    boundsNorthEast = routeData.bounds.northeast,
                    boundsSouthWest = routeData.bounds.southwest,
                    routeId = insId,
                )

                // This insert runs in its own transaction, after the first one has already ended.
                val routeDatabase = routeDao.db as RoomDatabase
                routeDatabase.assertNotSuspendingTransaction()
                routeDatabase.beginTransaction()
                try {
                    (routeDao.routeDataAdapter as SavedModelInsertionAdapter).insert(routeDataDb)
                    routeDatabase.setTransactionSuccessful()
                } finally {
                    routeDatabase.endTransaction()
                }
            }

            4 -> {
                val crashlyticsCore = p as p_2
                val key = q as String
                val value = r as String
                val controller = crashlyticsCore.g
                try {
                    (controller.d_2.s as c).j(key, value)
                } catch (exception: IllegalArgumentException) {
                    val activity = controller.a
                    // The exception is logged and dropped when controller.a is null or bit value 2
                    // of its applicationInfo.flags is clear; otherwise it is rethrown out of run.
                    if (activity == null || (activity.applicationInfo.flags and 2) == 0) {
                        Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                    } else {
                        throw exception
                    }
                }
            }

            else /* 5 */ -> {
                val enhancedIntentService = p as EnhancedIntentService
                val intent = q as Intent
                val completer = r as TaskCompletionSource<Void?>
                val logTag = "EnhancedIntentService"
                try {
                    enhancedIntentService.handleIntent(intent)
                } finally {
                    // setResult sits in finally so the task completes even when handleIntent
                    // throws; that exception still leaves run afterwards.
                    completer.setResult(null)
                }
            }
        }
    }
}
