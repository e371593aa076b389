/*
 * Holds typed references to the children of the trips detail layout and builds them by inflating
 * view_trips_detail. bind looks up each required child ID in a fixed order and throws as soon as
 * one is missing, naming that resource. Some children, the header layout, notch view and
 * tolls/highways divider, must be present but are not kept as fields. The root must be a
 * RelativeLayout.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.trips.TripsDetailView;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewTripsDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView endLocationTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView route1TextView;

  @NonNull
  public final TextView route2TextView;

  @NonNull
  public final TextView route3TextView;

  @NonNull
  public final LinearLayout routeButtonsLayout;

  @NonNull
  public final MaterialTextView startLocationTextView;

  @NonNull
  public final MaterialTextView tollsHighwaysTextView;

  @NonNull
  public final ImageView tripsCloseImageView;

  @NonNull
  public final MaterialTextView wayPointTextView;

  /**
   * Stores the given views as they are, without checking them; bind is the path that checks.
   */
  public ViewTripsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView endLocationTextView, @NonNull RecyclerView recyclerView,
      @NonNull TextView route1TextView, @NonNull TextView route2TextView,
      @NonNull TextView route3TextView, @NonNull LinearLayout routeButtonsLayout,
      @NonNull MaterialTextView startLocationTextView,
      @NonNull MaterialTextView tollsHighwaysTextView, @NonNull ImageView tripsCloseImageView,
      @NonNull MaterialTextView wayPointTextView) {
    this.rootView = rootView;
    this.endLocationTextView = endLocationTextView;
    this.recyclerView = recyclerView;
    this.route1TextView = route1TextView;
    this.route2TextView = route2TextView;
    this.route3TextView = route3TextView;
    this.routeButtonsLayout = routeButtonsLayout;
    this.startLocationTextView = startLocationTextView;
    this.tollsHighwaysTextView = tollsHighwaysTextView;
    this.tripsCloseImageView = tripsCloseImageView;
    this.wayPointTextView = wayPointTextView;
  }

  /**
   * Returns the RelativeLayout that bind received as its root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ViewTripsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters; the inflated view is not
   * added to it.
   */
  public static ViewTripsDetailBinding inflate(LayoutInflater inflater, TripsDetailView parent) {
    return bind(inflater.inflate(R.layout.view_trips_detail, parent, false));
  }

  /**
   * Each lookup stores its ID in id before searching, so after a break id names the first child
   * that was missing.
   */
  @NonNull
  public static ViewTripsDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block, skips the return and reaches the exception below.
    missingId: {
      id = R.id.endLocationTextView;
      MaterialTextView endLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (endLocationTextView == null) {
        break missingId;
      }

      // Required to exist, though the binding does not keep it.
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.notchView;
      View notchView = ViewBindings.findChildViewById(rootView, id);
      if (notchView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.route1TextView;
      TextView route1TextView = ViewBindings.findChildViewById(rootView, id);
      if (route1TextView == null) {
        break missingId;
      }

      id = R.id.route2TextView;
      TextView route2TextView = ViewBindings.findChildViewById(rootView, id);
      if (route2TextView == null) {
        break missingId;
      }

      id = R.id.route3TextView;
      TextView route3TextView = ViewBindings.findChildViewById(rootView, id);
      if (route3TextView == null) {
        break missingId;
      }

      id = R.id.routeButtonsLayout;
      LinearLayout routeButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonsLayout == null) {
        break missingId;
      }

      id = R.id.startLocationTextView;
      MaterialTextView startLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (startLocationTextView == null) {
        break missingId;
      }

      // Also required and not stored, like the header layout and notch view.
      id = R.id.tollsHighwaysDivider;
      View tollsHighwaysDivider = ViewBindings.findChildViewById(rootView, id);
      if (tollsHighwaysDivider == null) {
        break missingId;
      }

      id = R.id.tollsHighwaysTextView;
      MaterialTextView tollsHighwaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (tollsHighwaysTextView == null) {
        break missingId;
      }

      id = R.id.tripsCloseImageView;
      ImageView tripsCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripsCloseImageView == null) {
        break missingId;
      }

      id = R.id.wayPointTextView;
      MaterialTextView wayPointTextView = ViewBindings.findChildViewById(rootView, id);
      if (wayPointTextView == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is some
      // other type.
      return new ViewTripsDetailBinding((RelativeLayout) rootView, endLocationTextView,
          recyclerView, route1TextView, route2TextView, route3TextView, routeButtonsLayout,
          startLocationTextView, tollsHighwaysTextView, tripsCloseImageView, wayPointTextView);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
