package app.diary;

import a0.a0_2;
import a0.w_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.K_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.trips.TripHistoryAdapter;
import app.trips2.TripViewModel;

import com.ellevio.app.databinding.FragmentHistoryBinding;

/**
 * Shows the trip history list. The binding is set in t() and cleared in u(), so it exists only
 * while the view exists.
 */
public final class TripHistoryFragment extends w_2 {
    public FragmentHistoryBinding binding;
    public TripHistoryAdapter adapter;
    public final G0.c_2 viewModelDelegate;

    /**
     * The constructor only wires the three suppliers into the delegate. The TripViewModel is
     * obtained through it when getViewModel() is called.
     */
    public TripHistoryFragment() {
        p2.d_2 viewModelClass = p2.l_2.a(TripViewModel.class);
        ViewModelSupplier storeSupplier = new ViewModelSupplier(this, 0);
        ViewModelSupplier extrasSupplier = new ViewModelSupplier(this, 1);
        ViewModelSupplier factorySupplier = new ViewModelSupplier(this, 2);
        viewModelDelegate = new G0.c_2(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
    }

    public final TripViewModel getViewModel() {
        return (TripViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void B(View view) {
        p2.h.e("view", view);
        TripViewModel viewModel = getViewModel();
        // Flags 0 and kind 0 create a reference that completes a trip by id on this fragment's
        // view model. The adapter receives this reference.
        MarkTripCompletedRef markTripCompleted = new MarkTripCompletedRef(1, viewModel, TripViewModel.class, "markTripCompleted", "markTripCompleted(J)V", 0, 0);
        TripHistoryAdapter tripHistoryAdapter = new TripHistoryAdapter(markTripCompleted);
        adapter = tripHistoryAdapter;
        FragmentHistoryBinding fragmentHistoryBinding = binding;
        p2.h.b(fragmentHistoryBinding);
        RecyclerView recyclerView = fragmentHistoryBinding.rvTripHistory;
        F();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        TripHistoryAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            p2.h.g("adapter");
            throw null;
        }
        recyclerView.setAdapter(currentAdapter);
        // Collection is tied to the view's lifecycle owner. That owner exists only between
        // onCreateView and onDestroyView; outside that window this throws instead of launching.
        a0_2 viewLifecycleOwner = P;
        if (viewLifecycleOwner == null) {
            String message = "Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()";
            throw new IllegalStateException(message);
        }
        w2.u_2.k(K_2.e(viewLifecycleOwner), null, new TripHistoryCollectTask(this, null), 3);
    }

    @Override
    public final View t(LayoutInflater inflater, ViewGroup container) {
        p2.h.e("inflater", inflater);
        // attachToParent is false because the fragment host adds the returned root view itself.
        this.binding = FragmentHistoryBinding.inflate(inflater, container, false);
        FragmentHistoryBinding fragmentHistoryBinding = this.binding;
        p2.h.b(fragmentHistoryBinding);
        LinearLayout root = fragmentHistoryBinding.getRoot();
        p2.h.d("getRoot(...)", root);
        return root;
    }

    @Override
    public final void u() {
        // The binding is dropped when the view is destroyed. Any callback that runs after this
        // sees binding as null.
        this.E = true;
        this.binding = null;
    }
}
