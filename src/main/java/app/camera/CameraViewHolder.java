/*
 * Holds the inflated camera item binding for one RecyclerView row, using its root as the item
 * view, plus a reference to the owning CameraListAdapter.
 */
package app.camera;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.velrenix.databinding.ViewCameraItemBinding;

public final class CameraViewHolder extends RecyclerView.ViewHolder {
    public final ViewCameraItemBinding binding;
    public final CameraListAdapter owner;

    public CameraViewHolder(CameraListAdapter adapter, ViewCameraItemBinding binding) {
        super(binding.getRoot());
        this.owner = adapter;
        this.binding = binding;
    }
}
