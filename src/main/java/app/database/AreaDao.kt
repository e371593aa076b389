/*
 * Reads and writes saved routes with raw SQL on a Room database. Loading walks every route row,
 * builds its three optional locations, then fetches the single data row with the same routeId, all
 * inside one transaction. Renames, notification-id updates and deletes go through shared prepared
 * statements run by the execute extension. A LogService instance turns stored strings into
 * lat-lngs, lists, sets and bounds.
 */
package app.database

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import au.gov.pelvedex.velrenix.database.model.RouteAndRouteData
import au.gov.pelvedex.velrenix.database.model.SavedRouteDataDB
import au.gov.pelvedex.velrenix.database.model.SavedRouteViewModelDB
import au.gov.pelvedex.velrenix.trips.model.LocationViewModel
import converters.LogService

/**
 * Room DAO of LTDatabase for saved routes and their route data (hand-kept, like LTDatabase_Impl):
 * the insert adapters are used by androidx.room.e kind 3, the rest by TripRepository and TripRemovalAction.
 */
class AreaDao(@JvmField val db: RoomDatabase) {

    /**
     * Both adapters share this DAO and database and differ only by kind, 1 or 2.
     */
    @JvmField val savedRouteAdapter = SavedModelInsertionAdapter(this, db, 1)
    @JvmField val routeDataAdapter = SavedModelInsertionAdapter(this, db, 2)
    /**
     * Kept for reuse; execute acquires and releases the statement on every call.
     */
    private val deleteRoute = NotificationQueryStatement(db, 2)
    private val updateNotificationId = NotificationQueryStatement(db, 3)
    private val updateRouteName = NotificationQueryStatement(db, 4)
    private val converters = LogService()

    fun loadRoutesFromDB(): List<RouteAndRouteData> {
        // Fails fast if a suspending transaction is active on this thread, because this read
        // blocks.
        db.assertNotSuspendingTransaction()
        // The route rows and their data rows are read in one transaction, as Room does for a @Relation.
        db.beginTransaction()
        try {
            val list = ArrayList<RouteAndRouteData>()
            db.query(SimpleSQLiteQuery("SELECT * FROM SavedRouteViewModelDB")).use { cursor ->
                while (cursor.moveToNext()) {
                    val route = SavedRouteViewModelDB(
                        location(cursor, "start"),
                        location(cursor, "end"),
                        location(cursor, "waypoint"),
                        cursor.getInt(cursor.getColumnIndexOrThrow("isTollAvoided")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("isHighwayAvoided")) != 0,
                        cursor.getString(cursor.getColumnIndexOrThrow("notificationId")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("routeId"))
                    )
                    // A route with no data row is skipped, so the list can be shorter than the
                    // route table.
                    val routeData = loadRouteData(route.routeId) ?: continue
                    list.add(RouteAndRouteData(route, routeData))
                }
            }
            // Reached only when every row was read. An exception skips it, and endTransaction then
            // rolls back.
            db.setTransactionSuccessful()
            return list
        } finally {
            db.endTransaction()
        }
    }

    private fun location(cursor: Cursor, prefix: String): LocationViewModel? {
        val text = cursor.getString(cursor.getColumnIndexOrThrow(prefix + "displayText"))
        val latLng = cursor.getString(cursor.getColumnIndexOrThrow(prefix + "latLng"))
        // If both columns are null, no location was stored. If only the text is null, the location
        // still exists, with empty text.
        if (text == null && latLng == null) return null
        // The lat-lng string goes to the converter even when it is null, so the converter decides
        // what a missing point becomes.
        return LocationViewModel(text ?: "", converters.toLatLng(latLng))
    }

    private fun loadRouteData(routeId: Long): SavedRouteDataDB? {
        db.query(SimpleSQLiteQuery("SELECT * FROM SavedRouteDataDB WHERE routeId = ?", arrayOf<Any?>(routeId))).use { cursor ->
            if (!cursor.moveToFirst()) return null
            return SavedRouteDataDB(
                cursor.getString(cursor.getColumnIndexOrThrow("routeName")),
                cursor.getString(cursor.getColumnIndexOrThrow("routeDataId")),
                cursor.getString(cursor.getColumnIndexOrThrow("summary")),
                cursor.getString(cursor.getColumnIndexOrThrow("arrivalTime")),
                converters.toList(cursor.getString(cursor.getColumnIndexOrThrow("encodedRoute"))),
                converters.toSet(cursor.getString(cursor.getColumnIndexOrThrow("geoHashSet"))),
                converters.toBounds(cursor.getString(cursor.getColumnIndexOrThrow("boundsNorthEast"))),
                converters.toBounds(cursor.getString(cursor.getColumnIndexOrThrow("boundsSouthWest"))),
                cursor.getLong(cursor.getColumnIndexOrThrow("routeId"))
            )
        }
    }

    fun updateRouteTable(routeId: Long, routeName: String?) {
        db.execute(updateRouteName) {
            // A null name is bound as SQL NULL, because bindString rejects null. Indexes start at
            // 1.
            if (routeName == null) bindNull(1) else bindString(1, routeName)
            bindLong(2, routeId)
        }
    }

    fun updateSavedRoute(routeId: Long, notificationId: String) {
        db.execute(updateNotificationId) {
            bindString(1, notificationId)
            bindLong(2, routeId)
        }
    }

    /** Deletes the saved route; its route data row goes with it (ON DELETE CASCADE). */
    fun deleteAreaNotification(routeId: Long) {
        db.execute(deleteRoute) {
            bindLong(1, routeId)
        }
    }

}

/** Runs one update or delete statement of the saved trips and areas in a transaction. */
internal fun RoomDatabase.execute(query: NotificationQueryStatement, bind: androidx.sqlite.db.SupportSQLiteStatement.() -> Unit) {
    assertNotSuspendingTransaction()
    // The statement is taken from the holder and bound before the transaction opens.
    val statement = query.acquire()
    statement.bind()
    beginTransaction()
    try {
        // The call returns the count of changed rows, which is discarded here.
        statement.executeUpdateDelete()
        setTransactionSuccessful()
    } finally {
        // Commits only if the transaction was marked successful, then returns the statement to its
        // holder, even when the update threw.
        endTransaction()
        query.release(statement)
    }
}
