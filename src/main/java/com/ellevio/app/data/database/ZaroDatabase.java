/*
 * Supplies the app's single Room database, which exposes trip and daily-diary DAOs.
 * Companion.getInstance builds it lazily at most once per process and keeps it in the volatile
 * INSTANCE field, which the static getInstance also reads through. Registered migrations upgrade
 * an existing file in steps from 2 to 3, 3 to 4 and 4 to 5 by adding `trips` columns with
 * defaults, so stored rows survive schema changes.
 */
package com.ellevio.app.data.database;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public abstract class ZaroDatabase extends RoomDatabase {
   private static final String DATABASE_NAME = "zaro_driver_db";
   /**
    * The field is volatile so that the unlocked first read in getInstance sees either null or a
    * fully built database, never a partly built one.
    */
   private static volatile ZaroDatabase INSTANCE;
   public static final Companion Companion = new Companion(null);
   private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // SQLite requires a default when ALTER TABLE adds a NOT NULL column. Rows stored before
         // this step get 'VISTA', the first TripStatus name.
         database.execSQL("ALTER TABLE trips ADD COLUMN status TEXT NOT NULL DEFAULT 'VISTA'");
      }
   };
   private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // Older trips get an empty pickup address, which the read code maps to an empty String.
         database.execSQL("ALTER TABLE trips ADD COLUMN pickupAddress TEXT NOT NULL DEFAULT ''");
      }
   };
   private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // These four columns are added one statement at a time because SQLite's ALTER TABLE adds
         // a single column per statement. Existing rows get 0.0 or 0 for every pickup value.
         database.execSQL("ALTER TABLE trips ADD COLUMN pickupDistanceKm REAL NOT NULL DEFAULT 0.0");
         database.execSQL("ALTER TABLE trips ADD COLUMN pickupFuelCost REAL NOT NULL DEFAULT 0.0");
         database.execSQL("ALTER TABLE trips ADD COLUMN pickupDurationMinutes INTEGER NOT NULL DEFAULT 0");
         database.execSQL("ALTER TABLE trips ADD COLUMN rideDurationMinutes INTEGER NOT NULL DEFAULT 0");
      }
   };

   public abstract DailyDiaryDao dailyDiaryDao();

   public abstract TripDao tripDao();

   /** Kotlin callers cannot reach Companion.getInstance, so this static hands on to it. */
   public static ZaroDatabase getInstance(Context context) {
      return Companion.getInstance(context);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      public final ZaroDatabase getInstance(Context context) {
         ZaroDatabase database = ZaroDatabase.INSTANCE;
         if (database == null) {
            // Double-checked locking so only one instance is ever built
            synchronized (this) {
               database = ZaroDatabase.INSTANCE;
               if (database == null) {
                  // Only the application context is handed to the builder, so the process-wide
                  // singleton never holds on to a shorter-lived context such as an Activity.
                  Context applicationContext = context.getApplicationContext();
                  if (StringsKt.isBlank("zaro_driver_db")) {
                     throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                  }
                  RoomDatabase.Builder<ZaroDatabase> builder = Room.databaseBuilder(applicationContext, ZaroDatabase.class, DATABASE_NAME);
                  // Room chains registered steps. For example, a version-2 file runs 2 to 3, then
                  // 3 to 4, then 4 to 5 in order, and a version-4 file runs only 4 to 5.
                  builder.addMigrations(ZaroDatabase.MIGRATION_2_3, ZaroDatabase.MIGRATION_3_4);
                  builder.addMigrations(ZaroDatabase.MIGRATION_4_5);
                  RoomDatabase built = builder.build();
                  // INSTANCE is assigned only after build() returns. Threads that skip the lock
                  // therefore never see an unfinished database.
                  ZaroDatabase.INSTANCE = (ZaroDatabase) built;
                  database = (ZaroDatabase) built;
               }
            }
         }
         return database;
      }
   }
}
