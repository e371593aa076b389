/*
 * Fills Room insert statements for three saved entities, with kind choosing the entity: 0 for
 * saved areas, 1 for saved routes and anything else for route data. createQuery supplies the SQL
 * and bind writes one entity's fields into its placeholders, so each bind index must match the
 * position of its column in the matching query. Nullable fields bind SQL NULL, and booleans bind
 * as 1 or 0.
 */
package app.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import au.com.pelrilix.laframework.util.json.JacksonResponseMapper
import au.gov.pelvedex.velrenix.database.model.SavedAreaViewModelDB
import au.gov.pelvedex.velrenix.database.model.SavedRouteDataDB
import au.gov.pelvedex.velrenix.database.model.SavedRouteViewModelDB
import converters.LL

class SavedModelInsertionAdapter(owner: Any, database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database){


	override fun bind(statement: SupportSQLiteStatement, entity: Any) {
		when(kind) {
			0 -> statement.run {
				val savedAreaDb = (entity as SavedAreaViewModelDB)
				savedAreaDb.let {
					bindLong(1, it.radius.toLong())

					val centreLatLng = it.centreLatLng?.let { latLng -> LL.fromLatLng(latLng) }
					if (centreLatLng == null) bindNull(2)
					else bindString(2, centreLatLng)
					bindString(3, it.areaDisplayText)
					bindString(4, it.areaName)
					bindString(5, it.notificationId)
					bindLong(6, it.areaId.toLong())
				}
			}
			1 -> statement.run {
				val savedRouteDb = (entity as SavedRouteViewModelDB)
				savedRouteDb.let {
					bindLong(1, if (it.isTollAvoided) 1 else 0)
					bindLong(2, if (it.isHighwayAvoided) 1 else 0)
					bindString(3, it.notificationId)
					bindLong(4, it.routeId.toLong())

					// Bind indexes follow the query's column list, not this code's order: start is
					// 5–6, end is 7–8 and waypoint is 9–10. A missing location nulls both its text
					// and coordinate columns.
					val startLocation = it.startLocation
					startLocation?.let {
						bindString(5, it.displayText)
						val latLng = it.latLng?.let { location -> LL.fromLatLng(location) }
						if (latLng == null) {
							bindNull(6)
						} else bindString(6, latLng)
					} ?: run {
						bindNull(5)
						bindNull(6)
					}
					val wayPoint = it.wayPoint
					wayPoint?.let {
						bindString(9, it.displayText)
						it.latLng?.let { LL.fromLatLng(it) }?.let {
							bindString(10, it)
						} ?: run {
							bindNull(10)
						}
					} ?: run {
						bindNull(9)
						bindNull(10)
					}
					val endLocation = it.endLocation
					endLocation?.let {
						bindString(7, it.displayText)
						it.latLng?.let { LL.fromLatLng(it) }?.let {
							bindString(8, it)
						} ?: run {
							bindNull(8)
						}
					} ?: run {
						bindNull(7)
						bindNull(8)
					}
				}
			}
			else -> statement.run {
				val savedRouteDataBDb = (entity as SavedRouteDataDB)
				savedRouteDataBDb.let {
					it.routeName?.let {
						bindString(1, it)
					} ?: run {
						bindNull(1)
					}
					bindString(2, it.routeDataId)
					bindString(3, it.summary)
					it.arrivalTime?.let {
						bindString(4, it)
					} ?: run {
						bindNull(4)
					}
					// encodedRoute and geoHashSet are stored as JSON text from the shared
					// JacksonResponseMapper, and the bounds are passed through LL.fromBounds.
					bindString(5, JacksonResponseMapper.getInstance().mapToJson(it.encodedRoute))
					bindString(6, JacksonResponseMapper.getInstance().mapToJson(it.geoHashSet))
					bindString(7, LL.fromBounds(it.boundsNorthEast))
					bindString(8, LL.fromBounds(it.boundsSouthWest))
					bindLong(9, it.routeId.toLong())
				}
			}
		}
	}

	/**
	 * All three queries use INSERT OR ABORT, so a constraint clash fails the insert. The area and
	 * route queries wrap their id in nullif(?, 0), so a 0 lets SQLite assign an autoincrement id,
	 * while route data's routeId is stored as given.
	 */
	override fun createQuery(): String {
		return when(kind){
			0 -> "INSERT OR ABORT INTO `SavedAreaViewModelDB` (`radius`,`centreLatLng`,`areaDisplayText`,`areaName`,`notificationId`,`areaId`) VALUES (?,?,?,?,?,nullif(?, 0))"
			1 -> "INSERT OR ABORT INTO `SavedRouteViewModelDB` (`isTollAvoided`,`isHighwayAvoided`,`notificationId`,`routeId`,`startdisplayText`,`startlatLng`,`enddisplayText`,`endlatLng`,`waypointdisplayText`,`waypointlatLng`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)"
			else -> "INSERT OR ABORT INTO `SavedRouteDataDB` (`routeName`,`routeDataId`,`summary`,`arrivalTime`,`encodedRoute`,`geoHashSet`,`boundsNorthEast`,`boundsSouthWest`,`routeId`) VALUES (?,?,?,?,?,?,?,?,?)"
		}
	}

}
