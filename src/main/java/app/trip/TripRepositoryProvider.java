/*
 * Provides the single TripRepository shared across the process, built from the database's trip DAO
 * and a SettingsStore.
 */
package app.trip;

import android.content.Context;

import com.ellevio.app.data.database.ZaroDatabase;

import app.checks.Preconditions;
import app.settings.SettingsStore;

/** Lazily creates the process-wide {@link TripRepository}. */
public final class TripRepositoryProvider {

    /** Returns the singleton, creating it on first use. */
    public final TripRepository getRepository(Context context) {
        Preconditions.checkParameter("context", context);
        // Double-checked locking: the volatile field is read once without the lock, then re-read
        // inside it, so threads racing on first use create only one repository.
        TripRepository instance_ = TripRepository.instance;
        if (instance_ == null) {
            synchronized (this) {
                instance_ = TripRepository.instance;
                if (instance_ == null) {
                    // Only the context from the first call builds the database and settings store;
                    // contexts passed on later calls are just null-checked.
                    instance_ = new TripRepository(ZaroDatabase.Companion.getInstance(context).tripDao(), new SettingsStore(context));
                    TripRepository.instance = instance_;
                }
            }
        }
        return instance_;
    }
}
