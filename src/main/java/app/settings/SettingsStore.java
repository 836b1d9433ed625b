package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellevio.app.model.VehicleCosts;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The driver's settings. Every instance opens the same file, so they all share values. */
public final class SettingsStore {

    public final SharedPreferences preferences;

    public SettingsStore(Context context) {
        this.preferences = context.getSharedPreferences("zaro_settings", Context.MODE_PRIVATE);
    }

    /** A copy of the saved risk keywords, empty when none were saved. */
    public Set<String> getRiskKeywords() {
        return new HashSet<>(preferences.getStringSet("risk_keywords", Collections.<String>emptySet()));
    }

    /** The saved costs; a key never saved takes VehicleCosts' default. */
    public VehicleCosts getVehicleCosts() {
        VehicleCosts defaults = new VehicleCosts();
        return new VehicleCosts(
                preferences.getFloat("fuel_price_per_liter", (float) defaults.getFuelPricePerLiter()),
                preferences.getFloat("consumption_km_per_liter", (float) defaults.getConsumptionKmPerLiter()),
                preferences.getFloat("extra_cost_per_km", (float) defaults.getExtraCostPerKm()));
    }
}
