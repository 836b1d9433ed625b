package app.trip;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import app.settings.SettingsStore;

import com.ellevio.app.data.database.TripDao;

/** Holds the trip DAO, the settings store and the scope its work runs in. */
public final class TripRepository {

    /** The process-wide singleton, created on first access. */
    public static volatile TripRepository instance;

    /** Creates the singleton on first access. */
    public static final TripRepositoryProvider provider = new TripRepositoryProvider();

    public final TripDao tripDao;

    public final SettingsStore remoteSource;

    /** Scope on the background dispatcher, given its own job when the dispatcher has none. */
    public final CoroutineScope dataStore;

    public TripRepository(TripDao tripDao, SettingsStore remoteSource) {
        this.tripDao = tripDao;
        this.remoteSource = remoteSource;
        // The dispatcher gets its own ScopeJob only when it carries no job element. A dispatcher
        // that already has one is used unchanged, so the scope always holds exactly one job.
        dataStore = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }
}
