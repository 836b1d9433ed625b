/*
 * Builds the vehicle-cost settings screen and fills it from a view model shared with the host
 * activity. The brand spinner is loaded from the catalog. Picking a brand, then a model, then a
 * fuel runs through VehicleSpinnerListener, which writes selectedModel and selectedFuelType back
 * here and calls showConsumption or showFuelPlaceholder. The cost fields, the TTS switch and the
 * minimum-rate fields are loaded once from the view model's cost state and preferences. Every
 * method uses binding, so they must run between onCreateView and onDestroyView.
 */
package app.diary;

import kotlin.NoWhenBranchMatchedException;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import app.trips.TripActionListener;
import app.trips2.TripViewModel;
import app.vehicle.FuelType;
import app.vehicle.VehicleCatalog;
import app.vehicle.VehicleModel;

import com.google.android.material.chip.Chip;
import com.ellevio.app.databinding.FragmentSettingsBinding;
import com.ellevio.app.model.VehicleCosts;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class VehicleSettingsFragment extends Fragment {
    /**
     * Set by onCreateView() and nulled by onDestroyView(). Every method here dereferences it, so they may run only while
     * the view exists.
     */
    public FragmentSettingsBinding binding;
    public final ViewModelLazy viewModel;

    public VehicleSettingsFragment() {
        // The three suppliers differ only by kind: 0 returns the activity's ViewModelStore, 1 its
        // default creation extras, and 2 its default factory.
        Function0 viewModelSupplier2 = new ViewModelSupplier2(this, 0);
        Function0 viewModelSupplier3 = new ViewModelSupplier2(this, 1);
        Function0 viewModelSupplier4 = new ViewModelSupplier2(this, 2);
        kotlin.reflect.KClass orCreateKotlinClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TripViewModel.class);
        // The ViewModelLazy arguments go in the order store, factory, extras. That is why
        // suppliers 4 and 3 appear in that order: swapping them would hand extras where a factory
        // is expected. The view model is created only on the first getViewModel call.
        this.viewModel = new ViewModelLazy(orCreateKotlinClass, viewModelSupplier2, viewModelSupplier4, viewModelSupplier3);
        // Holds gasoline as the default until a model or fuel is picked. The spinner listeners
        // overwrite it on every model or fuel selection.
        this.selectedFuelType = FuelType.GASOLINA;
    }

    public FuelType selectedFuelType;
    /**
     * Stays null while the brand or model spinner shows its placeholder. It is set only when the
     * model spinner picks a real entry.
     */
    public VehicleModel selectedModel;

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The placeholder takes position 0, so the brand listener treats position 0 as "no brand"
        // and real brands start at index 1.
        Collection collection = CollectionsKt.listOf("Selecione a marca...");
        Iterable models = (Iterable) VehicleCatalog.vehicleModels;
        ArrayList brands = new ArrayList(CollectionsKt.collectionSizeOrDefault(models, 10));
        for (VehicleModel vehicleModel : (Iterable<VehicleModel>) models) {
            brands.add(vehicleModel.brand);
        }
        // toMutableSet drops duplicate brands and sorted orders the rest by natural string order.
        // For example, catalog brands [Fiat, Chevrolet, Fiat] become [placeholder, Chevrolet,
        // Fiat].
        List plus = CollectionsKt.plus(collection, CollectionsKt.sorted(CollectionsKt.toList(CollectionsKt.toMutableSet(brands))));
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, plus);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        FragmentSettingsBinding fragmentSettingsBinding = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding);
        fragmentSettingsBinding.spinnerBrand.setAdapter(arrayAdapter);
        FragmentSettingsBinding fragmentSettingsBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding2);
        // The listener gets the same list the adapter shows, so a selected position indexes it
        // directly, placeholder included.
        fragmentSettingsBinding2.spinnerBrand.setOnItemSelectedListener(new VehicleSpinnerListener(this, plus, 0));
        // The cost state is read once here. Later emissions of costsStateFlow do not refresh the
        // fields while the view is open.
        VehicleCosts vehicleCosts = (VehicleCosts) getViewModel().costsStateFlow.getValue();
        FragmentSettingsBinding fragmentSettingsBinding3 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding3);
        // A missing preference counts as enabled.
        fragmentSettingsBinding3.switchTts.setChecked(getViewModel().database.remoteSource.preferences.getBoolean("tts_enabled", true));
        FragmentSettingsBinding fragmentSettingsBinding4 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding4);
        // String.format uses the default locale, so the text may hold a comma decimal separator.
        // showConsumption turns commas into dots before parsing the price for that reason.
        fragmentSettingsBinding4.etFuelPrice.setText(String.format("%.2f", Arrays.copyOf(new Object[]{vehicleCosts.getFuelPricePerLiter()}, 1)));
        FragmentSettingsBinding fragmentSettingsBinding5 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding5);
        fragmentSettingsBinding5.etConsumption.setText(String.format("%.1f", Arrays.copyOf(new Object[]{vehicleCosts.getConsumptionKmPerLiter()}, 1)));
        FragmentSettingsBinding fragmentSettingsBinding6 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding6);
        fragmentSettingsBinding6.etExtraCost.setText(String.format("%.2f", Arrays.copyOf(new Object[]{vehicleCosts.getExtraCostPerKm()}, 1)));
        FragmentSettingsBinding fragmentSettingsBinding7 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding7);
        // The stored floats are widened to Double for formatting. When the keys are absent, the
        // defaults 2.5 per km and 35.0 per hour are shown.
        fragmentSettingsBinding7.etMinRateKm.setText(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().database.remoteSource.preferences.getFloat("min_rate_per_km", 2.5f))}, 1)));
        FragmentSettingsBinding fragmentSettingsBinding8 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding8);
        fragmentSettingsBinding8.etMinRateHour.setText(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().database.remoteSource.preferences.getFloat("min_rate_per_hour", 35.0f))}, 1)));
        refreshRiskChips();
        FragmentSettingsBinding fragmentSettingsBinding9 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding9);
        // Listeners are attached only after every field and the switch are set. Otherwise loading
        // the saved TTS state would itself fire the change listener.
        fragmentSettingsBinding9.switchTts.setOnCheckedChangeListener(new CheckedChangeListener(0, this));
        FragmentSettingsBinding fragmentSettingsBinding10 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding10);
        // SettingsClickListener kind 1 goes on the save button and kind 0 on the add-risk-zone
        // button.
        fragmentSettingsBinding10.btnSaveSettings.setOnClickListener(new SettingsClickListener(this, 1));
        FragmentSettingsBinding fragmentSettingsBinding11 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding11);
        fragmentSettingsBinding11.btnAddRiskZone.setOnClickListener(new SettingsClickListener(this, 0));
    }

    /**
     * Looks up the model's consumption figure for the fuel's ordinal and writes it into
     * etConsumption. For an electric fuel it may also reset the price field to a kWh tariff.
     * Ordinals 0 and 3 both read gasolineConsumption, 1 reads ethanolConsumption, 2 reads
     * gnvConsumption, and any other ordinal throws NoWhenBranchMatchedException.
     */
    public final void showConsumption(VehicleModel vehicleModel, FuelType fuelType) {
        double d;
        Intrinsics.checkNotNullParameter(fuelType, "fuelType");
        int ordinal = fuelType.ordinal();
        double d2 = vehicleModel.gasolineConsumption;
        if (ordinal == 0) {
            d = d2;
        } else if (ordinal == 1) {
            d = vehicleModel.ethanolConsumption;
        } else if (ordinal == 2) {
            d = vehicleModel.gnvConsumption;
        } else {
            if (ordinal != 3) {
                throw new NoWhenBranchMatchedException();
            }
            d = d2;
        }
        // A zero or negative figure means no data. Only the warning text changes, and
        // etConsumption keeps its previous value.
        if (d <= 0.0d) {
            FragmentSettingsBinding fragmentSettingsBinding = this.binding;
            Intrinsics.checkNotNull(fragmentSettingsBinding);
            fragmentSettingsBinding.tvDetectedConsumption.setText("⚠️ Dados não disponíveis para este combustível");
            return;
        }
        boolean z = fuelType == FuelType.ELETRICO;
        FragmentSettingsBinding fragmentSettingsBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding2);
        // The figure is written before the electric check, so both branches below share it.
        fragmentSettingsBinding2.etConsumption.setText(String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1)));
        if (!z) {
            FragmentSettingsBinding fragmentSettingsBinding3 = this.binding;
            Intrinsics.checkNotNull(fragmentSettingsBinding3);
            fragmentSettingsBinding3.tvDetectedConsumption.setText("✅ " + vehicleModel.displayName() + " | " + fuelType.label + ": " + String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1)) + " " + fuelType.unit + " (INMETRO cidade)\n💡 Ajuste o valor acima conforme seu consumo real.");
            return;
        }
        FragmentSettingsBinding fragmentSettingsBinding4 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding4);
        // A blank or unparseable price parses to null and becomes 0.0. A comma-formatted "0,90"
        // becomes 0.90.
        Double doubleOrNull = StringsKt.toDoubleOrNull(StringsKt.replace(String.valueOf(fragmentSettingsBinding4.etFuelPrice.getText()), ",", ".", false));
        // For example, 5.79 (a liquid-fuel price left in the field) exceeds 5.0 and is replaced
        // with 0.85, while 0.90 stays as it is.
        double fuelPrice = doubleOrNull != null ? doubleOrNull.doubleValue() : 0.0d;
        // An unset or implausibly high price is replaced by the average residential kWh tariff
        if (fuelPrice > 5.0d || fuelPrice == 0.0d) {
            FragmentSettingsBinding fragmentSettingsBinding6 = this.binding;
            Intrinsics.checkNotNull(fragmentSettingsBinding6);
            fragmentSettingsBinding6.etFuelPrice.setText("0.85");
        }
        FragmentSettingsBinding fragmentSettingsBinding82 = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding82);
        fragmentSettingsBinding82.tvDetectedConsumption.setText("⚡ " + vehicleModel.displayName() + "\nEficiência: " + String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1)) + " km/kWh\n💡 Tarifa residencial média: R$ 0,85/kWh\n   Recarga pública rápida: R$ 1,50–2,50/kWh\n   Ajuste o campo 'Preço' para sua tarifa real.");
    }

    /**
     * Replaces the fuel spinner's entries with a single placeholder. Brand and model resets use it
     * so no stale fuel list is left showing. The fuel spinner's current listener is left in place.
     */
    public final void showFuelPlaceholder() {
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, CollectionsKt.listOf("Selecione o combustível..."));
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        FragmentSettingsBinding fragmentSettingsBinding = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding);
        fragmentSettingsBinding.spinnerFuelType.setAdapter(arrayAdapter);
    }

    /**
     * The first call resolves the lazy view model through the activity suppliers, so it needs the
     * fragment to be attached.
     */
    public final TripViewModel getViewModel() {
        return (TripViewModel) this.viewModel.getValue();
    }

    /**
     * Clearing the group first lets this run again after the keyword list changes without stacking
     * duplicate chips. A keyword that appears twice in the list still gets two chips.
     */
    public final void refreshRiskChips() {
        FragmentSettingsBinding fragmentSettingsBinding = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding);
        fragmentSettingsBinding.chipGroupRisk.removeAllViews();
        for (final String str : (Iterable<String>) getViewModel().keywordsStateFlow.getValue()) {
            final Chip chip = new Chip(requireContext(), null);
            chip.setText(str);
            chip.setCloseIconVisible(true);
            // Each chip's close handler captures its own keyword string, so removing one chip acts
            // on that keyword alone.
            chip.setOnCloseIconClickListener(new TripActionListener(this, 3, str));
            FragmentSettingsBinding fragmentSettingsBinding2 = this.binding;
            Intrinsics.checkNotNull(fragmentSettingsBinding2);
            fragmentSettingsBinding2.chipGroupRisk.addView(chip);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentSettingsBinding inflate = FragmentSettingsBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        Intrinsics.checkNotNull(inflate);
        ScrollView root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, any method that reaches binding fails its checkNotNull. This includes
        // spinner callbacks that arrive late.
        this.binding = null;
    }
}
