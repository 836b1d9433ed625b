/*
 * Collects emitted trip lists and routes them by kind. Kind 0 treats the owner as a
 * TripHistoryFragment: the list goes to the adapter's differ. Summary labels then show the number
 * of emitted trips and the gross fare and net profit summed over trips whose status is CONCLUIDA,
 * and either the list or the empty-state view is shown. Any other kind stores the list in the
 * owning TripViewModel's tripsState. Both paths return Unit without suspending.
 */
package app.diary;

import app.trips.TripHistoryAdapter;
import app.trips2.TripViewModel;

import com.ellevio.app.data.database.TripEntity;
import com.ellevio.app.databinding.FragmentHistoryBinding;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class HistoryListCallback implements kotlinx.coroutines.flow.FlowCollector {

    public final int kind;
    public final Object owner;

    public HistoryListCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object emit(final Object value, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                final List list = (List) value;
                TripHistoryFragment tripHistoryFragment = (TripHistoryFragment) owner;
                TripHistoryAdapter tripHistoryAdapter = tripHistoryFragment.adapter;
                // The adapter is assigned in onViewCreated. A list that arrives before then throws
                // UninitializedPropertyAccessException rather than being dropped.
                if (tripHistoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                tripHistoryAdapter.differ.submitList(list);
                // The count covers every emitted trip, while the totals below include only
                // completed ones. For example, three trips with one CONCLUIDA at gross 40.0 and
                // net 25.5 show 3, 40.00 and 25.50.
                int size = list.size();
                List trips = (List) value;
                ArrayList completed = new ArrayList();
                for (Object trip : trips) {
                    if (Intrinsics.areEqual(((TripEntity) trip).getStatus(), "CONCLUIDA")) {
                        completed.add(trip);
                    }
                }
                Iterator it = completed.iterator();
                double netTotal = 0.0d;
                double grossTotal = 0.0d;
                while (it.hasNext()) {
                    grossTotal += ((TripEntity) it.next()).getGrossFare();
                }
                Iterator it2 = completed.iterator();
                while (it2.hasNext()) {
                    netTotal += ((TripEntity) it2.next()).getNetProfit();
                }
                FragmentHistoryBinding binding = tripHistoryFragment.binding;
                // Each binding read is null-checked because onDestroyView clears the binding, so
                // an emission after the view is gone throws here.
                Intrinsics.checkNotNull(binding);
                StringBuilder sb = new StringBuilder();
                sb.append(size);
                binding.tvSummaryCount.setText(sb + " ofertas vistas hoje");
                FragmentHistoryBinding binding2 = tripHistoryFragment.binding;
                Intrinsics.checkNotNull(binding2);
                // %.2f rounds to two decimals in the default locale, so the decimal separator
                // follows the device settings.
                binding2.tvSummaryGross.setText("Bruto concluído: R$ "
                        .concat(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(grossTotal)}, 1))));
                FragmentHistoryBinding binding3 = tripHistoryFragment.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.tvSummaryNet.setText("Líquido concluído: R$ "
                        .concat(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(netTotal)}, 1))));
                FragmentHistoryBinding binding4 = tripHistoryFragment.binding;
                Intrinsics.checkNotNull(binding4);
                // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the empty-state text
                // and the list is shown.
                binding4.tvEmptyState.setVisibility(list.isEmpty() ? 0 : 8);
                FragmentHistoryBinding binding5 = tripHistoryFragment.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.rvTripHistory.setVisibility(list.isEmpty() ? 8 : 0);
                return Unit.INSTANCE;
            default:
                ((TripViewModel) owner).tripsState.setValue((List) value);
                return Unit.INSTANCE;
        }
    }
}
