/*
 * Supplies the three inputs ViewModelLazy needs, each taken from the fragment's hosting activity:
 * kind 0 returns the ViewModelStore, kind 1 the default creation extras, and any other kind the
 * default factory. requireActivity() throws if the fragment is not attached.
 */
package app.diary;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelSupplier extends Lambda<Object> implements Function0<Object> {

    public final int kind;
    public final TripHistoryFragment fragment;

    public ViewModelSupplier(TripHistoryFragment tripHistoryFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = tripHistoryFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
