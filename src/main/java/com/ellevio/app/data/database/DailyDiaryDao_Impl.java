package com.ellevio.app.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.i;
import androidx.room.k_2;
import androidx.room.w_2;
import androidx.room.z_2;

import c2.h;

import app.core2.Z3;
import app.core2.k4;

import f2.c_2;

import g.K_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import m0.e;

import z2.b_2;

/**
 * Every reader maps all fourteen daily_diary columns into DailyDiaryEntity in constructor order.
 * Adding a column means changing the insert, the bind and all three readers together.
 */
public final class DailyDiaryDao_Impl implements DailyDiaryDao {
  private final w_2 __db;

  private final k_2<DailyDiaryEntity> __insertionAdapterOfDailyDiaryEntity;

  public DailyDiaryDao_Impl(w_2 __db) {
    this.__db = __db;
    // The adapter is built once and reused for every upsert.
    this.__insertionAdapterOfDailyDiaryEntity = new k_2<DailyDiaryEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row clashing with an existing unique key is deleted and this one is
        // written in its place. Every column, notes included, is overwritten rather than merged.
        return "INSERT OR REPLACE INTO `daily_diary` (`dateKey`,`earningsUber`,`earnings99`,`earningsInDrive`,`earningsOther`,`expFuel`,`expCharging`,`expSnack`,`expLunch`,`expCarWash`,`expToll`,`expMaintenance`,`expOther`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(e statement, DailyDiaryEntity entity) {
        // Positions are 1-based and follow the column list above: 1 is dateKey, 2 to 13 are
        // amounts, and 14 is notes. Reordering one side without the other puts values in the wrong
        // columns.
        statement.h(1, entity.getDateKey());
        statement.r(2, entity.getEarningsUber());
        statement.r(3, entity.getEarnings99());
        statement.r(4, entity.getEarningsInDrive());
        statement.r(5, entity.getEarningsOther());
        statement.r(6, entity.getExpFuel());
        statement.r(7, entity.getExpCharging());
        statement.r(8, entity.getExpSnack());
        statement.r(9, entity.getExpLunch());
        statement.r(10, entity.getExpCarWash());
        statement.r(11, entity.getExpToll());
        statement.r(12, entity.getExpMaintenance());
        statement.r(13, entity.getExpOther());
        statement.h(14, entity.getNotes());
      }
    };
  }

  @Override
  public Object upsert(final DailyDiaryEntity entry, final c_2<? super h> continuation) {
    return i.b(__db, new Callable<h>() {
      @Override
      public h call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDailyDiaryEntity.insert(entry);
          __db.setTransactionSuccessful();
          return h.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Each emission is the whole table, with no filtering or paging.
   */
  @Override
  public b_2 getAllFlow() {
    // DESC on dateKey gives newest first only if the stored keys sort in date order.
    final String _sql = "SELECT * FROM daily_diary ORDER BY dateKey DESC";
    final z_2 _statement = z_2.a(0, _sql);
    final Callable<List<DailyDiaryEntity>> _callable = new Callable<List<DailyDiaryEntity>>() {
      @Override
      public List<DailyDiaryEntity> call() throws Exception {
        // Indexes are looked up by name on each run, so the column order of SELECT * does not
        // affect the mapping.
        final Cursor _cursor = k4.a(__db, _statement);
        try {
          final int _cursorIndexOfDateKey = Z3.a(_cursor, "dateKey");
          final int _cursorIndexOfEarningsUber = Z3.a(_cursor, "earningsUber");
          final int _cursorIndexOfEarnings99 = Z3.a(_cursor, "earnings99");
          final int _cursorIndexOfEarningsInDrive = Z3.a(_cursor, "earningsInDrive");
          final int _cursorIndexOfEarningsOther = Z3.a(_cursor, "earningsOther");
          final int _cursorIndexOfExpFuel = Z3.a(_cursor, "expFuel");
          final int _cursorIndexOfExpCharging = Z3.a(_cursor, "expCharging");
          final int _cursorIndexOfExpSnack = Z3.a(_cursor, "expSnack");
          final int _cursorIndexOfExpLunch = Z3.a(_cursor, "expLunch");
          final int _cursorIndexOfExpCarWash = Z3.a(_cursor, "expCarWash");
          final int _cursorIndexOfExpToll = Z3.a(_cursor, "expToll");
          final int _cursorIndexOfExpMaintenance = Z3.a(_cursor, "expMaintenance");
          final int _cursorIndexOfExpOther = Z3.a(_cursor, "expOther");
          final int _cursorIndexOfNotes = Z3.a(_cursor, "notes");
          // The list is sized from the row count. An empty table yields an empty list, never null.
          final List<DailyDiaryEntity> _result = new ArrayList<DailyDiaryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DailyDiaryEntity _item;
            final String _tmpDateKey;
            // getString returns null for a NULL column, so dateKey and notes arrive as null
            // whenever the stored value is NULL.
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
        }
      }

      // _statement is reused on every re-run of the flow. It is therefore handled only when this
      // callable is finalized, not after each query.
      @Override
      public void finalize() {
        _statement.l();
      }
    };
    // Flow that re-runs the query whenever the daily_diary table changes.
    final androidx.room.e _flowBody = new androidx.room.e(__db, new String[] {"daily_diary"}, _callable, null);
    return new K_2(21, _flowBody);
  }

  @Override
  public Object getByDate(final String dateKey, final c_2<? super DailyDiaryEntity> continuation) {
    // LIMIT 1 returns at most one row, even if several rows share the dateKey.
    final String _sql = "SELECT * FROM daily_diary WHERE dateKey = ? LIMIT 1";
    final z_2 _statement = z_2.a(1, _sql);
    _statement.h(1, dateKey);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return i.a(__db, _cancellationSignal, new Callable<DailyDiaryEntity>() {
      @Override
      public DailyDiaryEntity call() throws Exception {
        final Cursor _cursor = k4.a(__db, _statement);
        try {
          final int _cursorIndexOfDateKey = Z3.a(_cursor, "dateKey");
          final int _cursorIndexOfEarningsUber = Z3.a(_cursor, "earningsUber");
          final int _cursorIndexOfEarnings99 = Z3.a(_cursor, "earnings99");
          final int _cursorIndexOfEarningsInDrive = Z3.a(_cursor, "earningsInDrive");
          final int _cursorIndexOfEarningsOther = Z3.a(_cursor, "earningsOther");
          final int _cursorIndexOfExpFuel = Z3.a(_cursor, "expFuel");
          final int _cursorIndexOfExpCharging = Z3.a(_cursor, "expCharging");
          final int _cursorIndexOfExpSnack = Z3.a(_cursor, "expSnack");
          final int _cursorIndexOfExpLunch = Z3.a(_cursor, "expLunch");
          final int _cursorIndexOfExpCarWash = Z3.a(_cursor, "expCarWash");
          final int _cursorIndexOfExpToll = Z3.a(_cursor, "expToll");
          final int _cursorIndexOfExpMaintenance = Z3.a(_cursor, "expMaintenance");
          final int _cursorIndexOfExpOther = Z3.a(_cursor, "expOther");
          final int _cursorIndexOfNotes = Z3.a(_cursor, "notes");
          final DailyDiaryEntity _result;
          // When no row matches, the result is null, so callers must handle a missing day.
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
          // This statement serves a single call, so it is handled right after the cursor closes.
          _statement.l();
        }
      }
    }, continuation);
  }

  @Override
  public Object getRecent(final int limit, final c_2<? super List<DailyDiaryEntity>> continuation) {
    // This uses the same ordering as getAllFlow, cut to limit rows.
    final String _sql = "SELECT * FROM daily_diary ORDER BY dateKey DESC LIMIT ?";
    final z_2 _statement = z_2.a(1, _sql);
    // SQLite treats a negative LIMIT as no limit, so a limit below zero returns every row, and a
    // limit of zero returns an empty list.
    _statement.i(1, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return i.a(__db, _cancellationSignal, new Callable<List<DailyDiaryEntity>>() {
      @Override
      public List<DailyDiaryEntity> call() throws Exception {
        final Cursor _cursor = k4.a(__db, _statement);
        try {
          final int _cursorIndexOfDateKey = Z3.a(_cursor, "dateKey");
          final int _cursorIndexOfEarningsUber = Z3.a(_cursor, "earningsUber");
          final int _cursorIndexOfEarnings99 = Z3.a(_cursor, "earnings99");
          final int _cursorIndexOfEarningsInDrive = Z3.a(_cursor, "earningsInDrive");
          final int _cursorIndexOfEarningsOther = Z3.a(_cursor, "earningsOther");
          final int _cursorIndexOfExpFuel = Z3.a(_cursor, "expFuel");
          final int _cursorIndexOfExpCharging = Z3.a(_cursor, "expCharging");
          final int _cursorIndexOfExpSnack = Z3.a(_cursor, "expSnack");
          final int _cursorIndexOfExpLunch = Z3.a(_cursor, "expLunch");
          final int _cursorIndexOfExpCarWash = Z3.a(_cursor, "expCarWash");
          final int _cursorIndexOfExpToll = Z3.a(_cursor, "expToll");
          final int _cursorIndexOfExpMaintenance = Z3.a(_cursor, "expMaintenance");
          final int _cursorIndexOfExpOther = Z3.a(_cursor, "expOther");
          final int _cursorIndexOfNotes = Z3.a(_cursor, "notes");
          // As in getAllFlow, no rows gives an empty list.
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
          _statement.l();
        }
      }
    }, continuation);
  }

  /**
   * No converters are needed, since every column maps to a String or a double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
