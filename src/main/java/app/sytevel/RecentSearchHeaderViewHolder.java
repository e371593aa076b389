package app.sytevel;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.velrenix.databinding.CellSearchCameraRecentSearchHeaderBinding;

/**
 * View holder for the header cell shown above recent camera searches.
 */
public final class RecentSearchHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept for direct access to the header's views.
     */
    public final CellSearchCameraRecentSearchHeaderBinding binding;

    public RecentSearchHeaderViewHolder(CellSearchCameraRecentSearchHeaderBinding binding) {
        // The binding's root becomes the item view that RecyclerView lays out and recycles.
        super(binding.getRoot());
        this.binding = binding;
    }

}
