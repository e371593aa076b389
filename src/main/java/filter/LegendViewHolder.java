/*
 * Holds the view binding for one legend row in a RecyclerView and fills it in one of two layouts.
 * The active layout shows only the first and ended icons under the active label. The other layout
 * shows all four icons under the heavy label. Drawables are loaded through the row's own
 * resources.
 */
package filter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import au.gov.pelvedex.velrenix.databinding.ViewLegendItemBinding;

import com.livetrafficnsw.R;

public final class LegendViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public LegendViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Passes a null theme, so the drawable is loaded without any theme applied.
     */
    public final Drawable loadDrawable(int iconRes) {
        return ResourcesCompat.getDrawable(this.itemView.getResources(), iconRes, null);
    }

    public final void bindLegendIcons(Drawable iconHeavy, Drawable iconMod, Drawable iconLight, Drawable iconEnded, boolean isActive) {
        ViewBinding viewBinding = this.binding;
        // Bindings of any other type leave the row untouched, so the method quietly does nothing
        // for them.
        ViewLegendItemBinding it = viewBinding instanceof ViewLegendItemBinding ? (ViewLegendItemBinding) viewBinding : null;
        if (it != null) {
            if (isActive) {
                it.heavyTextView.setText(this.itemView.getResources().getString(R.string.active));
                it.iconHeavy.setImageDrawable(iconHeavy);
                // Hiding these two rows means iconMod and iconLight are ignored in active mode.
                it.modLayout.setVisibility(View.GONE);
                it.lightLayout.setVisibility(View.GONE);
                it.iconEnded.setImageDrawable(iconEnded);
                return;
            }
            it.heavyTextView.setText(this.itemView.getResources().getString(R.string.heavy));
            // Visibility is set back explicitly because a recycled holder may still have these
            // rows gone from an earlier active bind.
            it.modLayout.setVisibility(View.VISIBLE);
            it.lightLayout.setVisibility(View.VISIBLE);
            it.iconHeavy.setImageDrawable(iconHeavy);
            it.iconMod.setImageDrawable(iconMod);
            it.iconLight.setImageDrawable(iconLight);
            it.iconEnded.setImageDrawable(iconEnded);
        }
    }
}
