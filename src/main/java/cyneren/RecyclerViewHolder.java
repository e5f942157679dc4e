/*
 * RecyclerView holder that wraps an item view and adds no fields or behavior of its own.
 */
package cyneren;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(@NotNull View view) {
        super(view);
    }
}
