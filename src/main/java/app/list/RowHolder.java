/*
 * Base ViewHolder for RowAdapter rows; subclasses pass their row view up to RecyclerView.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The ViewHolder of RowAdapter's rows. */
public abstract class RowHolder extends RecyclerView.ViewHolder {
    protected RowHolder(View itemView) {
        super(itemView);
    }
}
