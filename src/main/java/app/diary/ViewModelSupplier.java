package app.diary;

/**
 * Kind selects the value. TripHistoryFragment passes kind 0, 1 and 2 as its store, extras and
 * factory suppliers.
 */
public final class ViewModelSupplier extends p2.i implements o2.a_2 {

    public final int kind;
    public final TripHistoryFragment fragment;

    public ViewModelSupplier(TripHistoryFragment tripHistoryFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = tripHistoryFragment;
    }

    @Override
    public final Object a() {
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
