package app.trips;

import androidx.recyclerview.widget.DiffUtil;

import com.ellevio.app.data.database.TripEntity;

/**
 * Rows are the same trip when their ids match, and unchanged when the entities are equal.
 */
public final class TripDiffCallback extends DiffUtil.ItemCallback<TripEntity> {
    public static final TripDiffCallback INSTANCE = new TripDiffCallback();

    @Override
    public final boolean areItemsTheSame(TripEntity oldItem, TripEntity newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public final boolean areContentsTheSame(TripEntity oldItem, TripEntity newItem) {
        return oldItem.equals(newItem);
    }
}
