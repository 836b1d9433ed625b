/*
 * Builds and manages a Room SQLite database with two tables, trips and daily_diary, at schema
 * version 5. createOpenHelper wraps a delegate whose hooks create, drop, prepare for migration,
 * open and validate the schema. The open hook stores the live database handle and starts the
 * invalidation tracker, which watches the same two tables. The DAO accessors lazily create one
 * TripDao_Impl and one DailyDiaryDao_Impl per database instance, each sharing this object.
 * clearAllTables empties both tables in one transaction, then checkpoints and compacts the file.
 */
package com.ellevio.app.data.database;

import androidx.room.RoomDatabase;

import androidx.room.RoomOpenHelper;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import k0.TableInfo;
import k0.ColumnInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;



import kotlin.text.StringsKt;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZaroDatabase_Impl extends ZaroDatabase {
   // Set lazily by tripDao(); it is volatile so that the unlocked first read in the getter sees a
   // fully published instance.
   private volatile TripDao _tripDao;
   private volatile DailyDiaryDao _dailyDiaryDao;

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // This anonymous delegate holds every schema hook. Its CREATE statements and the column maps
      // in onValidateSchema must describe the same layout, or validation reports a mismatch when
      // the database opens.
      final RoomOpenHelper.Delegate _openDelegate = new RoomOpenHelper.Delegate(5) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // The last five columns carry DEFAULT clauses, so existing rows get '', 0.0 or 0.
            // onValidateSchema expects exactly these defaults.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `trips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `capturedAtMs` INTEGER NOT NULL, `sourceApp` TEXT NOT NULL, `destination` TEXT NOT NULL, `grossFare` REAL NOT NULL, `fuelCost` REAL NOT NULL, `extraCost` REAL NOT NULL, `netProfit` REAL NOT NULL, `distanceKm` REAL NOT NULL, `durationMinutes` INTEGER NOT NULL, `grossRatePerKm` REAL NOT NULL, `grossRatePerHour` REAL NOT NULL, `netRatePerKm` REAL NOT NULL, `netRatePerHour` REAL NOT NULL, `isAccepted` INTEGER NOT NULL, `isRiskZone` INTEGER NOT NULL, `status` TEXT NOT NULL, `pickupAddress` TEXT NOT NULL DEFAULT '', `pickupDistanceKm` REAL NOT NULL DEFAULT 0.0, `pickupFuelCost` REAL NOT NULL DEFAULT 0.0, `pickupDurationMinutes` INTEGER NOT NULL DEFAULT 0, `rideDurationMinutes` INTEGER NOT NULL DEFAULT 0)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_diary` (`dateKey` TEXT NOT NULL, `earningsUber` REAL NOT NULL, `earnings99` REAL NOT NULL, `earningsInDrive` REAL NOT NULL, `earningsOther` REAL NOT NULL, `expFuel` REAL NOT NULL, `expCharging` REAL NOT NULL, `expSnack` REAL NOT NULL, `expLunch` REAL NOT NULL, `expCarWash` REAL NOT NULL, `expToll` REAL NOT NULL, `expMaintenance` REAL NOT NULL, `expOther` REAL NOT NULL, `notes` TEXT NOT NULL, PRIMARY KEY(`dateKey`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 stores the schema identity hash. The same string is passed twice to
            // RoomOpenHelper below, and Room compares the stored value against it on open, so the
            // three copies must change together.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a1419eb935e442b3794a4c2879fe8bf')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            // The tables are dropped before any callback fires, so onDestructiveMigration
            // listeners see a database without these tables.
            _db.execSQL("DROP TABLE IF EXISTS `trips`");
            _db.execSQL("DROP TABLE IF EXISTS `daily_diary`");
            // mCallbacks may be null when no callbacks were registered, which is why each hook
            // repeats this guard.
            List _callbacks = ZaroDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               Iterator _iterator = _callbacks.iterator();
               while (_iterator.hasNext()) {
                  ((RoomDatabase.Callback) _iterator.next()).onDestructiveMigration(_db);
               }
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase _db) {
            List _callbacks = ZaroDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               Iterator _iterator = _callbacks.iterator();
               while (_iterator.hasNext()) {
                  ((RoomDatabase.Callback) _iterator.next()).onCreate(_db);
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // mDatabase is assigned before the tracker is initialized and before the callbacks
            // run, so both see the opened handle.
            ZaroDatabase_Impl.this.mDatabase = _db;
            ZaroDatabase_Impl.this.internalInitInvalidationTracker(_db);
            List _callbacks = ZaroDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               Iterator _iterator = _callbacks.iterator();
               while (_iterator.hasNext()) {
                  ((RoomDatabase.Callback) _iterator.next()).onOpen(_db);
               }
            }
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // The trigger names are collected first and the cursor is closed before any DROP runs,
            // so the schema never changes while sqlite_master is still being read.
            ArrayList _triggers = new ArrayList(10);
            Cursor _cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");

            try {
               while (_cursor.moveToNext()) {
                  _triggers.add(_cursor.getString(0));
               }
            } catch (Throwable e) {
               // On any failure the cursor is closed with the error attached and the error is
               // rethrown, so a half-filled list is never used.
               CloseableKt.closeFinally(_cursor, e);
               throw e;
            }

            CloseableKt.closeFinally(_cursor, null);
            ListIterator _iterator = CollectionsKt.toList(_triggers).listIterator(0);

            // Drop leftover FTS content sync triggers before migrating
            while (_iterator.hasNext()) {
               String _triggerName = (String) _iterator.next();
               Intrinsics.checkNotNullExpressionValue(_triggerName, "triggerName");
               // This is a case-sensitive prefix test, since false turns ignoreCase off, and any
               // other trigger is left alone. With no triggers at all, the loop does nothing.
               if (StringsKt.startsWith(_triggerName, "room_fts_content_sync_", false)) {
                  db.execSQL("DROP TRIGGER IF EXISTS ".concat(_triggerName));
               }
            }
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Each ColumnInfo gives the name, SQL type, not-null flag, primary key position and
            // default. For example, id has position 1 as the only key column and every other
            // column has 0. Defaults are null except for the five columns whose CREATE clause has
            // a DEFAULT.
            Map<String, ColumnInfo> _columnsTrips = new HashMap(22);
            _columnsTrips.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String)null, 1));
            _columnsTrips.put("capturedAtMs", new ColumnInfo("capturedAtMs", "INTEGER", true, 0, (String)null, 1));
            _columnsTrips.put("sourceApp", new ColumnInfo("sourceApp", "TEXT", true, 0, (String)null, 1));
            _columnsTrips.put("destination", new ColumnInfo("destination", "TEXT", true, 0, (String)null, 1));
            _columnsTrips.put("grossFare", new ColumnInfo("grossFare", "REAL", true, 0, (String)null, 1));
            _columnsTrips.put("fuelCost", new ColumnInfo("fuelCost", "REAL", true, 0, (String)null, 1));
            _columnsTrips.put("extraCost", new ColumnInfo("extraCost", "REAL", true, 0, (String)null, 1));
            _columnsTrips.put("netProfit", new ColumnInfo("netProfit", "REAL", true, 0, (String)null, 1));
            _columnsTrips.put("distanceKm", new ColumnInfo("distanceKm", "REAL", true, 0, (String)null, 1));
            _columnsTrips.put("durationMinutes", new ColumnInfo("durationMinutes", "INTEGER", true, 0, (String)null, 1));
            _columnsTrips.put("grossRatePerKm", new ColumnInfo("grossRatePerKm", "REAL", true, 0, (String)null, 1));
            _columnsTrips.put("grossRatePerHour", new ColumnInfo("grossRatePerHour", "REAL", true, 0, (String)null, 1));
            _columnsTrips.put("netRatePerKm", new ColumnInfo("netRatePerKm", "REAL", true, 0, (String)null, 1));
            _columnsTrips.put("netRatePerHour", new ColumnInfo("netRatePerHour", "REAL", true, 0, (String)null, 1));
            _columnsTrips.put("isAccepted", new ColumnInfo("isAccepted", "INTEGER", true, 0, (String)null, 1));
            _columnsTrips.put("isRiskZone", new ColumnInfo("isRiskZone", "INTEGER", true, 0, (String)null, 1));
            _columnsTrips.put("status", new ColumnInfo("status", "TEXT", true, 0, (String)null, 1));
            _columnsTrips.put("pickupAddress", new ColumnInfo("pickupAddress", "TEXT", true, 0, "''", 1));
            _columnsTrips.put("pickupDistanceKm", new ColumnInfo("pickupDistanceKm", "REAL", true, 0, "0.0", 1));
            _columnsTrips.put("pickupFuelCost", new ColumnInfo("pickupFuelCost", "REAL", true, 0, "0.0", 1));
            _columnsTrips.put("pickupDurationMinutes", new ColumnInfo("pickupDurationMinutes", "INTEGER", true, 0, "0", 1));
            _columnsTrips.put("rideDurationMinutes", new ColumnInfo("rideDurationMinutes", "INTEGER", true, 0, "0", 1));
            Set _foreignKeysTrips = new HashSet(0);
            Set _indicesTrips = new HashSet(0);
            TableInfo _infoTrips = new TableInfo("trips", _columnsTrips, _foreignKeysTrips, _indicesTrips);
            // Reads the actual table layout from the opened file. The comparison covers columns,
            // foreign keys and indices, and both of the latter sets are empty here.
            TableInfo _existingTrips = TableInfo.read(db, "trips");
            // Validation stops at the first mismatched table, so a bad trips table hides any
            // problem in daily_diary. The message prints the expected and found layouts.
            if (!_infoTrips.equals(_existingTrips)) {
               return new RoomOpenHelper.ValidationResult(false, "trips(com.ellevio.app.data.database.TripEntity).\n Expected:\n" + _infoTrips + "\n Found:\n" + _existingTrips);
            } else {
               Map<String, ColumnInfo> _columnsDailyDiary = new HashMap(14);
               // dateKey is the text primary key, so each date has at most one diary row.
               _columnsDailyDiary.put("dateKey", new ColumnInfo("dateKey", "TEXT", true, 1, (String)null, 1));
               _columnsDailyDiary.put("earningsUber", new ColumnInfo("earningsUber", "REAL", true, 0, (String)null, 1));
               _columnsDailyDiary.put("earnings99", new ColumnInfo("earnings99", "REAL", true, 0, (String)null, 1));
               _columnsDailyDiary.put("earningsInDrive", new ColumnInfo("earningsInDrive", "REAL", true, 0, (String)null, 1));
               _columnsDailyDiary.put("earningsOther", new ColumnInfo("earningsOther", "REAL", true, 0, (String)null, 1));
               _columnsDailyDiary.put("expFuel", new ColumnInfo("expFuel", "REAL", true, 0, (String)null, 1));
               _columnsDailyDiary.put("expCharging", new ColumnInfo("expCharging", "REAL", true, 0, (String)null, 1));
               _columnsDailyDiary.put("expSnack", new ColumnInfo("expSnack", "REAL", true, 0, (String)null, 1));
               _columnsDailyDiary.put("expLunch", new ColumnInfo("expLunch", "REAL", true, 0, (String)null, 1));
               _columnsDailyDiary.put("expCarWash", new ColumnInfo("expCarWash", "REAL", true, 0, (String)null, 1));
               _columnsDailyDiary.put("expToll", new ColumnInfo("expToll", "REAL", true, 0, (String)null, 1));
               _columnsDailyDiary.put("expMaintenance", new ColumnInfo("expMaintenance", "REAL", true, 0, (String)null, 1));
               _columnsDailyDiary.put("expOther", new ColumnInfo("expOther", "REAL", true, 0, (String)null, 1));
               _columnsDailyDiary.put("notes", new ColumnInfo("notes", "TEXT", true, 0, (String)null, 1));
               Set _foreignKeysDailyDiary = new HashSet(0);
               Set _indicesDailyDiary = new HashSet(0);
               TableInfo _infoDailyDiary = new TableInfo("daily_diary", _columnsDailyDiary, _foreignKeysDailyDiary, _indicesDailyDiary);
               TableInfo _existingDailyDiary = TableInfo.read(db, "daily_diary");
               if (!_infoDailyDiary.equals(_existingDailyDiary)) {
                  return new RoomOpenHelper.ValidationResult(false, "daily_diary(com.ellevio.app.data.database.DailyDiaryEntity).\n Expected:\n" + _infoDailyDiary + "\n Found:\n" + _existingDailyDiary);
               } else {
                  // Both tables matched, and the null message signals no error.
                  return new RoomOpenHelper.ValidationResult(true, (String)null);
               }
            }
         }
      };
      Intrinsics.checkNotNullParameter(config, "configuration");
      int _version = _openDelegate.version;
      RoomOpenHelper _helperConfig = new RoomOpenHelper(config, _openDelegate, "0a1419eb935e442b3794a4c2879fe8bf", "0a1419eb935e442b3794a4c2879fe8bf");
      Context _context = config.context;
      // The helper's version is taken from the delegate, so changing the number passed to RoomOpenHelper.Delegate
      // changes the version the file is opened with.
      return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_helperConfig).build());
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // Both maps are empty because the schema has no FTS shadow tables and no views. The listed
      // table names must match those created in createAllTables.
      Map<String, String> shadowTablesMap = new HashMap(0);
      Map<String, Set<String>> viewTables = new HashMap(0);
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "trips", "daily_diary");
   }

   @Override
   public void clearAllTables() {
      // Rejects calls from the main thread, because the deletes, the checkpoint and VACUUM all
      // block.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         // Both deletes share one transaction, so either both tables are emptied or neither is.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `trips`");
         _db.execSQL("DELETE FROM `daily_diary`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // This runs even after a failed delete. The FULL checkpoint moves WAL content into the
         // main file before VACUUM compacts it.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer
         // transaction is still open on this connection.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
      // Each key is a DAO interface, and its value lists the converter classes that the DAO
      // implementation reports needing.
      _typeConvertersMap.put(TripDao.class, TripDao_Impl.getRequiredConverters());
      _typeConvertersMap.put(DailyDiaryDao.class, DailyDiaryDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // No auto-migration specs or auto-migrations are declared, so this method and
      // getAutoMigrations both return empty collections.
      return new HashSet<>();
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return new ArrayList<>();
   }

   @Override
   public TripDao tripDao() {
      // Fast path with no locking once the DAO exists.
      if (this._tripDao != null) {
         return this._tripDao;
      } else {
         TripDao dao;
         synchronized (this) {
            // Rechecked under the lock, so two threads racing on first use still create only one
            // instance.
            if (this._tripDao == null) {
               this._tripDao = new TripDao_Impl(this);
            }

            dao = this._tripDao;
         }

         return dao;
      }
   }

   @Override
   public DailyDiaryDao dailyDiaryDao() {
      // Uses the same double-checked pattern as tripDao, locking on this database object.
      if (this._dailyDiaryDao != null) {
         return this._dailyDiaryDao;
      } else {
         DailyDiaryDao dao;
         synchronized (this) {
            if (this._dailyDiaryDao == null) {
               this._dailyDiaryDao = new DailyDiaryDao_Impl(this);
            }

            dao = this._dailyDiaryDao;
         }

         return dao;
      }
   }
}
