/*
 * Room open-helper delegate for a three-table schema: saved routes, their route data and saved
 * areas. Room calls createAllTables for a fresh file, dropAllTables on a destructive migration,
 * onOpen on each open and onValidateSchema after migrating, to compare the live schema with the
 * expected one. Each lifecycle step runs its own SQL first and then forwards to the callbacks
 * registered on the owning database, which it reads through static accessors.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import au.gov.pelvedex.velrenix.database.LTDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class VelreNixDatabaseCallback extends RoomOpenHelper.Delegate {

    public final LTDatabase_Impl database;

    /**
     * Every statement uses IF NOT EXISTS, so running this against a file that already has these
     * tables leaves them unchanged.
     */
    public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedRouteViewModelDB` (`isTollAvoided` INTEGER NOT NULL, `isHighwayAvoided` INTEGER NOT NULL, `notificationId` TEXT NOT NULL, `routeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startdisplayText` TEXT, `startlatLng` TEXT, `enddisplayText` TEXT, `endlatLng` TEXT, `waypointdisplayText` TEXT, `waypointlatLng` TEXT)");
        // Route data rows point at a saved route. ON DELETE CASCADE removes them when their route
        // row is deleted, and because the key is deferred it is checked at commit, not per
        // statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedRouteDataDB` (`routeName` TEXT, `routeDataId` TEXT NOT NULL, `summary` TEXT NOT NULL, `arrivalTime` TEXT, `encodedRoute` TEXT NOT NULL, `geoHashSet` TEXT NOT NULL, `boundsNorthEast` TEXT NOT NULL, `boundsSouthWest` TEXT NOT NULL, `routeId` INTEGER NOT NULL, PRIMARY KEY(`routeDataId`), FOREIGN KEY(`routeId`) REFERENCES `SavedRouteViewModelDB`(`routeId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // Indexes the foreign-key column so cascades and lookups by routeId do not scan the whole
        // table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavedRouteDataDB_routeId` ON `SavedRouteDataDB` (`routeId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedAreaViewModelDB` (`radius` INTEGER NOT NULL, `centreLatLng` TEXT, `areaDisplayText` TEXT NOT NULL, `areaName` TEXT NOT NULL, `notificationId` TEXT NOT NULL, `areaId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in row 42 of Room's master table; Room compares it with
        // the compiled schema on later opens to detect a mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66de77fe775b92a79f08fd5cfe708db0')");
    }

    /**
     * The drops run before the callbacks, so destructive-migration callbacks see a database with
     * these tables already gone.
     */
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SavedRouteViewModelDB`");
        _db.execSQL("DROP TABLE IF EXISTS `SavedRouteDataDB`");
        _db.execSQL("DROP TABLE IF EXISTS `SavedAreaViewModelDB`");

        // A null list means no callbacks are registered, and the loop is skipped.
        List _list = LTDatabase_Impl.getCallbacksForDrop(database);
        if (_list != null) {
            Iterator iterator = _list.iterator();
            while(iterator.hasNext()) {
                ((RoomDatabase.Callback)iterator.next()).onDestructiveMigration(_db);
            }
        }
    }


    /**
     * Runs only the registered create callbacks, since the tables themselves come from
     * createAllTables.
     */
    public void onCreate(SupportSQLiteDatabase _db) {
        List _list = LTDatabase_Impl.getCallbacksForCreate(database);
        if (_list != null) {
            Iterator iterator = _list.iterator();
            while(iterator.hasNext()) {
                ((RoomDatabase.Callback)iterator.next()).onCreate(_db);
            }
        }
    }


    public void onOpen(SupportSQLiteDatabase _db) {
        // The owning database must hold this connection before the invalidation tracker and the
        // open callbacks use it.
        LTDatabase_Impl.setDatabase(database, _db);
        _db.execSQL("PRAGMA foreign_keys = ON");
        database.internalInitInvalidationTracker(_db);
        List _list = LTDatabase_Impl.getCallbacksForOpen(database);
        if (_list != null) {
            Iterator iterator = _list.iterator();
            while(iterator.hasNext()) {
                ((RoomDatabase.Callback)iterator.next()).onOpen(_db);
            }
        }
    }


    /**
     * Removes full-text-search sync triggers before migration SQL runs.
     */
    public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    /**
     * Checks the three tables in a fixed order and returns on the first mismatch, with a message
     * holding the expected and found TableInfo. Only when all three match does it return a valid
     * result.
     */
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        HashMap _columnsSavedRouteViewModelDB = new HashMap(10);
        // Column arguments are name, affinity, not-null flag, primary-key position (0 for none),
        // default value and origin.
        _columnsSavedRouteViewModelDB.put("isTollAvoided", new TableInfo.Column("isTollAvoided", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedRouteViewModelDB.put("isHighwayAvoided", new TableInfo.Column("isHighwayAvoided", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedRouteViewModelDB.put("notificationId", new TableInfo.Column("notificationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks routeId as the sole primary-key column, matching the AUTOINCREMENT key
        // in createAllTables.
        _columnsSavedRouteViewModelDB.put("routeId", new TableInfo.Column("routeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedRouteViewModelDB.put("startdisplayText", new TableInfo.Column("startdisplayText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedRouteViewModelDB.put("startlatLng", new TableInfo.Column("startlatLng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedRouteViewModelDB.put("enddisplayText", new TableInfo.Column("enddisplayText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedRouteViewModelDB.put("endlatLng", new TableInfo.Column("endlatLng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedRouteViewModelDB.put("waypointdisplayText", new TableInfo.Column("waypointdisplayText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedRouteViewModelDB.put("waypointlatLng", new TableInfo.Column("waypointlatLng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet _foreignKeysSavedRouteViewModelDB = new HashSet(0);
        HashSet _indicesSavedRouteViewModelDB = new HashSet(0);
        TableInfo _infoSavedRouteViewModelDB = new TableInfo("SavedRouteViewModelDB", _columnsSavedRouteViewModelDB, _foreignKeysSavedRouteViewModelDB, _indicesSavedRouteViewModelDB);
        TableInfo _existingSavedRouteViewModelDB = TableInfo.read(_db, "SavedRouteViewModelDB");
        // TableInfo equality compares columns, foreign keys and indices, so any drift in those
        // from createAllTables fails validation here.
        if (!_infoSavedRouteViewModelDB.equals(_existingSavedRouteViewModelDB)) {
            return new RoomOpenHelper.ValidationResult(false, "SavedRouteViewModelDB(au.gov.pelvedex.velrenix.database.model.SavedRouteViewModelDB).\n Expected:\n" + _infoSavedRouteViewModelDB + "\n Found:\n" + _existingSavedRouteViewModelDB);
        } else {
            HashMap _columnsSavedRouteDataDB = new HashMap(9);
            _columnsSavedRouteDataDB.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSavedRouteDataDB.put("routeDataId", new TableInfo.Column("routeDataId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSavedRouteDataDB.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSavedRouteDataDB.put("arrivalTime", new TableInfo.Column("arrivalTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSavedRouteDataDB.put("encodedRoute", new TableInfo.Column("encodedRoute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSavedRouteDataDB.put("geoHashSet", new TableInfo.Column("geoHashSet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSavedRouteDataDB.put("boundsNorthEast", new TableInfo.Column("boundsNorthEast", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSavedRouteDataDB.put("boundsSouthWest", new TableInfo.Column("boundsSouthWest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSavedRouteDataDB.put("routeId", new TableInfo.Column("routeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            HashSet _foreignKeysSavedRouteDataDB = new HashSet(1);
            // Arguments are the referenced table, the on-delete action, the on-update action, then
            // the local and referenced column lists. They must match the CASCADE and NO ACTION
            // clauses in the CREATE statement.
            _foreignKeysSavedRouteDataDB.add(new TableInfo.ForeignKey("SavedRouteViewModelDB", "CASCADE", "NO ACTION", Arrays.asList("routeId"), Arrays.asList("routeId")));
            HashSet _indicesSavedRouteDataDB = new HashSet(1);
            // Non-unique ascending index, matching index_SavedRouteDataDB_routeId as created.
            _indicesSavedRouteDataDB.add(new TableInfo.Index("index_SavedRouteDataDB_routeId", false, Arrays.asList("routeId"), Arrays.asList("ASC")));
            TableInfo _infoSavedRouteDataDB = new TableInfo("SavedRouteDataDB", _columnsSavedRouteDataDB, _foreignKeysSavedRouteDataDB, _indicesSavedRouteDataDB);
            TableInfo _existingSavedRouteDataDB = TableInfo.read(_db, "SavedRouteDataDB");
            if (!_infoSavedRouteDataDB.equals(_existingSavedRouteDataDB)) {
                return new RoomOpenHelper.ValidationResult(false, "SavedRouteDataDB(au.gov.pelvedex.velrenix.database.model.SavedRouteDataDB).\n Expected:\n" + _infoSavedRouteDataDB + "\n Found:\n" + _existingSavedRouteDataDB);
            } else {
                HashMap _columnsSavedAreaViewModelDB = new HashMap(6);
                _columnsSavedAreaViewModelDB.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedAreaViewModelDB.put("centreLatLng", new TableInfo.Column("centreLatLng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedAreaViewModelDB.put("areaDisplayText", new TableInfo.Column("areaDisplayText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedAreaViewModelDB.put("areaName", new TableInfo.Column("areaName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedAreaViewModelDB.put("notificationId", new TableInfo.Column("notificationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedAreaViewModelDB.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysSavedAreaViewModelDB = new HashSet(0);
                HashSet _indicesSavedAreaViewModelDB = new HashSet(0);
                TableInfo _infoSavedAreaViewModelDB = new TableInfo("SavedAreaViewModelDB", _columnsSavedAreaViewModelDB, _foreignKeysSavedAreaViewModelDB, _indicesSavedAreaViewModelDB);
                TableInfo _existingSavedAreaViewModelDB = TableInfo.read(_db, "SavedAreaViewModelDB");
                if (!_infoSavedAreaViewModelDB.equals(_existingSavedAreaViewModelDB)) {
                    return new RoomOpenHelper.ValidationResult(false, "SavedAreaViewModelDB(au.gov.pelvedex.velrenix.database.model.SavedAreaViewModelDB).\n Expected:\n" + _infoSavedAreaViewModelDB + "\n Found:\n" + _existingSavedAreaViewModelDB);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }
    }

    /**
     * The value 2 passed to the Delegate constructor is the schema version this delegate
     * describes.
     */
    public VelreNixDatabaseCallback(LTDatabase_Impl database) {
        super(2);
        this.database = database;
    }
}
