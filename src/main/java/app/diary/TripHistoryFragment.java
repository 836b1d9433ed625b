/*
 * Displays trips in a RecyclerView, backed by a TripViewModel taken from the hosting activity's
 * ViewModelStore, so fragments of that activity share one instance. onCreateView inflates the
 * binding. onViewCreated then attaches the adapter and starts a coroutine in the view's lifecycle
 * scope, which is cancelled when the view is destroyed. The adapter receives a function reference
 * that, when called with a trip id, completes that trip through the view model's repository.
 */
package app.diary;

import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.trips.TripHistoryAdapter;
import app.trips2.TripViewModel;

import com.ellevio.app.databinding.FragmentHistoryBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shows the trip history list. The binding is set in onCreateView() and cleared in onDestroyView(), so it exists only
 * while the view exists.
 */
public final class TripHistoryFragment extends Fragment {
    public FragmentHistoryBinding binding;
    public TripHistoryAdapter adapter;
    /**
     * Creates the view model on the first getValue() call and caches it. The suppliers run only at
     * that point, so the fragment must be attached to an activity by then.
     */
    public final ViewModelLazy viewModelDelegate;

    public TripHistoryFragment() {
        kotlin.reflect.KClass viewModelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TripViewModel.class);
        ViewModelSupplier storeSupplier = new ViewModelSupplier(this, 0);
        ViewModelSupplier extrasSupplier = new ViewModelSupplier(this, 1);
        ViewModelSupplier factorySupplier = new ViewModelSupplier(this, 2);
        // ViewModelLazy takes the store, factory and extras producers in that order, which is why
        // kinds 0, 2 and 1 are passed in this sequence.
        viewModelDelegate = new ViewModelLazy(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
    }

    public final TripViewModel getViewModel() {
        return (TripViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        TripViewModel viewModel = getViewModel();
        // Arity 1 and kind 0 make invoke treat its argument as a trip id and launch the completion
        // in the repository scope.
        MarkTripCompletedRef markTripCompleted = new MarkTripCompletedRef(1, viewModel, TripViewModel.class, "markTripCompleted", "markTripCompleted(J)V", 0, 0);
        TripHistoryAdapter tripHistoryAdapter = new TripHistoryAdapter(markTripCompleted);
        adapter = tripHistoryAdapter;
        // onCreateView runs before onViewCreated, so the binding is already set when it is read
        // here.
        FragmentHistoryBinding fragmentHistoryBinding = binding;
        Intrinsics.checkNotNull(fragmentHistoryBinding);
        RecyclerView recyclerView = fragmentHistoryBinding.rvTripHistory;
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        TripHistoryAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(currentAdapter);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        if (viewLifecycleOwner == null) {
            String message = "Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()";
            throw new IllegalStateException(message);
        }
        // The coroutine is launched after the adapter is attached. Tying it to the view lifecycle
        // scope cancels it when the view is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DiaryLoadContinuation(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = FragmentHistoryBinding.inflate(inflater, container, false);
        FragmentHistoryBinding fragmentHistoryBinding = this.binding;
        Intrinsics.checkNotNull(fragmentHistoryBinding);
        LinearLayout root = fragmentHistoryBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy while the fragment instance itself
        // lives on, for example on the back stack.
        this.binding = null;
    }
}
