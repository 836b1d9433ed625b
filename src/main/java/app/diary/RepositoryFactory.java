/*
 * Producer that builds dashboard objects: mode 0 yields a SettingsStore and any other mode yields
 * a TrialManager. Both are constructed from the application context rather than the fragment's own
 * context.
 */
package app.diary;

import android.content.Context;

import app.checks.Preconditions;
import app.function.Producer;
import app.settings.SettingsStore;
import app.trial.TrialManager;

/** Creates the settings store (mode 0) or the trial status provider from the application context. */
public final class RepositoryFactory implements Producer {

    public final int mode;
    public final DashboardFragment fragment;

    public RepositoryFactory(DashboardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                {
                    // requireContext still needs the fragment to be attached when invoke runs;
                    // only the application context is passed on to the created object.
                    Context applicationContext = fragment.requireContext().getApplicationContext();
                    Preconditions.checkValue("getApplicationContext(...)", applicationContext);
                    return new SettingsStore(applicationContext);
                }
            default:
                {
                    Context applicationContext = fragment.requireContext().getApplicationContext();
                    Preconditions.checkValue("getApplicationContext(...)", applicationContext);
                    return new TrialManager(applicationContext);
                }
        }
    }
}
