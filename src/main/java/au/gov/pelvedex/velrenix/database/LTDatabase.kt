/*
 * Declares the Room database holding the saved route, route data and saved area tables, and
 * exposes the two DAO types through which queries on them run.
 */
package au.gov.pelvedex.velrenix.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.database.AreaDao
import app.database.DataRepository
import au.gov.pelvedex.velrenix.database.model.SavedAreaViewModelDB
import au.gov.pelvedex.velrenix.database.model.SavedRouteDataDB
import au.gov.pelvedex.velrenix.database.model.SavedRouteViewModelDB
import converters.LogService

/**
 * LogService must convert the LatLng, List and Set fields of these entities, which Room cannot
 * store natively; any entity schema change needs the version raised.
 */
@TypeConverters(LogService::class)
@Database(entities =[SavedRouteViewModelDB::class, SavedRouteDataDB::class, SavedAreaViewModelDB::class], version = 2)
abstract  class LTDatabase: RoomDatabase(){
    // AreaDao holds the saved route adapters and queries; DataRepository (kind 0) the saved area ones.
    abstract fun routeDao(): AreaDao

    abstract fun areaDao(): DataRepository

}
