/*
 * Handles two click actions on a VehicleSettingsFragment, chosen by kind. Kind 0 reads the risk
 * keyword field and adds the keyword in lowercase to the stored risk_keywords set. It then
 * publishes the stored set through keywordsState, clears the field and redraws the chips. Any
 * other kind parses and validates the cost and minimum-rate fields, writes the TTS switch, vehicle
 * costs and minimum rates to preferences, and shows a confirmation toast. Both paths read the
 * fragment's binding, so they must run while its view exists.
 */
package app.diary;

import android.text.Editable;
import android.view.View;

import app.settings.SettingsStore;
import app.trip.TripRepository;
import app.trips2.TripViewModel;
import app.vehicle.VehicleModel;

import com.ellevio.app.databinding.FragmentSettingsBinding;
import com.ellevio.app.model.VehicleCosts;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Locale;
import java.util.Set;

public final class SettingsClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final VehicleSettingsFragment fragment;

    public SettingsClickListener(VehicleSettingsFragment vehicleSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = vehicleSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                VehicleSettingsFragment vehicleSettingsFragment = fragment;
                FragmentSettingsBinding binding = vehicleSettingsFragment.binding;
                Intrinsics.checkNotNull(binding);
                String keyword = StringsKt.trim(String.valueOf(binding.etRiskKeyword.getText())).toString();
                // An empty or whitespace-only entry only shows a toast. The field keeps what was
                // typed and nothing is stored.
                if (keyword.length() == 0) {
                    android.widget.Toast.makeText(vehicleSettingsFragment.requireContext(), "Digite uma palavra-chave.", android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    TripViewModel viewModel = vehicleSettingsFragment.getViewModel();
                    if (!StringsKt.isBlank(keyword)) {
                        TripRepository repository = viewModel.database;
                        SettingsStore store = repository.remoteSource;
                        // toMutableSet returns a new set, so the stored set is not edited in
                        // place. Duplicates collapse, so adding an existing keyword leaves the set
                        // unchanged.
                        Set set = CollectionsKt.toMutableSet(store.getRiskKeywords());
                        String trimmed = StringsKt.trim(keyword).toString();
                        // Locale.ROOT makes lowercasing independent of the device language, so one
                        // keyword always maps to one entry. For example, "Perigo" is stored as
                        // "perigo".
                        Locale locale = Locale.ROOT;
                        String lowerCase = trimmed.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        set.add(lowerCase);
                        store.preferences.edit().putStringSet("risk_keywords", set).apply();
                        // Reading back right after apply() sees the new set, because apply updates
                        // the in-memory preferences immediately. keywordsState receives that
                        // stored view.
                        Set keywords = repository.remoteSource.getRiskKeywords();
                        viewModel.keywordsState.setValue(keywords);
                    }
                    FragmentSettingsBinding keywordBinding = vehicleSettingsFragment.binding;
                    Intrinsics.checkNotNull(keywordBinding);
                    Editable text = keywordBinding.etRiskKeyword.getText();
                    if (text != null) {
                        text.clear();
                    }
                    vehicleSettingsFragment.refreshRiskChips();
                }
                return;
            default:
                VehicleSettingsFragment settingsFragment = fragment;
                FragmentSettingsBinding fuelPriceBinding = settingsFragment.binding;
                Intrinsics.checkNotNull(fuelPriceBinding);
                // Commas become dots before parsing, so comma-decimal input works: "5,79" parses
                // to 5.79, while empty or non-numeric text yields null.
                Double fuelPrice = StringsKt.toDoubleOrNull(StringsKt.replace(String.valueOf(fuelPriceBinding.etFuelPrice.getText()), ",", ".", false));
                FragmentSettingsBinding consumptionBinding = settingsFragment.binding;
                Intrinsics.checkNotNull(consumptionBinding);
                Double consumption = StringsKt.toDoubleOrNull(StringsKt.replace(String.valueOf(consumptionBinding.etConsumption.getText()), ",", ".", false));
                FragmentSettingsBinding extraCostBinding = settingsFragment.binding;
                Intrinsics.checkNotNull(extraCostBinding);
                Double extraCostInput = StringsKt.toDoubleOrNull(StringsKt.replace(String.valueOf(extraCostBinding.etExtraCost.getText()), ",", ".", false));
                FragmentSettingsBinding minRateKmBinding = settingsFragment.binding;
                Intrinsics.checkNotNull(minRateKmBinding);
                Double minRateKm = StringsKt.toDoubleOrNull(StringsKt.replace(String.valueOf(minRateKmBinding.etMinRateKm.getText()), ",", ".", false));
                FragmentSettingsBinding minRateHourBinding = settingsFragment.binding;
                Intrinsics.checkNotNull(minRateHourBinding);
                Double minRateHour = StringsKt.toDoubleOrNull(StringsKt.replace(String.valueOf(minRateHourBinding.etMinRateHour.getText()), ",", ".", false));
                // Extra cost is the only optional field. A missing or unparseable value counts as
                // 0.0.
                double extraCost = extraCostInput != null ? extraCostInput.doubleValue() : 0.0d;
                // All four required values must parse. Otherwise a single toast is shown and
                // nothing is saved.
                if (fuelPrice != null && consumption != null && minRateKm != null && minRateHour != null) {
                    // Only consumption is range-checked. Zero or a negative value stops the save
                    // before any preference is written, and the other values are stored as parsed.
                    if (consumption.doubleValue() <= 0.0d) {
                        android.widget.Toast.makeText(settingsFragment.requireContext(), "Consumo deve ser maior que zero.", android.widget.Toast.LENGTH_SHORT).show();
                    } else {
                        TripViewModel viewModel2 = settingsFragment.getViewModel();
                        FragmentSettingsBinding ttsBinding = settingsFragment.binding;
                        Intrinsics.checkNotNull(ttsBinding);
                        boolean isChecked = ttsBinding.switchTts.isChecked();
                        // The TTS switch is saved here as well, so this action writes the switch's
                        // current state even if the checked-change listener already stored it.
                        viewModel2.database.remoteSource.preferences.edit().putBoolean("tts_enabled", isChecked).apply();
                        TripViewModel viewModel3 = settingsFragment.getViewModel();
                        VehicleCosts vehicleCosts = new VehicleCosts(fuelPrice.doubleValue(), consumption.doubleValue(), extraCost);
                        // Values are narrowed from double to float for storage, so they are read
                        // back with float precision. costsState receives the VehicleCosts object
                        // built from the doubles.
                        viewModel3.database.remoteSource.preferences.edit().putFloat("fuel_price_per_liter", (float) vehicleCosts.getFuelPricePerLiter()).putFloat("consumption_km_per_liter", (float) vehicleCosts.getConsumptionKmPerLiter()).putFloat("extra_cost_per_km", (float) vehicleCosts.getExtraCostPerKm()).apply();
                        viewModel3.costsState.setValue(vehicleCosts);
                        TripViewModel viewModel4 = settingsFragment.getViewModel();
                        double doubleValue = minRateKm;
                        double doubleValue2 = minRateHour;
                        // The minimum rates go through a separate editor after the costs. Each
                        // apply() is independent, so the three writes do not form one transaction.
                        viewModel4.database.remoteSource.preferences.edit().putFloat("min_rate_per_km", (float) doubleValue).putFloat("min_rate_per_hour", (float) doubleValue2).apply();
                        StringBuilder sb = new StringBuilder();
                        String str = "";
                        VehicleModel vehicleModel = settingsFragment.selectedModel;
                        // The toast suffix appears only when a vehicle model is selected, as " — "
                        // + displayName + " (" + fuel label + ")". Otherwise the message ends
                        // after "salvas!".
                        if (vehicleModel != null)
                        {
                            sb.append(" — ");
                            sb.append(vehicleModel.displayName());
                            sb.append(" (");
                            sb.append(settingsFragment.selectedFuelType.label);
                            sb.append(")");
                            str = sb.toString();
                        }
                        android.widget.Toast.makeText(settingsFragment.requireContext(), "✅ Configurações salvas!" + str, android.widget.Toast.LENGTH_LONG).show();
                    }
                } else {
                    android.widget.Toast.makeText(settingsFragment.requireContext(), "Preencha todos os campos corretamente.", android.widget.Toast.LENGTH_SHORT).show();
                }
        }
    }
}
