package app.trip;

import app.async.DispatcherRegistry;
import app.async.JobKey;
import app.async.ScopeJob;
import app.dispatch.BackgroundDispatcher;
import app.dispatch.SharedDispatcher;
import app.scope.BoundScope;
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
    public final BoundScope dataStore;

    public TripRepository(TripDao tripDao, SettingsStore remoteSource) {
        this.tripDao = tripDao;
        this.remoteSource = remoteSource;
        SharedDispatcher sharedDispatcher = DispatcherRegistry.shared;
        BackgroundDispatcher dispatcher = BackgroundDispatcher.INSTANCE;
        // The dispatcher gets its own ScopeJob only when it carries no job element. A dispatcher
        // that already has one is used unchanged, so the scope always holds exactly one job.
        dataStore = new BoundScope(dispatcher.getElement(JobKey.KEY) == null
                ? dispatcher.plusContext(new ScopeJob(null)) : dispatcher);
    }
}
