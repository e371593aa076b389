/*
 * Binds the incident list layout used by IncidentListView. It exposes a RecyclerView, a plain
 * LinearLayout and two included sub-layouts, each of the sub-layouts wrapped in its own binding
 * class. Inflate and inflateForParent both end in bind. Bind looks the children up in a fixed
 * order, wraps each included layout as soon as it is found, and throws naming the first child
 * missing.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.incident.IncidentListView;

import com.livetrafficnsw.R;

public final class ViewIncidentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the binding of the included tooltip layout, not a View. Its root is the child found
   * under R.id.followingTooltipLayout.
   */
  @NonNull
  public final ViewTooltipBinding followingTooltipLayout;

  @NonNull
  public final RecyclerView incidentListView;

  /**
   * Likewise a nested binding. Callers reach the included layout's views through it rather than
   * through this class.
   */
  @NonNull
  public final ViewNoInternetConnectionBinding noInternetLayout;

  @NonNull
  public final LinearLayout noItemsFollowedLayout;

  public ViewIncidentListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTooltipBinding followingTooltipLayout,
      @NonNull RecyclerView incidentListView,
      @NonNull ViewNoInternetConnectionBinding noInternetLayout,
      @NonNull LinearLayout noItemsFollowedLayout) {
    this.rootView = rootView;
    this.followingTooltipLayout = followingTooltipLayout;
    this.incidentListView = incidentListView;
    this.noInternetLayout = noInternetLayout;
    this.noItemsFollowedLayout = noItemsFollowedLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIncidentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params are derived for the root.
    return inflateForParent(inflater, null);
  }

  // Inflates with the parent's layout params but does not attach to it.
  public static ViewIncidentListBinding inflateForParent(LayoutInflater inflater,
      IncidentListView parent) {
    return bind(inflater.inflate(R.layout.view_incident_list, parent, false));
  }

  @NonNull
  public static ViewIncidentListBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.followingTooltipLayout;
      // An included layout is found as a plain View and only then handed to its own binding's
      // bind. A null here is reported under this id and never reaches the nested bind.
      View followingTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (followingTooltipLayout == null) {
        break missingId;
      }
      // The nested binding is created before the RecyclerView lookup, so its bind runs ahead of
      // the later sibling checks.
      ViewTooltipBinding binding_followingTooltipLayout = ViewTooltipBinding.bind(followingTooltipLayout);

      id = R.id.incidentListView;
      RecyclerView incidentListView = ViewBindings.findChildViewById(rootView, id);
      if (incidentListView == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      ViewNoInternetConnectionBinding binding_noInternetLayout = ViewNoInternetConnectionBinding.bind(noInternetLayout);

      id = R.id.noItemsFollowedLayout;
      LinearLayout noItemsFollowedLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemsFollowedLayout == null) {
        break missingId;
      }

      // Passes the nested bindings, not the found Views, for the two included layouts.
      return new ViewIncidentListBinding((LinearLayout) rootView, binding_followingTooltipLayout,
          incidentListView, binding_noInternetLayout, noItemsFollowedLayout);
    }
    // Example: if noInternetLayout is absent, the tooltip and RecyclerView have already been found
    // and the tooltip bound, but the message names noInternetLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
