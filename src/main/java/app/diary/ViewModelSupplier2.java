/*
 * Supplies, by kind, the host activity's view-model store, its default creation extras, or its
 * default factory, so the fragment's view model is shared with the activity. Each call uses
 * requireActivity and throws if the fragment is detached.
 */
package app.diary;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelSupplier2 extends Lambda<Object> implements Function0<Object> {
    // Selects which value invoke() supplies
    public final int kind;
    public final VehicleSettingsFragment fragment;

    public ViewModelSupplier2(VehicleSettingsFragment vehicleSettingsFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = vehicleSettingsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
