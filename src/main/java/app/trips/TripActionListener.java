/*
 * Runs one of several click actions picked by an integer code fixed at construction, casting the
 * stored owner and argument to what that code expects. Codes 0 and 1 open the trip's pickup or
 * destination address through TripHistoryAdapter.openInMaps, and code 2 passes the trip id to the
 * adapter's tripStore. Any other code removes a risk keyword from settings, pushes the reread set
 * into the view model's keywordsState and then has the fragment redraw its chips.
 */
package app.trips;

import app.collect.CollectionFunctions;
import app.diary.VehicleSettingsFragment;
import app.settings.SettingsStore;
import app.text.TextFunctions;
import app.trip.TripRepository;
import app.trips2.TripViewModel;

import android.content.Context;
import android.view.View;

import com.ellevio.app.data.database.TripEntity;

import java.util.Locale;
import java.util.Set;

public final class TripActionListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object argument;

    /**
     * Owner and argument must match the action: a TripHistoryAdapter and a TripEntity for 0 to 2,
     * otherwise a VehicleSettingsFragment and a String, or the click fails with
     * ClassCastException.
     */
    public TripActionListener(Object owner, int action, Object argument) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Context context = view.getContext();
                String pickupAddress = ((TripEntity) this.argument).getPickupAddress();
                TripHistoryAdapter.openInMaps((TripHistoryAdapter) this.owner, context, pickupAddress);
                return;
            }
            case 1: {
                Context context = view.getContext();
                String destination = ((TripEntity) this.argument).getDestination();
                TripHistoryAdapter.openInMaps((TripHistoryAdapter) this.owner, context, destination);
                return;
            }
            case 2:
                ((TripHistoryAdapter) this.owner).tripStore.invoke(((TripEntity) this.argument).getId());
                return;
            default: {
                // Removes a risk keyword and refreshes the stored list
                VehicleSettingsFragment fragment = (VehicleSettingsFragment) this.owner;
                TripViewModel viewModel = fragment.getViewModel();
                String keyword = (String) this.argument;
                TripRepository repository = viewModel.database;
                SettingsStore settings = repository.remoteSource;
                Set keywords = CollectionFunctions.toMutableSet(settings.getRiskKeywords());
                // Trimming and lower-casing with Locale.ROOT turns " Chuva " into "chuva" before
                // removal; a keyword absent from the set leaves it unchanged, though it is still
                // written back.
                String normalized = TextFunctions.trim(keyword).toString().toLowerCase(Locale.ROOT);
                keywords.remove(normalized);
                settings.preferences.edit().putStringSet("risk_keywords", keywords).apply();
                // The set is read again from the store rather than reusing the local copy, so the
                // view model receives what settings now report.
                Set updated = repository.remoteSource.getRiskKeywords();
                viewModel.keywordsState.setValue(updated);
                fragment.refreshRiskChips();
                return;
            }
        }
    }
}
