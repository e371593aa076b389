/*
 * Binds one row of the saved-trips list: the route name and summary text plus a nested icon-grid
 * binding. bind checks five children in a fixed order; two of them, the caret image and the text
 * container, must be present but are not kept. It hands the grid child to
 * ViewSavedIconGridBinding.bind, so the row exposes the grid's counter and icons through
 * viewSavedIconGrid. A missing child at either level stops binding with a NullPointerException
 * that names it.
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

public final class ViewSavedTripsListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView routeNameTextView;

  @NonNull
  public final MaterialTextView summaryTextView;

  /**
   * A nested binding whose own root is the viewSavedIconGrid child, reachable through
   * viewSavedIconGrid.getRoot().
   */
  @NonNull
  public final ViewSavedIconGridBinding viewSavedIconGrid;

  public ViewSavedTripsListItemBinding(@NonNull RelativeLayout rootView,
                                       @NonNull MaterialTextView routeNameTextView,
                                       @NonNull MaterialTextView summaryTextView,
                                       @NonNull ViewSavedIconGridBinding viewSavedIconGrid) {
    this.rootView = rootView;
    this.routeNameTextView = routeNameTextView;
    this.summaryTextView = summaryTextView;
    this.viewSavedIconGrid = viewSavedIconGrid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavedTripsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout_ attributes are not applied.
    return bind(inflater.inflate(R.layout.view_saved_trips_list_item, null, false));
  }

  @NonNull
  public static ViewSavedTripsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // rightCaratView and textLayout are only checked for presence.
      id = R.id.rightCaratView;
      ShapeableImageView rightCaratView = ViewBindings.findChildViewById(rootView, id);
      if (rightCaratView == null) {
        break missingId;
      }

      id = R.id.routeNameTextView;
      MaterialTextView routeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (routeNameTextView == null) {
        break missingId;
      }

      id = R.id.summaryTextView;
      MaterialTextView summaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryTextView == null) {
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
      // The nested bind throws its own error, so a missing icon is reported by the icon's id
      // rather than by viewSavedIconGrid. It also casts this child to LinearLayout.
      ViewSavedIconGridBinding viewSavedIconGridBinding = ViewSavedIconGridBinding.bind(viewSavedIconGrid);

      // The root is cast after all lookups, so a root of another type throws ClassCastException
      // here.
      return new ViewSavedTripsListItemBinding((RelativeLayout) rootView, routeNameTextView,
              summaryTextView, viewSavedIconGridBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
