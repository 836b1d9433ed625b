/*
 * Routes RecyclerView's two-argument onCreateViewHolder to a one-argument version, ignoring
 * viewType, so every row is built the same way.
 */
package app.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter with a single row type. */
public abstract class RowAdapter extends RecyclerView.Adapter<RowHolder> {
    public abstract RowHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }
}
