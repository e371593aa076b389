/*
 * Binds one row layout for saved areas: a RelativeLayout root with an area name, a radius text, a
 * right caret image, a text container and an icon grid. bind checks the five ids in order and
 * turns the icon grid child into a ViewSavedIconGridBinding. The binding keeps the two text views
 * and that nested binding. A missing view ends the bind with an exception naming the first absent
 * id.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewSavedAreasListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView areaNameTextView;

  @NonNull
  public final MaterialTextView radiusTextView;

  @NonNull
  public final ViewSavedIconGridBinding viewSavedIconGrid;

  public ViewSavedAreasListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView areaNameTextView, @NonNull MaterialTextView radiusTextView,
      @NonNull ViewSavedIconGridBinding viewSavedIconGrid) {
    this.rootView = rootView;
    this.areaNameTextView = areaNameTextView;
    this.radiusTextView = radiusTextView;
    this.viewSavedIconGrid = viewSavedIconGrid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavedAreasListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes from the layout are not turned
    // into layout parameters.
    View root = inflater.inflate(R.layout.view_saved_areas_list_item, null, false);
    return bind(root);
  }

  @NonNull
  public static ViewSavedAreasListItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = R.id.areaNameTextView;
      MaterialTextView areaNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (areaNameTextView == null) {
        break missingId;
      }

      id = R.id.radiusTextView;
      MaterialTextView radiusTextView = ViewBindings.findChildViewById(rootView, id);
      if (radiusTextView == null) {
        break missingId;
      }

      id = R.id.rightCaratView;
      // rightCaratView and textLayout must exist with these types but are not kept in fields, and
      // their absence still fails the bind.
      ShapeableImageView rightCaratView = ViewBindings.findChildViewById(rootView, id);
      if (rightCaratView == null) {
        break missingId;
      }

      id = R.id.textLayout;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.viewSavedIconGrid;
      View viewSavedIconGrid = ViewBindings.findChildViewById(rootView, id);
      if (viewSavedIconGrid == null) {
        break missingId;
      }
      // The grid child is bound only after every other lookup succeeds, so anything thrown from
      // ViewSavedIconGridBinding.bind can occur only once the row's other views have all been
      // found.
      ViewSavedIconGridBinding binding_viewSavedIconGrid = ViewSavedIconGridBinding.bind(viewSavedIconGrid);

      return new ViewSavedAreasListItemBinding((RelativeLayout) rootView, areaNameTextView,
          radiusTextView, binding_viewSavedIconGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
