/*
 * Stores and reads trip records in the `trips` SQLite table through Room. Writes (insert, status
 * change and pruning by age) each run through CoroutinesRoom.execute inside a transaction; the
 * update and delete reuse a compiled statement kept in a field. Reads come in two kinds: suspend
 * aggregates over a since-timestamp window that run once, and Flows that rerun their query
 * whenever the `trips` table changes. Every list query maps each row to a TripEntity by resolving
 * column indices once and then reading columns by type. The column order in the insert query must
 * stay in step with bind positions 1 to 22 and with the TripEntity constructor's argument order.
 */
package com.ellevio.app.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each statement helper below is built once in the constructor and shared by every call on this
 * DAO. That is why each write acquires its statement, uses it for one execution and releases it in
 * a finally block before returning.
 */
public final class TripDao_Impl implements TripDao {
   private final RoomDatabase db;
   /**
    * Writes a whole TripEntity with INSERT OR REPLACE, so a row whose id already exists is deleted
    * and rewritten with all 22 new values rather than merged column by column.
    */
   private final EntityInsertionAdapter insertionAdapterOfTripEntity;
   /**
    * The delete and update statements take their parameters at call time, so one compiled
    * statement can serve any cutoff, trip id or status.
    */
   private final SharedSQLiteStatement preparedStmtOfDeleteOlderThan;
   private final SharedSQLiteStatement preparedStmtOfUpdateStatus;

