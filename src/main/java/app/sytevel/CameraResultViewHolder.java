/*
 * Wraps an inflated camera search result cell binding and makes its root the holder's item view.
 */
package app.sytevel;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.velrenix.databinding.CellSearchCameraResultBinding;

/**
 * View holder for a camera search result cell.
 */
public final class CameraResultViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so the cell's child views can be reached through the binding.
     */
    public final CellSearchCameraResultBinding binding;

    public CameraResultViewHolder(CellSearchCameraResultBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
