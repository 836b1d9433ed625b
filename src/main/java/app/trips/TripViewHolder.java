/*
 * Pairs one trip row's inflated binding with the adapter that made it, so binding code reaches the
 * adapter's formatter.
 */
package app.trips;

import app.list.RowHolder;

import com.ellevio.app.databinding.ItemTripHistoryBinding;

public final class TripViewHolder extends RowHolder {
    public final TripHistoryAdapter adapter;
    public final ItemTripHistoryBinding binding;

    public TripViewHolder(TripHistoryAdapter tripHistoryAdapter, ItemTripHistoryBinding binding) {
        // The binding's root is the row view being recycled.
        super(binding.getRoot());
        this.adapter = tripHistoryAdapter;
        this.binding = binding;
    }
}