   public TripDao_Impl(RoomDatabase __db) {
      this.db = __db;
      this.insertionAdapterOfTripEntity = new EntityInsertionAdapter<TripEntity>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite assign a fresh rowid.
            // For example, an entity with id 0 is added as a new row, while an entity with id 7
            // replaces any existing row 7 because of OR REPLACE.
            return "INSERT OR REPLACE INTO `trips` (`id`,`capturedAtMs`,`sourceApp`,`destination`,`grossFare`,`fuelCost`,`extraCost`,`netProfit`,`distanceKm`,`durationMinutes`,`grossRatePerKm`,`grossRatePerHour`,`netRatePerKm`,`netRatePerHour`,`isAccepted`,`isRiskZone`,`status`,`pickupAddress`,`pickupDistanceKm`,`pickupFuelCost`,`pickupDurationMinutes`,`rideDurationMinutes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, TripEntity entity) {
            // Position 1 is the id that nullif inspects, so callers wanting a new row must pass 0
            // here and not some other placeholder such as -1.
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getCapturedAtMs());
            statement.bindString(3, entity.getSourceApp());
            statement.bindString(4, entity.getDestination());
            statement.bindDouble(5, entity.getGrossFare());
            statement.bindDouble(6, entity.getFuelCost());
            statement.bindDouble(7, entity.getExtraCost());
            statement.bindDouble(8, entity.getNetProfit());
            statement.bindDouble(9, entity.getDistanceKm());
            statement.bindLong(10, entity.getDurationMinutes());
            statement.bindDouble(11, entity.getGrossRatePerKm());
            statement.bindDouble(12, entity.getGrossRatePerHour());
            statement.bindDouble(13, entity.getNetRatePerKm());
            statement.bindDouble(14, entity.getNetRatePerHour());
            // SQLite has no boolean type, so both flags are stored as 1 or 0. The read paths below
            // turn them back with != 0, so any nonzero stored value reads as true.
            statement.bindLong(15, entity.isAccepted() ? 1L : 0L);
            statement.bindLong(16, entity.isRiskZone() ? 1L : 0L);
            // The status is stored as free text. Nothing on this write path checks it against the
            // TripStatus names.
            statement.bindString(17, entity.getStatus());
            statement.bindString(18, entity.getPickupAddress());
            statement.bindDouble(19, entity.getPickupDistanceKm());
            statement.bindDouble(20, entity.getPickupFuelCost());
            // The two minute counts are bound as longs but read back with getInt, so values above
            // the int range would not come back intact.
            statement.bindLong(21, entity.getPickupDurationMinutes());
            statement.bindLong(22, entity.getRideDurationMinutes());
         }
      };
      this.preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // This statement sets isAccepted to 1 whatever status string is written. For example,
            // updateStatus(5, "RECUSADA") leaves row 5 with status RECUSADA and isAccepted 1.
            return "UPDATE trips SET status = ?, isAccepted = 1 WHERE id = ?";
         }
      };
      this.preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The cutoff is strict. With beforeMs = 1000, a trip captured at 999 is deleted and
            // one captured at exactly 1000 is kept.
            return "DELETE FROM trips WHERE capturedAtMs < ?";
         }
      };
   }

   @Override
   public Object deleteOlderThan(long beforeMs, Continuation $completion) {
      // Passing true marks this as a write that needs a transaction, so Room runs the callable off
      // the caller's thread and resumes the coroutine with the row count.
      return CoroutinesRoom.execute(this.db, true, new Callable<Integer>() {
          @Override
          public Integer call() {
              SupportSQLiteStatement statement = TripDao_Impl.this.preparedStmtOfDeleteOlderThan.acquire();
              // The parameter is bound before the try, so the release in the outer finally always
              // has a statement to give back.
              statement.bindLong(1, beforeMs);

              Integer result;
              try {
                 TripDao_Impl.this.db.beginTransaction();

                  Integer count;
                  try {
                     // executeUpdateDelete returns the number of rows removed. For example, if
                     // three trips are older than the cutoff, the suspend call completes with 3,
                     // and with 0 when none match.
                     count = statement.executeUpdateDelete();
                     TripDao_Impl.this.db.setTransactionSuccessful();
                     result = count;
                  } finally {
                     // If the delete throws, setTransactionSuccessful is skipped and
                     // endTransaction rolls the change back.
                     TripDao_Impl.this.db.endTransaction();
                  }
              } finally {
                 // Releasing lets the next deleteOlderThan call reuse the same compiled statement
                 // instead of compiling the SQL again.
                 TripDao_Impl.this.preparedStmtOfDeleteOlderThan.release(statement);
              }

              return result;
          }
      }, $completion);
   }

   @Override
   public Flow getAllTrips() {
      // Newest trips come first, so index 0 of each emitted list is the most recent capture.
      String _sql = "SELECT * FROM trips ORDER BY capturedAtMs DESC";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      Callable<List<TripEntity>> _callable = new Callable<List<TripEntity>>() {
         @Override
         public List<TripEntity> call() {
            // The cursor is opened on each run of the callable. The Flow runs the callable again
            // after every change to `trips`, so each emission reflects a fresh read.
            Cursor _cursor = DBUtil.query(TripDao_Impl.this.db, _statement, false, null);
            boolean _tmpIsAccepted;

            ArrayList _result;
            TripEntity _item;
            try {
               // Indices are looked up by name once per query rather than per row. A column
               // missing from the result throws here, before any row is mapped.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfCapturedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAtMs");
               int _cursorIndexOfSourceApp = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceApp");
               int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
               int _cursorIndexOfGrossFare = CursorUtil.getColumnIndexOrThrow(_cursor, "grossFare");
               int _cursorIndexOfFuelCost = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelCost");
               int _cursorIndexOfExtraCost = CursorUtil.getColumnIndexOrThrow(_cursor, "extraCost");
               int _cursorIndexOfNetProfit = CursorUtil.getColumnIndexOrThrow(_cursor, "netProfit");
               int _cursorIndexOfDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceKm");
               int _cursorIndexOfDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMinutes");
               int _cursorIndexOfGrossRatePerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "grossRatePerKm");
               int _cursorIndexOfGrossRatePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "grossRatePerHour");
               int _cursorIndexOfNetRatePerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "netRatePerKm");
               int _cursorIndexOfNetRatePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "netRatePerHour");
               int _cursorIndexOfIsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccepted");
               int _cursorIndexOfIsRiskZone = CursorUtil.getColumnIndexOrThrow(_cursor, "isRiskZone");
               int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
               int _cursorIndexOfPickupDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDistanceKm");
               int _cursorIndexOfPickupFuelCost = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupFuelCost");
               int _cursorIndexOfPickupDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDurationMinutes");
               int _cursorIndexOfRideDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "rideDurationMinutes");
               // The list is sized to the row count up front. An empty table yields an empty list,
               // never null.
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpCapturedAtMs = _cursor.getLong(_cursorIndexOfCapturedAtMs);
                  String _tmpSourceApp = _cursor.getString(_cursorIndexOfSourceApp);
                  String _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                  double _tmpGrossFare = _cursor.getDouble(_cursorIndexOfGrossFare);
                  double _tmpFuelCost = _cursor.getDouble(_cursorIndexOfFuelCost);
                  double _tmpExtraCost = _cursor.getDouble(_cursorIndexOfExtraCost);
                  double _tmpNetProfit = _cursor.getDouble(_cursorIndexOfNetProfit);
                  double _tmpDistanceKm = _cursor.getDouble(_cursorIndexOfDistanceKm);
                  int _tmpDurationMinutes = _cursor.getInt(_cursorIndexOfDurationMinutes);
                  double _tmpGrossRatePerKm = _cursor.getDouble(_cursorIndexOfGrossRatePerKm);
                  double _tmpGrossRatePerHour = _cursor.getDouble(_cursorIndexOfGrossRatePerHour);
                  double _tmpNetRatePerKm = _cursor.getDouble(_cursorIndexOfNetRatePerKm);
                  double _tmpNetRatePerHour = _cursor.getDouble(_cursorIndexOfNetRatePerHour);
                  int _tmp = _cursor.getInt(_cursorIndexOfIsAccepted);
                  // Any nonzero integer counts as accepted. This matches the 1 or 0 written by the
                  // insert binder and the 1 written by updateStatus.
                  _tmpIsAccepted = _tmp != 0;
                  int _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiskZone);
                  boolean _tmpIsRiskZone = _tmp_1 != 0;
                  String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                  String _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                  double _tmpPickupDistanceKm = _cursor.getDouble(_cursorIndexOfPickupDistanceKm);
                  double _tmpPickupFuelCost = _cursor.getDouble(_cursorIndexOfPickupFuelCost);
                  int _tmpPickupDurationMinutes = _cursor.getInt(_cursorIndexOfPickupDurationMinutes);
                  int _tmpRideDurationMinutes = _cursor.getInt(_cursorIndexOfRideDurationMinutes);
                  // Arguments are passed by position, so they must follow the TripEntity
                  // constructor's parameter order exactly. Swapping two doubles, such as the fuel
                  // and extra costs, would compile and silently mix the values up.
                  _item = new TripEntity(
                     _tmpId,
                     _tmpCapturedAtMs,
                     _tmpSourceApp,
                     _tmpDestination,
                     _tmpGrossFare,
                     _tmpFuelCost,
                     _tmpExtraCost,
                     _tmpNetProfit,
                     _tmpDistanceKm,
                     _tmpDurationMinutes,
                     _tmpGrossRatePerKm,
                     _tmpGrossRatePerHour,
                     _tmpNetRatePerKm,
                     _tmpNetRatePerHour,
                     _tmpIsAccepted,
                     _tmpIsRiskZone,
                     _tmpStatus,
                     _tmpPickupAddress,
                     _tmpPickupDistanceKm,
                     _tmpPickupFuelCost,
                     _tmpPickupDurationMinutes,
                     _tmpRideDurationMinutes
                  );
                  _result.add(_item);
               }
            } finally {
               // Closing the cursor in finally frees it even when a column read or the constructor
               // throws partway through the rows.
               _cursor.close();
            }

            return _result;
         }

         @Override
         public void finalize() {
            // The query object is released only when the callable itself is finalized, not after
            // each run, because the Flow keeps calling it for as long as it is collected.
            _statement.release();
         }
      };
      // Listing "trips" tells Room to rerun the callable and emit a new list after any committed
      // write to that table, including the inserts, updates and deletes in this class. Passing
      // false means the read is not wrapped in a transaction.
      return CoroutinesRoom.createFlow(this.db, false, new String[]{"trips"}, _callable);
   }

   @Override
   public Object getTodayAvgNetRateKm(long date, Continuation $completion) {
      // AVG over no rows yields NULL, and COALESCE turns that into 0.0. For example, trips at 2.0
      // and 3.0 per km give 2.5, and a day with no trips gives 0.0 instead of null.
      String _sql = "SELECT COALESCE(AVG(netRatePerKm), 0.0) FROM trips WHERE capturedAtMs >= ?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // The cutoff is inclusive (>=), so a trip captured exactly at `date` counts toward the
      // average.
      _statement.bindLong(1, date);
      // The signal lets cancelling the calling coroutine abort a query that is still running.
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.db, false, _cancellationSignal, new Callable<Double>() {
         @Override
         public Double call() {
            Cursor _cursor = DBUtil.query(TripDao_Impl.this.db, _statement, false, null);

            Double _result;
            try {
               // An aggregate without GROUP BY returns one row, so this branch normally supplies
               // the result. The 0.0 fallback only applies if the cursor comes back empty.
               if (_cursor.moveToFirst()) {
                  _result = _cursor.getDouble(0);
                  return _result;
               }

               _result = 0.0;
            } finally {
               _cursor.close();
               // Unlike the Flow queries, this one runs once, so the query object is released as
               // soon as its single read finishes.
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object getTodayTotalNetProfit(long date, Continuation $completion) {
      // SUM over no matching rows is NULL, and COALESCE maps that to 0.0. For example, profits of
      // 12.5 and -2.0 since `date` give 10.5, which can be negative when costs exceed fares.
      String _sql = "SELECT COALESCE(SUM(netProfit), 0.0) FROM trips WHERE capturedAtMs >= ?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, date);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.db, false, _cancellationSignal, new Callable<Double>() {
         @Override
         public Double call() {
            Cursor _cursor = DBUtil.query(TripDao_Impl.this.db, _statement, false, null);

            Double _result;
            try {
               if (_cursor.moveToFirst()) {
                  _result = _cursor.getDouble(0);
                  return _result;
               }

               _result = 0.0;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object getTodayTripCount(long date, Continuation $completion) {
      // COUNT(*) is never NULL and is 0 for an empty window, so no COALESCE is needed here.
      String _sql = "SELECT COUNT(*) FROM trips WHERE capturedAtMs >= ?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, date);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.db, false, _cancellationSignal, new Callable<Integer>() {
         @Override
         public Integer call() {
            Cursor _cursor = DBUtil.query(TripDao_Impl.this.db, _statement, false, null);

            Integer _result;
            try {
               if (_cursor.moveToFirst()) {
                  // The count is read as an int, so the result is boxed into an Integer for the
                  // continuation.
                  _result = _cursor.getInt(0);
                  return _result;
               }

               _result = 0;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Flow getTodayTrips(long date) {
      // This uses the same inclusive >= filter as the aggregate queries, so for the same `date`
      // the list length matches getTodayTripCount.
      String _sql = "SELECT * FROM trips WHERE capturedAtMs >= ? ORDER BY capturedAtMs DESC";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // The cutoff is bound once when the Flow is created. Later emissions keep this start time
      // even after the day rolls over, until the caller requests a new Flow.
      _statement.bindLong(1, date);
      Callable<List<TripEntity>> _callable = new Callable<List<TripEntity>>() {
         @Override
         public List<TripEntity> call() {
            Cursor _cursor = DBUtil.query(TripDao_Impl.this.db, _statement, false, null);
            boolean _tmpIsAccepted;

            ArrayList _result;
            TripEntity _item;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfCapturedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAtMs");
               int _cursorIndexOfSourceApp = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceApp");
               int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
               int _cursorIndexOfGrossFare = CursorUtil.getColumnIndexOrThrow(_cursor, "grossFare");
               int _cursorIndexOfFuelCost = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelCost");
               int _cursorIndexOfExtraCost = CursorUtil.getColumnIndexOrThrow(_cursor, "extraCost");
               int _cursorIndexOfNetProfit = CursorUtil.getColumnIndexOrThrow(_cursor, "netProfit");
               int _cursorIndexOfDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceKm");
               int _cursorIndexOfDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMinutes");
               int _cursorIndexOfGrossRatePerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "grossRatePerKm");
               int _cursorIndexOfGrossRatePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "grossRatePerHour");
               int _cursorIndexOfNetRatePerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "netRatePerKm");
               int _cursorIndexOfNetRatePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "netRatePerHour");
               int _cursorIndexOfIsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccepted");
               int _cursorIndexOfIsRiskZone = CursorUtil.getColumnIndexOrThrow(_cursor, "isRiskZone");
               int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
               int _cursorIndexOfPickupDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDistanceKm");
               int _cursorIndexOfPickupFuelCost = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupFuelCost");
               int _cursorIndexOfPickupDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDurationMinutes");
               int _cursorIndexOfRideDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "rideDurationMinutes");
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpCapturedAtMs = _cursor.getLong(_cursorIndexOfCapturedAtMs);
                  String _tmpSourceApp = _cursor.getString(_cursorIndexOfSourceApp);
                  String _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                  double _tmpGrossFare = _cursor.getDouble(_cursorIndexOfGrossFare);
                  double _tmpFuelCost = _cursor.getDouble(_cursorIndexOfFuelCost);
                  double _tmpExtraCost = _cursor.getDouble(_cursorIndexOfExtraCost);
                  double _tmpNetProfit = _cursor.getDouble(_cursorIndexOfNetProfit);
                  double _tmpDistanceKm = _cursor.getDouble(_cursorIndexOfDistanceKm);
                  int _tmpDurationMinutes = _cursor.getInt(_cursorIndexOfDurationMinutes);
                  double _tmpGrossRatePerKm = _cursor.getDouble(_cursorIndexOfGrossRatePerKm);
                  double _tmpGrossRatePerHour = _cursor.getDouble(_cursorIndexOfGrossRatePerHour);
                  double _tmpNetRatePerKm = _cursor.getDouble(_cursorIndexOfNetRatePerKm);
                  double _tmpNetRatePerHour = _cursor.getDouble(_cursorIndexOfNetRatePerHour);
                  int _tmp = _cursor.getInt(_cursorIndexOfIsAccepted);
                  _tmpIsAccepted = _tmp != 0;
                  int _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiskZone);
                  boolean _tmpIsRiskZone = _tmp_1 != 0;
                  String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                  String _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                  double _tmpPickupDistanceKm = _cursor.getDouble(_cursorIndexOfPickupDistanceKm);
                  double _tmpPickupFuelCost = _cursor.getDouble(_cursorIndexOfPickupFuelCost);
                  int _tmpPickupDurationMinutes = _cursor.getInt(_cursorIndexOfPickupDurationMinutes);
                  int _tmpRideDurationMinutes = _cursor.getInt(_cursorIndexOfRideDurationMinutes);
                  _item = new TripEntity(
                     _tmpId,
                     _tmpCapturedAtMs,
                     _tmpSourceApp,
                     _tmpDestination,
                     _tmpGrossFare,
                     _tmpFuelCost,
                     _tmpExtraCost,
                     _tmpNetProfit,
                     _tmpDistanceKm,
                     _tmpDurationMinutes,
                     _tmpGrossRatePerKm,
                     _tmpGrossRatePerHour,
                     _tmpNetRatePerKm,
                     _tmpNetRatePerHour,
                     _tmpIsAccepted,
                     _tmpIsRiskZone,
                     _tmpStatus,
                     _tmpPickupAddress,
                     _tmpPickupDistanceKm,
                     _tmpPickupFuelCost,
                     _tmpPickupDurationMinutes,
                     _tmpRideDurationMinutes
                  );
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      };
      return CoroutinesRoom.createFlow(this.db, false, new String[]{"trips"}, _callable);
   }

   @Override
   public Flow getWeekTrips(long weekStartMs) {
      // The SQL is identical to getTodayTrips. Only the start timestamp passed in by the caller
      // sets how far back the list reaches.
      String _sql = "SELECT * FROM trips WHERE capturedAtMs >= ? ORDER BY capturedAtMs DESC";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, weekStartMs);
      Callable<List<TripEntity>> _callable = new Callable<List<TripEntity>>() {
         @Override
         public List<TripEntity> call() {
            Cursor _cursor = DBUtil.query(TripDao_Impl.this.db, _statement, false, null);
            boolean _tmpIsAccepted;

            ArrayList _result;
            TripEntity _item;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfCapturedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAtMs");
               int _cursorIndexOfSourceApp = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceApp");
               int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
               int _cursorIndexOfGrossFare = CursorUtil.getColumnIndexOrThrow(_cursor, "grossFare");
               int _cursorIndexOfFuelCost = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelCost");
               int _cursorIndexOfExtraCost = CursorUtil.getColumnIndexOrThrow(_cursor, "extraCost");
               int _cursorIndexOfNetProfit = CursorUtil.getColumnIndexOrThrow(_cursor, "netProfit");
               int _cursorIndexOfDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceKm");
               int _cursorIndexOfDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMinutes");
               int _cursorIndexOfGrossRatePerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "grossRatePerKm");
               int _cursorIndexOfGrossRatePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "grossRatePerHour");
               int _cursorIndexOfNetRatePerKm = CursorUtil.getColumnIndexOrThrow(_cursor, "netRatePerKm");
               int _cursorIndexOfNetRatePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "netRatePerHour");
               int _cursorIndexOfIsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccepted");
               int _cursorIndexOfIsRiskZone = CursorUtil.getColumnIndexOrThrow(_cursor, "isRiskZone");
               int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddress");
               int _cursorIndexOfPickupDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDistanceKm");
               int _cursorIndexOfPickupFuelCost = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupFuelCost");
               int _cursorIndexOfPickupDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDurationMinutes");
               int _cursorIndexOfRideDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "rideDurationMinutes");
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpCapturedAtMs = _cursor.getLong(_cursorIndexOfCapturedAtMs);
                  String _tmpSourceApp = _cursor.getString(_cursorIndexOfSourceApp);
                  String _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                  double _tmpGrossFare = _cursor.getDouble(_cursorIndexOfGrossFare);
                  double _tmpFuelCost = _cursor.getDouble(_cursorIndexOfFuelCost);
                  double _tmpExtraCost = _cursor.getDouble(_cursorIndexOfExtraCost);
                  double _tmpNetProfit = _cursor.getDouble(_cursorIndexOfNetProfit);
                  double _tmpDistanceKm = _cursor.getDouble(_cursorIndexOfDistanceKm);
                  int _tmpDurationMinutes = _cursor.getInt(_cursorIndexOfDurationMinutes);
                  double _tmpGrossRatePerKm = _cursor.getDouble(_cursorIndexOfGrossRatePerKm);
                  double _tmpGrossRatePerHour = _cursor.getDouble(_cursorIndexOfGrossRatePerHour);
                  double _tmpNetRatePerKm = _cursor.getDouble(_cursorIndexOfNetRatePerKm);
                  double _tmpNetRatePerHour = _cursor.getDouble(_cursorIndexOfNetRatePerHour);
                  int _tmp = _cursor.getInt(_cursorIndexOfIsAccepted);
                  _tmpIsAccepted = _tmp != 0;
                  int _tmp_1 = _cursor.getInt(_cursorIndexOfIsRiskZone);
                  boolean _tmpIsRiskZone = _tmp_1 != 0;
                  String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                  String _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                  double _tmpPickupDistanceKm = _cursor.getDouble(_cursorIndexOfPickupDistanceKm);
                  double _tmpPickupFuelCost = _cursor.getDouble(_cursorIndexOfPickupFuelCost);
                  int _tmpPickupDurationMinutes = _cursor.getInt(_cursorIndexOfPickupDurationMinutes);
                  int _tmpRideDurationMinutes = _cursor.getInt(_cursorIndexOfRideDurationMinutes);
                  _item = new TripEntity(
                     _tmpId,
                     _tmpCapturedAtMs,
                     _tmpSourceApp,
                     _tmpDestination,
                     _tmpGrossFare,
                     _tmpFuelCost,
                     _tmpExtraCost,
                     _tmpNetProfit,
                     _tmpDistanceKm,
                     _tmpDurationMinutes,
                     _tmpGrossRatePerKm,
                     _tmpGrossRatePerHour,
                     _tmpNetRatePerKm,
                     _tmpNetRatePerHour,
                     _tmpIsAccepted,
                     _tmpIsRiskZone,
                     _tmpStatus,
                     _tmpPickupAddress,
                     _tmpPickupDistanceKm,
                     _tmpPickupFuelCost,
                     _tmpPickupDurationMinutes,
                     _tmpRideDurationMinutes
                  );
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }

         @Override
         public void finalize() {
            // The bound query stays alive for every rerun of this week's Flow and is given back
            // only when the callable is finalized.
            _statement.release();
         }
      };
      return CoroutinesRoom.createFlow(this.db, false, new String[]{"trips"}, _callable);
   }

   @Override
   public Object insertTrip(TripEntity trip, Continuation $completion) {
      // The insert runs as a transactional write off the caller's thread, and the coroutine
      // resumes with the row id.
      return CoroutinesRoom.execute(this.db, true, new Callable<Long>() {
         @Override
         public Long call() {
            TripDao_Impl.this.db.beginTransaction();

            Long _result;
            try {
               // insertAndReturnId returns the rowid of the written row. For an entity with id 0
               // this is the newly assigned id, and for an existing id it is that same id after
               // the row is replaced.
               _result = TripDao_Impl.this.insertionAdapterOfTripEntity.insertAndReturnId(trip);
               TripDao_Impl.this.db.setTransactionSuccessful();
            } finally {
               // endTransaction commits only if setTransactionSuccessful ran, so a failed insert
               // leaves the table unchanged.
               TripDao_Impl.this.db.endTransaction();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object updateStatus(long tripId, String status, Continuation $completion) {
      // The update returns Unit, so the affected-row count is not passed back to the caller.
      return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = TripDao_Impl.this.preparedStmtOfUpdateStatus.acquire();
            _stmt.bindString(1, status);
            // Binding order follows the SQL: position 1 is the new status and position 2 is the id
            // in the WHERE clause.
            _stmt.bindLong(2, tripId);

            Unit _result;
            try {
               TripDao_Impl.this.db.beginTransaction();

               try {
                  // The count of changed rows is ignored, so an unknown tripId changes nothing and
                  // the call still completes normally.
                  _stmt.executeUpdateDelete();
                  TripDao_Impl.this.db.setTransactionSuccessful();
                  _result = Unit.INSTANCE;
               } finally {
                  TripDao_Impl.this.db.endTransaction();
               }
            } finally {
               TripDao_Impl.this.preparedStmtOfUpdateStatus.release(_stmt);
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * No type converters are listed because every column maps straight to a long, double, int,
    * boolean or String.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
