/*
 * Stores and reads daily diary rows in the daily_diary table through Room: an insert-or-replace
 * write, a Flow that re-queries all rows whenever the table changes, a one-row lookup by dateKey
 * and a row-limited list. Each read builds a RoomSQLiteQuery, runs it through DBUtil.query inside
 * a Callable, and maps every row into a DailyDiaryEntity with the same fourteen-column mapping.
 * Suspending methods hand their Callable and continuation to CoroutinesRoom.execute, which
 * delivers the result, while getAllFlow hands its Callable to CoroutinesRoom.createFlow.
 */
package com.ellevio.app.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

public final class DailyDiaryDao_Impl implements DailyDiaryDao {
  /**
   * Database behind every query, transaction and the insertion adapter; it is supplied by the
   * caller, never created here.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every upsert, so the INSERT text and the binding
   * logic live in one place.
   */
  private final EntityInsertionAdapter<DailyDiaryEntity> __insertionAdapterOfDailyDiaryEntity;

  public DailyDiaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and the per-field binding; Room calls
    // createQuery and bind when insert runs.
    this.__insertionAdapterOfDailyDiaryEntity = new EntityInsertionAdapter<DailyDiaryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes the write an upsert: when the new row clashes with an existing row on a
        // primary key or unique constraint, SQLite deletes the old row and inserts this one. The
        // fourteen backticked columns pair in order with the fourteen placeholders.
        return "INSERT OR REPLACE INTO `daily_diary` (`dateKey`,`earningsUber`,`earnings99`,`earningsInDrive`,`earningsOther`,`expFuel`,`expCharging`,`expSnack`,`expLunch`,`expCarWash`,`expToll`,`expMaintenance`,`expOther`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DailyDiaryEntity entity) {
        // Placeholder indexes are 1-based and follow the column list, so index 1 is dateKey and 14
        // is notes; adding a column means changing the list, the placeholder count, these binds
        // and the read mappings together.
        statement.bindString(1, entity.getDateKey());
        // Every money field is bound as a double, matching the getDouble reads used when rows are
        // mapped back.
        statement.bindDouble(2, entity.getEarningsUber());
        statement.bindDouble(3, entity.getEarnings99());
        statement.bindDouble(4, entity.getEarningsInDrive());
        statement.bindDouble(5, entity.getEarningsOther());
        statement.bindDouble(6, entity.getExpFuel());
        statement.bindDouble(7, entity.getExpCharging());
        statement.bindDouble(8, entity.getExpSnack());
        statement.bindDouble(9, entity.getExpLunch());
        statement.bindDouble(10, entity.getExpCarWash());
        statement.bindDouble(11, entity.getExpToll());
        statement.bindDouble(12, entity.getExpMaintenance());
        statement.bindDouble(13, entity.getExpOther());
        statement.bindString(14, entity.getNotes());
      }
    };
  }

  @Override
  public Object upsert(final DailyDiaryEntity entry, final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the Callable on its transaction dispatcher; the Unit result
    // is delivered through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction commits only if setTransactionSuccessful ran first; if insert throws, the
        // finally block ends the transaction without that mark and the write is rolled back.
        __db.beginTransaction();
        try {
          // insert compiles the adapter's INSERT, binds entry through bind above, and runs it.
          __insertionAdapterOfDailyDiaryEntity.insert(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<DailyDiaryEntity>> getAllFlow() {
    // dateKey is read as a string, so DESC orders by text comparison, e.g. the key "9" comes
    // before "10" because '9' sorts above '1'.
    final String _sql = "SELECT * FROM daily_diary ORDER BY dateKey DESC";
    // Zero bound arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow reruns this same Callable instance on each table change, so every run opens a fresh
    // cursor.
    final Callable<List<DailyDiaryEntity>> _callable = new Callable<List<DailyDiaryEntity>>() {
      @Override
      public List<DailyDiaryEntity> call() throws Exception {
        // Runs the query directly on __db with no CancellationSignal; the cursor is closed in the
        // finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run rather than per row;
          // getColumnIndexOrThrow throws if the result lacks a column, so a schema and entity
          // mismatch fails here instead of reading wrong data.
          final int _cursorIndexOfDateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dateKey");
          final int _cursorIndexOfEarningsUber = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsUber");
          final int _cursorIndexOfEarnings99 = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings99");
          final int _cursorIndexOfEarningsInDrive = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsInDrive");
          final int _cursorIndexOfEarningsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsOther");
          final int _cursorIndexOfExpFuel = CursorUtil.getColumnIndexOrThrow(_cursor, "expFuel");
          final int _cursorIndexOfExpCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "expCharging");
          final int _cursorIndexOfExpSnack = CursorUtil.getColumnIndexOrThrow(_cursor, "expSnack");
          final int _cursorIndexOfExpLunch = CursorUtil.getColumnIndexOrThrow(_cursor, "expLunch");
          final int _cursorIndexOfExpCarWash = CursorUtil.getColumnIndexOrThrow(_cursor, "expCarWash");
          final int _cursorIndexOfExpToll = CursorUtil.getColumnIndexOrThrow(_cursor, "expToll");
          final int _cursorIndexOfExpMaintenance = CursorUtil.getColumnIndexOrThrow(_cursor, "expMaintenance");
          final int _cursorIndexOfExpOther = CursorUtil.getColumnIndexOrThrow(_cursor, "expOther");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // Presized to the row count so the list need not grow; an empty table yields an empty
          // list, never null.
          final List<DailyDiaryEntity> _result = new ArrayList<DailyDiaryEntity>(_cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext visits each row exactly once.
          while (_cursor.moveToNext()) {
            final DailyDiaryEntity _item;
            final String _tmpDateKey;
            // getString and getDouble read by the positions found above, so each temporary value
            // matches its named column.
            _tmpDateKey = _cursor.getString(_cursorIndexOfDateKey);
            final double _tmpEarningsUber;
            _tmpEarningsUber = _cursor.getDouble(_cursorIndexOfEarningsUber);
            final double _tmpEarnings99;
            _tmpEarnings99 = _cursor.getDouble(_cursorIndexOfEarnings99);
            final double _tmpEarningsInDrive;
            _tmpEarningsInDrive = _cursor.getDouble(_cursorIndexOfEarningsInDrive);
            final double _tmpEarningsOther;
            _tmpEarningsOther = _cursor.getDouble(_cursorIndexOfEarningsOther);
            final double _tmpExpFuel;
            _tmpExpFuel = _cursor.getDouble(_cursorIndexOfExpFuel);
            final double _tmpExpCharging;
            _tmpExpCharging = _cursor.getDouble(_cursorIndexOfExpCharging);
            final double _tmpExpSnack;
            _tmpExpSnack = _cursor.getDouble(_cursorIndexOfExpSnack);
            final double _tmpExpLunch;
            _tmpExpLunch = _cursor.getDouble(_cursorIndexOfExpLunch);
            final double _tmpExpCarWash;
            _tmpExpCarWash = _cursor.getDouble(_cursorIndexOfExpCarWash);
            final double _tmpExpToll;
            _tmpExpToll = _cursor.getDouble(_cursorIndexOfExpToll);
            final double _tmpExpMaintenance;
            _tmpExpMaintenance = _cursor.getDouble(_cursorIndexOfExpMaintenance);
            final double _tmpExpOther;
            _tmpExpOther = _cursor.getDouble(_cursorIndexOfExpOther);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            // Arguments follow the entity constructor order, which is the same order the INSERT
            // binds its fields in.
            _item = new DailyDiaryEntity(_tmpDateKey,_tmpEarningsUber,_tmpEarnings99,_tmpEarningsInDrive,_tmpEarningsOther,_tmpExpFuel,_tmpExpCharging,_tmpExpSnack,_tmpExpLunch,_tmpExpCarWash,_tmpExpToll,_tmpExpMaintenance,_tmpExpOther,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even if a read or the constructor throws.
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is garbage-collected, not after each
      // call, because the Flow reuses the bound statement for every re-query.
      @Override
      public void finalize() {
        _statement.release();
      }
    };
    // Flow that re-runs the query whenever the daily_diary table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"daily_diary"}, _callable);
  }

  @Override
  public Object getByDate(final String dateKey, final Continuation<? super DailyDiaryEntity> continuation) {
    // LIMIT 1 caps the result at one row even if several rows share the dateKey.
    final String _sql = "SELECT * FROM daily_diary WHERE dateKey = ? LIMIT 1";
    // One bind slot for the single placeholder; the count must match the number of ? marks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding happens before execution, and the dateKey is passed as text to match the string
    // column.
    _statement.bindString(1, dateKey);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DailyDiaryEntity>() {
      @Override
      public DailyDiaryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dateKey");
          final int _cursorIndexOfEarningsUber = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsUber");
          final int _cursorIndexOfEarnings99 = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings99");
          final int _cursorIndexOfEarningsInDrive = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsInDrive");
          final int _cursorIndexOfEarningsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsOther");
          final int _cursorIndexOfExpFuel = CursorUtil.getColumnIndexOrThrow(_cursor, "expFuel");
          final int _cursorIndexOfExpCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "expCharging");
          final int _cursorIndexOfExpSnack = CursorUtil.getColumnIndexOrThrow(_cursor, "expSnack");
          final int _cursorIndexOfExpLunch = CursorUtil.getColumnIndexOrThrow(_cursor, "expLunch");
          final int _cursorIndexOfExpCarWash = CursorUtil.getColumnIndexOrThrow(_cursor, "expCarWash");
          final int _cursorIndexOfExpToll = CursorUtil.getColumnIndexOrThrow(_cursor, "expToll");
          final int _cursorIndexOfExpMaintenance = CursorUtil.getColumnIndexOrThrow(_cursor, "expMaintenance");
          final int _cursorIndexOfExpOther = CursorUtil.getColumnIndexOrThrow(_cursor, "expOther");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final DailyDiaryEntity _result;
          // moveToFirst returns false when no row matches, so the continuation receives null
          // rather than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpDateKey;
            _tmpDateKey = _cursor.getString(_cursorIndexOfDateKey);
            final double _tmpEarningsUber;
            _tmpEarningsUber = _cursor.getDouble(_cursorIndexOfEarningsUber);
            final double _tmpEarnings99;
            _tmpEarnings99 = _cursor.getDouble(_cursorIndexOfEarnings99);
            final double _tmpEarningsInDrive;
            _tmpEarningsInDrive = _cursor.getDouble(_cursorIndexOfEarningsInDrive);
            final double _tmpEarningsOther;
            _tmpEarningsOther = _cursor.getDouble(_cursorIndexOfEarningsOther);
            final double _tmpExpFuel;
            _tmpExpFuel = _cursor.getDouble(_cursorIndexOfExpFuel);
            final double _tmpExpCharging;
            _tmpExpCharging = _cursor.getDouble(_cursorIndexOfExpCharging);
            final double _tmpExpSnack;
            _tmpExpSnack = _cursor.getDouble(_cursorIndexOfExpSnack);
            final double _tmpExpLunch;
            _tmpExpLunch = _cursor.getDouble(_cursorIndexOfExpLunch);
            final double _tmpExpCarWash;
            _tmpExpCarWash = _cursor.getDouble(_cursorIndexOfExpCarWash);
            final double _tmpExpToll;
            _tmpExpToll = _cursor.getDouble(_cursorIndexOfExpToll);
            final double _tmpExpMaintenance;
            _tmpExpMaintenance = _cursor.getDouble(_cursorIndexOfExpMaintenance);
            final double _tmpExpOther;
            _tmpExpOther = _cursor.getDouble(_cursorIndexOfExpOther);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _result = new DailyDiaryEntity(_tmpDateKey,_tmpEarningsUber,_tmpEarnings99,_tmpEarningsInDrive,_tmpEarningsOther,_tmpExpFuel,_tmpExpCharging,_tmpExpSnack,_tmpExpLunch,_tmpExpCarWash,_tmpExpToll,_tmpExpMaintenance,_tmpExpOther,_tmpNotes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike getAllFlow, this one-shot query releases its statement right after its single
          // run, inside the same finally as the cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getRecent(final int limit, final Continuation<? super List<DailyDiaryEntity>> continuation) {
    // The limit is a bound parameter: limit 7 yields at most 7 rows with the greatest dateKey text
    // first, 0 yields an empty list, and in SQLite a negative value means no limit.
    final String _sql = "SELECT * FROM daily_diary ORDER BY dateKey DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int is widened to long for bindLong; no range check is done here.
    _statement.bindLong(1, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DailyDiaryEntity>>() {
      @Override
      public List<DailyDiaryEntity> call() throws Exception {
        // Same mapping loop as getAllFlow, run once per call, with the list delivered through the
        // continuation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dateKey");
          final int _cursorIndexOfEarningsUber = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsUber");
          final int _cursorIndexOfEarnings99 = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings99");
          final int _cursorIndexOfEarningsInDrive = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsInDrive");
          final int _cursorIndexOfEarningsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsOther");
          final int _cursorIndexOfExpFuel = CursorUtil.getColumnIndexOrThrow(_cursor, "expFuel");
          final int _cursorIndexOfExpCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "expCharging");
          final int _cursorIndexOfExpSnack = CursorUtil.getColumnIndexOrThrow(_cursor, "expSnack");
          final int _cursorIndexOfExpLunch = CursorUtil.getColumnIndexOrThrow(_cursor, "expLunch");
          final int _cursorIndexOfExpCarWash = CursorUtil.getColumnIndexOrThrow(_cursor, "expCarWash");
          final int _cursorIndexOfExpToll = CursorUtil.getColumnIndexOrThrow(_cursor, "expToll");
          final int _cursorIndexOfExpMaintenance = CursorUtil.getColumnIndexOrThrow(_cursor, "expMaintenance");
          final int _cursorIndexOfExpOther = CursorUtil.getColumnIndexOrThrow(_cursor, "expOther");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final List<DailyDiaryEntity> _result = new ArrayList<DailyDiaryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DailyDiaryEntity _item;
            final String _tmpDateKey;
            _tmpDateKey = _cursor.getString(_cursorIndexOfDateKey);
            final double _tmpEarningsUber;
            _tmpEarningsUber = _cursor.getDouble(_cursorIndexOfEarningsUber);
            final double _tmpEarnings99;
            _tmpEarnings99 = _cursor.getDouble(_cursorIndexOfEarnings99);
            final double _tmpEarningsInDrive;
            _tmpEarningsInDrive = _cursor.getDouble(_cursorIndexOfEarningsInDrive);
            final double _tmpEarningsOther;
            _tmpEarningsOther = _cursor.getDouble(_cursorIndexOfEarningsOther);
            final double _tmpExpFuel;
            _tmpExpFuel = _cursor.getDouble(_cursorIndexOfExpFuel);
            final double _tmpExpCharging;
            _tmpExpCharging = _cursor.getDouble(_cursorIndexOfExpCharging);
            final double _tmpExpSnack;
            _tmpExpSnack = _cursor.getDouble(_cursorIndexOfExpSnack);
            final double _tmpExpLunch;
            _tmpExpLunch = _cursor.getDouble(_cursorIndexOfExpLunch);
            final double _tmpExpCarWash;
            _tmpExpCarWash = _cursor.getDouble(_cursorIndexOfExpCarWash);
            final double _tmpExpToll;
            _tmpExpToll = _cursor.getDouble(_cursorIndexOfExpToll);
            final double _tmpExpMaintenance;
            _tmpExpMaintenance = _cursor.getDouble(_cursorIndexOfExpMaintenance);
            final double _tmpExpOther;
            _tmpExpOther = _cursor.getDouble(_cursorIndexOfExpOther);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _item = new DailyDiaryEntity(_tmpDateKey,_tmpEarningsUber,_tmpEarnings99,_tmpEarningsInDrive,_tmpEarningsOther,_tmpExpFuel,_tmpExpCharging,_tmpExpSnack,_tmpExpLunch,_tmpExpCarWash,_tmpExpToll,_tmpExpMaintenance,_tmpExpOther,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empty because every column maps to String or double, which Room handles without type
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
