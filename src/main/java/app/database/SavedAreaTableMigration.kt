/*
 * Room migration that creates the SavedAreaViewModelDB table if it is absent, with the columns
 * loadAreasFromDB reads and the saved-area insert binds; an existing table is left as is.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SavedAreaTableMigration(start: Int, end: Int) : Migration(start, end) {

	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("CREATE TABLE IF NOT EXISTS " +
				"`SavedAreaViewModelDB` (" +
					"`radius` INTEGER NOT NULL, " +
					"`centreLatLng` TEXT, " +
					"`areaDisplayText` TEXT NOT NULL, " +
					"`areaName` TEXT NOT NULL, " +
					"`notificationId` TEXT NOT NULL, " +
					"`areaId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")

	}

}
