/*
 * Binds a line-style legend layout under a LinearLayout root and checks for nine children: a title
 * text, a description text and an image for each of three rows. bind looks up each one and fails
 * if any is absent. The resulting binding holds only the root, so callers must reach the children
 * through the root view rather than through fields. inflate produces the detached root and passes
 * it to bind.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewLegendItemLinesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The constructor takes only the root; none of the nine children checked in bind are passed in.
   */
  public ViewLegendItemLinesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLegendItemLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_legend_item_lines, null, false));
  }

  @NonNull
  public static ViewLegendItemLinesBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // Lookups go three per row (description, image, then title) for the roadClosuresByGoogle,
    // roadClosuresByTMC and trafficFlow rows in turn.
    missingId: {
      id = R.id.roadClosuresByGoogleDescriptionText;
      // The found view is held only in this local variable, and its sole role is the null check.
      MaterialTextView roadClosuresByGoogleDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (roadClosuresByGoogleDescriptionText == null) {
        break missingId;
      }

      id = R.id.roadClosuresByGoogleImageView;
      ShapeableImageView roadClosuresByGoogleImageView = ViewBindings.findChildViewById(rootView, id);
      if (roadClosuresByGoogleImageView == null) {
        break missingId;
      }

      id = R.id.roadClosuresByGoogleTitleText;
      MaterialTextView roadClosuresByGoogleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (roadClosuresByGoogleTitleText == null) {
        break missingId;
      }

      id = R.id.roadClosuresByTMCDescriptionText;
      MaterialTextView roadClosuresByTMCDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (roadClosuresByTMCDescriptionText == null) {
        break missingId;
      }

      id = R.id.roadClosuresByTMCImageView;
      ShapeableImageView roadClosuresByTMCImageView = ViewBindings.findChildViewById(rootView, id);
      if (roadClosuresByTMCImageView == null) {
        break missingId;
      }

      id = R.id.roadClosuresByTMCTitleText;
      MaterialTextView roadClosuresByTMCTitleText = ViewBindings.findChildViewById(rootView, id);
      if (roadClosuresByTMCTitleText == null) {
        break missingId;
      }

      id = R.id.trafficFlowDescriptionText;
      MaterialTextView trafficFlowDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (trafficFlowDescriptionText == null) {
        break missingId;
      }

      id = R.id.trafficFlowImageView;
      ShapeableImageView trafficFlowImageView = ViewBindings.findChildViewById(rootView, id);
      if (trafficFlowImageView == null) {
        break missingId;
      }

      id = R.id.trafficFlowTitleText;
      MaterialTextView trafficFlowTitleText = ViewBindings.findChildViewById(rootView, id);
      if (trafficFlowTitleText == null) {
        break missingId;
      }

      // Reaching this line means all nine children exist. The cast requires the root to be a
      // LinearLayout; otherwise a ClassCastException is thrown.
      return new ViewLegendItemLinesBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
