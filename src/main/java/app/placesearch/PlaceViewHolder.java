/*
 * View holder that accepts any generated ViewBinding, uses its root as the item view and keeps the
 * binding.
 */
package app.placesearch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View holder backed by any {@link ViewBinding}.
 */
public final class PlaceViewHolder extends RecyclerView.ViewHolder {

    public final ViewBinding binding;

    public PlaceViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
