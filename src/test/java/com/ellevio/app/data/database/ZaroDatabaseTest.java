/*
 * Tests the app's Room database through its DAOs from Java. await runs each suspend DAO call in
 * runBlocking on the test thread. resetSingletons closes and clears ZaroDatabase.INSTANCE and
 * TripRepository.instance before and after each test. One test goes through the repository and the
 * application's database. Others use fresh in-memory databases for status updates, today's
 * figures, deletion by cutoff and diary upserts. The last test writes a version-2 file by hand,
 * opens it through getInstance, and checks the migrated rows and version 5.
 */
package com.ellevio.app.data.database;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import androidx.room.Room;
import app.trip.CompleteTripContinuation;
import app.trip.TripRepository;
import com.ellevio.app.ZaroApplication;
import java.lang.reflect.Field;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZaroDatabaseTest {
    /**
     * Fixed epoch milliseconds used as the start of "today"; trips at START - 1 fall before it.
     */
    private static final long START = 1_700_000_000_000L;
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Mirrors a suspend function called from Java: the continuation comes as the last argument,
     * and the result or the suspension marker is returned.
     */
    private interface Call { Object call(Continuation<Object> c); }

    /** Runs one suspend call to its end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T await(Call call) {
        try {
            return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (Function2) (Function2<Object, Continuation<Object>, Object>) (scope, c) -> call.call(c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only capture time, net profit and net rate per km vary. Every trip passes id 0, and the
     * tests insert several that all remain, so the database assigns the ids. The trip is built
     * with isAccepted false and status VISTA.
     */
    private static TripEntity trip(long capturedAtMs, double netProfit, double netRatePerKm) {
        return new TripEntity(0L, capturedAtMs, "com.ubercab.driver", "Centro", 25.0, 4.0, 1.0, netProfit, 10.0, 20,
                2.5, 75.0, netRatePerKm, 60.0, false, false, "VISTA", "Rua A", 1.5, 0.6, 4, 16);
    }

    /** The singletons outlive one test's application under Robolectric, so each test starts without them. */
    @Before
    @After
    public void resetSingletons() throws Exception {
        // INSTANCE is a private static field, reached through reflection. The old instance is
        // closed before the field is cleared, so its connection does not carry into the next test.
        Field field = ZaroDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        ZaroDatabase old = (ZaroDatabase) field.get(null);
        if (old != null) old.close();
        field.set(null, null);
        // Cleared as well, since the repository holds a DAO of the database just closed.
        TripRepository.instance = null;
    }

    private ZaroDatabase memoryDb() {
        // An in-memory database separate from the singleton; each test that uses one closes it at
        // the end.
        return Room.inMemoryDatabaseBuilder(app, ZaroDatabase.class).build();
    }

    @Test
    public void repositoryAndDiaryWorkOverTheOneDatabase() {
        // The repository and the application's lazy database share one DAO, so everything below
        // works over a single database.
        TripRepository repo = TripRepository.provider.getRepository(app);
        ZaroDatabase db = ((ZaroApplication) app).database.getValue();
        assertSame(db.tripDao(), repo.tripDao);
        TripDao trips = repo.tripDao;

        // The trip at START - 1 lies before today, so only START + 1 and START + 2 count at first.
        await(c -> trips.insertTrip(trip(START - 1, 100.0, 9.0), c));
        long id = this.<Long>await(c -> trips.insertTrip(trip(START + 1, 10.0, 2.0), c));
        await(c -> trips.insertTrip(trip(START + 2, 20.0, 4.0), c));
        // The today flow emits again after a write made once its first list is out.
        List<TripEntity> today = await(c -> FlowKt.first(trips.getTodayTrips(START), (list, k) -> {
            // The insert runs on another thread because this one is blocked in first(); the
            // predicate rejects the two-item list and accepts the re-emission with three.
            if (list.size() == 2) new Thread(() -> await(c2 -> trips.insertTrip(trip(START + 3, 30.0, 6.0), c2))).start();
            return list.size() == 3;
        }, c));
        // Today's list is newest first: START + 3 at index 0 and START + 1 at index 2.
        assertEquals(START + 3, today.get(0).getCapturedAtMs());
        assertEquals(START + 1, today.get(2).getCapturedAtMs());
        assertEquals(4, this.<List<TripEntity>>await(c -> FlowKt.first(trips.getWeekTrips(START - 10), c)).size());
        assertEquals(4, this.<List<TripEntity>>await(c -> FlowKt.first(trips.getAllTrips(), c)).size());
        assertEquals(3, this.<Integer>await(c -> trips.getTodayTripCount(START, c)).intValue());
        // Over today's three trips, net profit is 10 + 20 + 30 = 60 and net rate is (2 + 4 + 6) /
        // 3 = 4. The week from START - 10 and the all-trips list both include the earlier trip, 4
        // in each.
        assertEquals(60.0, this.<Double>await(c -> trips.getTodayTotalNetProfit(START, c)), 1e-9);
        assertEquals(4.0, this.<Double>await(c -> trips.getTodayAvgNetRateKm(START, c)), 1e-9);

        // id belongs to the START + 1 trip, which sits at index 2 in the newest-first list of all
        // four.
        await(c -> new CompleteTripContinuation(repo, id).invoke(repo.dataStore, c));
        TripEntity done = this.<List<TripEntity>>await(c -> FlowKt.first(trips.getAllTrips(), c)).get(2);
        assertEquals(id, done.getId());
        assertEquals("CONCLUIDA", done.getStatus());

        DailyDiaryDao diary = db.dailyDiaryDao();
        DailyDiaryEntity day = new DailyDiaryEntity("2024-05-02", 150.0, 40.0, 0.0, 0.0, 60.0, 0.0, 12.5, 0.0, 0.0, 8.0, 0.0, 0.0, "chuva");
        await(c -> diary.upsert(day, c));
        await(c -> diary.upsert(new DailyDiaryEntity("2024-05-01", 80.0, 0.0, 0.0, 0.0, 30.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, ""), c));
        // A missing date gives null; getRecent(1) returns only the later date key.
        assertEquals(day, await(c -> diary.getByDate("2024-05-02", c)));
        assertNull(await(c -> diary.getByDate("2024-04-30", c)));
        List<DailyDiaryEntity> recent = await(c -> diary.getRecent(1, c));
        assertEquals(List.of(day), recent);
        assertEquals(2, this.<List<DailyDiaryEntity>>await(c -> FlowKt.first(diary.getAllFlow(), c)).size());
    }

    @Test
    public void statusUpdateAlsoSetsIsAccepted() {
        ZaroDatabase db = memoryDb();
        long id = this.<Long>await(c -> db.tripDao().insertTrip(trip(START, 10.0, 2.0), c));
        // The row was built with isAccepted false, yet it reads isAccepted true after a status
        // update to "RECUSADA".
        await(c -> db.tripDao().updateStatus(id, "RECUSADA", c));
        TripEntity stored = this.<List<TripEntity>>await(c -> FlowKt.first(db.tripDao().getAllTrips(), c)).get(0);
        assertEquals("RECUSADA", stored.getStatus());
        assertTrue(stored.isAccepted());
        db.close();
    }

    @Test
    public void todaysFiguresAreZeroWithoutTodaysTrips() {
        ZaroDatabase db = memoryDb();
        await(c -> db.tripDao().insertTrip(trip(START - 1, 10.0, 2.0), c));
        // With only an earlier trip, the count and both figures come back as 0 rather than null.
        assertEquals(0, this.<Integer>await(c -> db.tripDao().getTodayTripCount(START, c)).intValue());
        assertEquals(0.0, this.<Double>await(c -> db.tripDao().getTodayTotalNetProfit(START, c)), 0.0);
        assertEquals(0.0, this.<Double>await(c -> db.tripDao().getTodayAvgNetRateKm(START, c)), 0.0);
        db.close();
    }

    @Test
    public void deleteOlderThanKeepsTheTripAtTheCutoff() {
        ZaroDatabase db = memoryDb();
        // Trips sit at START - 1, START and START + 1. Only the one strictly before START is
        // deleted, and the one at START is last in newest-first order.
        for (long at = START - 1; at <= START + 1; at++) {
            long capturedAtMs = at;
            await(c -> db.tripDao().insertTrip(trip(capturedAtMs, 1.0, 1.0), c));
        }
        assertEquals(1, this.<Integer>await(c -> db.tripDao().deleteOlderThan(START, c)).intValue());
        List<TripEntity> left = await(c -> FlowKt.first(db.tripDao().getAllTrips(), c));
        assertEquals(2, left.size());
        assertEquals(START, left.get(1).getCapturedAtMs());
        db.close();
    }

    @Test
    public void upsertReplacesTheWholeDay() {
        ZaroDatabase db = memoryDb();
        DailyDiaryDao diary = db.dailyDiaryDao();
        await(c -> diary.upsert(new DailyDiaryEntity("2024-05-02", 150.0, 40.0, 0.0, 0.0, 60.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "manhã"), c));
        DailyDiaryEntity second = new DailyDiaryEntity("2024-05-02", 90.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "");
        // A second upsert with the same date key replaces the whole row, notes and zeroed amounts
        // included, leaving one entry.
        await(c -> diary.upsert(second, c));
        assertEquals(List.of(second), await(c -> diary.getRecent(30, c)));
        db.close();
    }

    @Test
    public void schema2FileOpensMigratedWithItsRows() {
        // Builds by hand a file under the name the singleton opens, with the old tables and Room's
        // master table, so getInstance has to migrate it.
        SQLiteDatabase old = app.openOrCreateDatabase("zaro_driver_db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE `trips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `capturedAtMs` INTEGER NOT NULL, `sourceApp` TEXT NOT NULL, `destination` TEXT NOT NULL, `grossFare` REAL NOT NULL, `fuelCost` REAL NOT NULL, `extraCost` REAL NOT NULL, `netProfit` REAL NOT NULL, `distanceKm` REAL NOT NULL, `durationMinutes` INTEGER NOT NULL, `grossRatePerKm` REAL NOT NULL, `grossRatePerHour` REAL NOT NULL, `netRatePerKm` REAL NOT NULL, `netRatePerHour` REAL NOT NULL, `isAccepted` INTEGER NOT NULL, `isRiskZone` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `daily_diary` (`dateKey` TEXT NOT NULL, `earningsUber` REAL NOT NULL, `earnings99` REAL NOT NULL, `earningsInDrive` REAL NOT NULL, `earningsOther` REAL NOT NULL, `expFuel` REAL NOT NULL, `expCharging` REAL NOT NULL, `expSnack` REAL NOT NULL, `expLunch` REAL NOT NULL, `expCarWash` REAL NOT NULL, `expToll` REAL NOT NULL, `expMaintenance` REAL NOT NULL, `expOther` REAL NOT NULL, `notes` TEXT NOT NULL, PRIMARY KEY(`dateKey`))");
        old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        old.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {"schema-2"});
        old.execSQL("INSERT INTO trips VALUES (7, ?, 'com.taxis99', 'Centro', 30.0, 5.0, 1.0, 24.0, 12.0, 25, 2.5, 72.0, 2.0, 57.6, 1, 0)", new Object[] {START});
        old.execSQL("INSERT INTO daily_diary VALUES ('2023-11-14', 100.0, 0, 0, 0, 40.0, 0, 0, 0, 0, 0, 0, 0, 'ok')");
        // SQLite's user_version, which Room reads as the schema version to migrate from.
        old.setVersion(2);
        old.close();

        ZaroDatabase db = ZaroDatabase.getInstance(app);
        List<TripEntity> trips = await(c -> FlowKt.first(db.tripDao().getAllTrips(), c));
        assertEquals(List.of(new TripEntity(7L, START, "com.taxis99", "Centro", 30.0, 5.0, 1.0, 24.0, 12.0, 25,
                2.5, 72.0, 2.0, 57.6, true, false, "VISTA", "", 0.0, 0.0, 0, 0)), trips);
        assertEquals(new DailyDiaryEntity("2023-11-14", 100.0, 0.0, 0.0, 0.0, 40.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "ok"),
                await(c -> db.dailyDiaryDao().getByDate("2023-11-14", c)));
        // The file is at version 5 after opening.
        assertEquals(5, db.getOpenHelper().getReadableDatabase().getVersion());
    }
}
