/*
 * Implements LTDatabase with Room over three tables. It builds the SQLite open helper with a
 * VelreNixDatabaseCallback, registers the tables with an invalidation tracker, and lazily creates
 * one AreaDao and one DataRepository per instance. Static helpers and a widened
 * internalInitInvalidationTracker let outside code reach RoomDatabase's protected callback list
 * and database field. clearAllTables wipes all three tables in one transaction and then compacts
 * the file.
 */
package au.gov.pelvedex.velrenix.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.AreaDao;
import app.database.DataRepository;
import app.database.VelreNixDatabaseCallback;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LTDatabase_Impl extends LTDatabase {
  public volatile DataRepository _savedAreaDao;

  public volatile AreaDao _savedRouteDao;

  // All three getCallbacksFor helpers return the same mCallbacks list, so a change made through
  // one is seen through the others.
  public static List getCallbacksForDrop(LTDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForCreate(LTDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  // Writes the protected mDatabase field from outside the class.
  public static void setDatabase(LTDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  public static List getCallbacksForOpen(LTDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  // Public so that VelreNixDatabaseCallback, outside Room's package, can start invalidation tracking.
  @Override
  public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The callback receives this instance, and the two hash strings are passed to RoomOpenHelper
    // unchanged. The helper itself comes from whichever sqliteOpenHelperFactory the configuration
    // carries.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new VelreNixDatabaseCallback(this), "66de77fe775b92a79f08fd5cfe708db0", "562299f13d4bb95357cb23f52a7c3156");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Empty shadow-table and view maps mean only these three table names are watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SavedRouteViewModelDB","SavedRouteDataDB","SavedAreaViewModelDB");
  }

  @Override
  public final void clearAllTables() {
    // The deletes run on the calling thread, so this refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deferring foreign key checks to commit lets the three DELETEs run in this order without
      // tripping a constraint between the tables.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `SavedRouteViewModelDB`");
      _db.execSQL("DELETE FROM `SavedRouteDataDB`");
      _db.execSQL("DELETE FROM `SavedAreaViewModelDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete. The checkpoint flushes the write-ahead log, and VACUUM is
      // skipped while an outer transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO class needs type converters, so each maps to an empty list.
    _typeConvertersMap.put(AreaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DataRepository.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so both the spec set and the migration list are empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final AreaDao routeDao() {
    // Double-checked locking: the volatile read skips the lock once the field is set, and the
    // second check inside synchronized stops two threads from creating separate AreaDao instances.
    if (_savedRouteDao != null) {
      return _savedRouteDao;
    } else {
      synchronized(this) {
        if(_savedRouteDao == null) {
          _savedRouteDao = new AreaDao(this);
        }
        return _savedRouteDao;
      }
    }
  }

  @Override
  public final DataRepository areaDao() {
    // Same lazy pattern as routeDao, locking on this, so there is one DataRepository per database
    // instance.
    if (_savedAreaDao != null) {
      return _savedAreaDao;
    } else {
      synchronized(this) {
        if(_savedAreaDao == null) {
          _savedAreaDao = new DataRepository(this);
        }
        return _savedAreaDao;
      }
    }
  }
}
