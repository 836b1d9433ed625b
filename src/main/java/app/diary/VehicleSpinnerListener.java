/*
 * Handles item selection for the three chained spinners on VehicleSettingsFragment, choosing the
 * role by kind. The brand role fills the model spinner with that brand's sorted models and
 * installs a model-role listener holding them. The model role fills the fuel spinner and installs
 * a fuel-role listener holding the chosen model. The fuel role records the fuel and shows its
 * consumption. All roles write their results into the fragment's selectedModel, selectedFuelType
 * and binding views.
 */
package app.diary;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ellevio.app.databinding.FragmentSettingsBinding;

import app.sorting.ModelComparator;
import app.vehicle.FuelType;
import app.vehicle.VehicleCatalog;
import app.vehicle.VehicleModel;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class VehicleSpinnerListener implements AdapterView.OnItemSelectedListener {
    // 0: brand spinner, 1: fuel type spinner, otherwise: model spinner
    public final int kind;
    public final VehicleSettingsFragment fragment;
    /**
     * Kind 0 holds the brand labels with the placeholder at index 0, kind 1 holds the chosen
     * VehicleModel, and other kinds hold that brand's sorted models without a placeholder.
     */
    public final Object data;

    public VehicleSpinnerListener(VehicleSettingsFragment vehicleSettingsFragment, Object obj, int i) {
        this.kind = i;
        this.fragment = vehicleSettingsFragment;
        this.data = obj;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        Object obj = this.data;
        VehicleSettingsFragment fragment = this.fragment;
        int i2 = this.kind;
        Intrinsics.checkNotNullParameter(adapterView, "parent");
        switch (i2) {
            case 0:
                fragment.getClass();
                // The brand placeholder resets the whole chain: the model spinner shows only its
                // placeholder, the fuel spinner is reset, and no model stays selected.
                if (i == 0) {
                    ArrayAdapter arrayAdapter = new ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_item, CollectionsKt.listOf("Selecione o modelo..."));
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    FragmentSettingsBinding fragmentSettingsBinding = fragment.binding;
                    Intrinsics.checkNotNull(fragmentSettingsBinding);
                    fragmentSettingsBinding.spinnerModel.setAdapter(arrayAdapter);
                    fragment.showFuelPlaceholder();
                    fragment.selectedModel = null;
                    FragmentSettingsBinding fragmentSettingsBinding2 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentSettingsBinding2);
                    fragmentSettingsBinding2.tvDetectedConsumption.setText("ⓘ Selecione um modelo para ver o consumo");
                    return;
                }
                List list = VehicleCatalog.vehicleModels;
                // The brand list carries the placeholder, so position i maps straight to the brand
                // with no offset.
                String str = (String) ((ArrayList) obj).get(i);
                Intrinsics.checkNotNullParameter(str, "brand");
                Iterable iterable = VehicleCatalog.vehicleModels;
                ArrayList arrayList = new ArrayList();
                // Brands are matched by exact string equality, the same strings that built the
                // brand spinner.
                for (Object obj2 : iterable) {
                    if (Intrinsics.areEqual(((VehicleModel) obj2).brand, str)) {
                        arrayList.add(obj2);
                    }
                }
                ModelComparator modelComparator = new ModelComparator(1);
                List orderedOrEmpty;
                // Lists with zero or one model skip sorting.
                if (arrayList.size() <= 1) {
                    orderedOrEmpty = CollectionsKt.toList(arrayList);
                } else {
                    Object[] models = arrayList.toArray(new Object[0]);
                    if (models.length > 1) {
                        Arrays.sort(models, modelComparator);
                    }
                    // Arrays.asList gives a fixed-size list, which is fine because the model-role
                    // listener only reads from it.
                    orderedOrEmpty = Arrays.asList(models);
                }
                // The placeholder is added to the labels only, not to orderedOrEmpty. That is why
                // the model role subtracts one. Choosing label position 2 selects model index 1.
                Collection collection = CollectionsKt.listOf("Selecione o modelo...");
                Iterable iterable2 = (Iterable) orderedOrEmpty;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it = iterable2.iterator();
                while (it.hasNext()) {
                    VehicleModel vehicleModel = (VehicleModel) it.next();
                    // Each label is built as "version – model", in the same order as
                    // orderedOrEmpty.
                    arrayList2.add(vehicleModel.version + " – " + vehicleModel.model);
                }
                List plus = CollectionsKt.plus(collection, arrayList2);
                ArrayAdapter arrayAdapter2 = new ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_item, plus);
                arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                FragmentSettingsBinding fragmentSettingsBinding3 = fragment.binding;
                Intrinsics.checkNotNull(fragmentSettingsBinding3);
                fragmentSettingsBinding3.spinnerModel.setAdapter(arrayAdapter2);
                FragmentSettingsBinding fragmentSettingsBinding4 = fragment.binding;
                Intrinsics.checkNotNull(fragmentSettingsBinding4);
                // A new model listener replaces the old one on every brand choice, so it always
                // holds the current brand's list.
                fragmentSettingsBinding4.spinnerModel.setOnItemSelectedListener(new VehicleSpinnerListener(fragment, orderedOrEmpty, 2));
                return;
            case 1:
                fragment.getClass();
                VehicleModel vehicleModel2 = (VehicleModel) obj;
                // The fuel spinner lists supportedFuels labels in order with no placeholder, so
                // position i indexes supportedFuels directly.
                FuelType fuelType = (FuelType) vehicleModel2.supportedFuels.get(i);
                fragment.selectedFuelType = fuelType;
                fragment.showConsumption(vehicleModel2, fuelType);
                return;
            default:
                fragment.getClass();
                // The model placeholder resets only the fuel part of the chain. The brand
                // selection stays.
                if (i == 0) {
                    fragment.showFuelPlaceholder();
                    fragment.selectedModel = null;
                    FragmentSettingsBinding fragmentSettingsBinding5 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentSettingsBinding5);
                    fragmentSettingsBinding5.tvDetectedConsumption.setText("ⓘ Selecione um modelo para ver o consumo");
                    return;
                }
                // Position 0 is the placeholder entry
                VehicleModel vehicleModel3 = (VehicleModel) ((List) obj).get(i - 1);
                fragment.selectedModel = vehicleModel3;
                Intrinsics.checkNotNull(vehicleModel3);
                List<FuelType> list2 = vehicleModel3.supportedFuels;
                Iterable iterable3 = list2;
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
                Iterator it2 = iterable3.iterator();
                while (it2.hasNext()) {
                    arrayList3.add(((FuelType) it2.next()).label);
                }
                // No placeholder is added, so a fuel is always shown once a model is chosen.
                ArrayAdapter arrayAdapter3 = new ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_item, arrayList3);
                arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                FragmentSettingsBinding fragmentSettingsBinding6 = fragment.binding;
                Intrinsics.checkNotNull(fragmentSettingsBinding6);
                fragmentSettingsBinding6.spinnerFuelType.setAdapter(arrayAdapter3);
                FragmentSettingsBinding fragmentSettingsBinding7 = fragment.binding;
                Intrinsics.checkNotNull(fragmentSettingsBinding7);
                fragmentSettingsBinding7.spinnerFuelType.setOnItemSelectedListener(new VehicleSpinnerListener(fragment, vehicleModel3, 1));
                // The model's first supported fuel is preselected and shown at once. An empty
                // supportedFuels list makes first throw NoSuchElementException.
                FuelType fuelType2 = (FuelType) CollectionsKt.first(list2);
                fragment.selectedFuelType = fuelType2;
                fragment.showConsumption(vehicleModel3, fuelType2);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // Every kind only checks that parent is non-null. No selection or fragment state is
        // cleared.
        switch (this.kind) {
            case 0:
            case 1:
            default:
                Intrinsics.checkNotNullParameter(adapterView, "parent");
                return;
        }
    }
}
