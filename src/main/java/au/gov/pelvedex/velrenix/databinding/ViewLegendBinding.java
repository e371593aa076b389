/*
 * Binds the legend layout, a RelativeLayout whose only required child is a RecyclerView. inflate
 * produces a detached root, and bind checks for that child before wrapping both views in the
 * binding.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.livetrafficnsw.R;

public final class ViewLegendBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView legendRecyclerView;

  public ViewLegendBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView legendRecyclerView) {
    this.rootView = rootView;
    this.legendRecyclerView = legendRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_legend, null, false));
  }

  @NonNull
  public static ViewLegendBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.legendRecyclerView;
      // findChildViewById returns null rather than throwing when no child carries the ID, and that
      // null is what sends control to the error path.
      RecyclerView legendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (legendRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the root of view_legend is a RelativeLayout; any other root type makes
      // bind throw a ClassCastException.
      return new ViewLegendBinding((RelativeLayout) rootView, legendRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
