/*
 * Binds the main map screen: a CoordinatorLayout root, three nested bottom sheet bindings, several
 * floating action buttons, the last-update text and the search field. bind walks fifteen ids in a
 * fixed order. Each bottom sheet view is bound through its own binding class right after it is
 * found, so a failure inside one of them propagates before later ids are checked. mapFragment,
 * topControls and zoomLevelTextView are required but not kept. The first missing id throws a
 * NullPointerException that names it.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.utils.ClearableTextView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * This holds the nested binding for the bottomSheetOverlay view, not a plain view; its children
   * are reached through that binding.
   */
  @NonNull
  public final BottomSheetOverlayBinding bottomSheetOverlay;

  @NonNull
  public final BottomSheetOverlayMajorIncidentsBinding bottomSheetOverlayMajorIncidents;

  @NonNull
  public final BottomSheetOverlayTripsBinding bottomSheetOverlayTrips;

  @NonNull
  public final FloatingActionButton driverAlertsButton;

  @NonNull
  public final FloatingActionButton emergencyBannerButton;

  @NonNull
  public final FloatingActionButton filterButton;

  @NonNull
  public final ExtendedFloatingActionButton incidentListButton;

  @NonNull
  public final MaterialTextView lastUpdateTextView;

  @NonNull
  public final FloatingActionButton locationButton;

  @NonNull
  public final FloatingActionButton majorIncidentsButton;

  /**
   * The lookup assigns to ClearableTextView, so a view of another class under searchEditText fails
   * with ClassCastException.
   */
  @NonNull
  public final ClearableTextView searchEditText;

  @NonNull
  public final ExtendedFloatingActionButton tripsButton;

  /**
   * Five FloatingActionButton and two ExtendedFloatingActionButton parameters sit close together,
   * so a swapped pair compiles and silently binds the wrong button. bind passes them
   * alphabetically by id.
   */
  public FragmentMapBinding(@NonNull CoordinatorLayout root,
      @NonNull BottomSheetOverlayBinding bottomSheetOverlay,
      @NonNull BottomSheetOverlayMajorIncidentsBinding bottomSheetOverlayMajorIncidents,
      @NonNull BottomSheetOverlayTripsBinding bottomSheetOverlayTrips,
      @NonNull FloatingActionButton driverAlertsButton,
      @NonNull FloatingActionButton emergencyBannerButton,
      @NonNull FloatingActionButton filterButton,
      @NonNull ExtendedFloatingActionButton incidentListButton,
      @NonNull MaterialTextView lastUpdateTextView,
      @NonNull FloatingActionButton locationButton,
      @NonNull FloatingActionButton majorIncidentsButton,
      @NonNull ClearableTextView searchEditText,
      @NonNull ExtendedFloatingActionButton tripsButton) {
    this.root = root;
    this.bottomSheetOverlay = bottomSheetOverlay;
    this.bottomSheetOverlayMajorIncidents = bottomSheetOverlayMajorIncidents;
    this.bottomSheetOverlayTrips = bottomSheetOverlayTrips;
    this.driverAlertsButton = driverAlertsButton;
    this.emergencyBannerButton = emergencyBannerButton;
    this.filterButton = filterButton;
    this.incidentListButton = incidentListButton;
    this.lastUpdateTextView = lastUpdateTextView;
    this.locationButton = locationButton;
    this.majorIncidentsButton = majorIncidentsButton;
    this.searchEditText = searchEditText;
    this.tripsButton = tripsButton;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_map, null, false));
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If filterButton is absent, for example, the block is left with
    // id equal to R.id.filterButton and the message names it, even though the three bottom sheet
    // bindings were already created.
    int id;
    missingId: {
      id = R.id.bottomSheetOverlay;
      View bottomSheetOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOverlay == null) {
        break missingId;
      }
      // The nested binding is built straight after the null check, so an exception from the nested
      // bind leaves this method before any later id is checked.
      BottomSheetOverlayBinding binding_bottomSheetOverlay = BottomSheetOverlayBinding.bind(bottomSheetOverlay);

      id = R.id.bottomSheetOverlayMajorIncidents;
      View bottomSheetOverlayMajorIncidents = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOverlayMajorIncidents == null) {
        break missingId;
      }
      // This is created before the trips sheet is looked up, so nested bindings already made are
      // simply dropped if a later check fails.
      BottomSheetOverlayMajorIncidentsBinding binding_bottomSheetOverlayMajorIncidents = BottomSheetOverlayMajorIncidentsBinding.bind(bottomSheetOverlayMajorIncidents);

      id = R.id.bottomSheetOverlayTrips;
      View bottomSheetOverlayTrips = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOverlayTrips == null) {
        break missingId;
      }
      // The trips sheet binding is the last nested one; every later lookup is a plain view.
      BottomSheetOverlayTripsBinding binding_bottomSheetOverlayTrips = BottomSheetOverlayTripsBinding.bind(bottomSheetOverlayTrips);

      id = R.id.driverAlertsButton;
      FloatingActionButton driverAlertsButton = ViewBindings.findChildViewById(rootView, id);
      if (driverAlertsButton == null) {
        break missingId;
      }

      id = R.id.emergencyBannerButton;
      FloatingActionButton emergencyBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (emergencyBannerButton == null) {
        break missingId;
      }

      id = R.id.filterButton;
      FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.incidentListButton;
      ExtendedFloatingActionButton incidentListButton = ViewBindings.findChildViewById(rootView, id);
      if (incidentListButton == null) {
        break missingId;
      }

      id = R.id.lastUpdateTextView;
      MaterialTextView lastUpdateTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTextView == null) {
        break missingId;
      }

      id = R.id.locationButton;
      FloatingActionButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.majorIncidentsButton;
      FloatingActionButton majorIncidentsButton = ViewBindings.findChildViewById(rootView, id);
      if (majorIncidentsButton == null) {
        break missingId;
      }

      // mapFragment must be present, but this binding offers no field for it.
      id = R.id.mapFragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      ClearableTextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // topControls, like mapFragment and zoomLevelTextView, is required but has no field.
      id = R.id.topControls;
      RelativeLayout topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      id = R.id.tripsButton;
      ExtendedFloatingActionButton tripsButton = ViewBindings.findChildViewById(rootView, id);
      if (tripsButton == null) {
        break missingId;
      }

      id = R.id.zoomLevelTextView;
      MaterialTextView zoomLevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoomLevelTextView == null) {
        break missingId;
      }

      // The arguments follow the constructor order, which matches the field order rather than the
      // lookup order; the three views that are not kept are left out.
      return new FragmentMapBinding((CoordinatorLayout) rootView, binding_bottomSheetOverlay,
          binding_bottomSheetOverlayMajorIncidents, binding_bottomSheetOverlayTrips,
          driverAlertsButton, emergencyBannerButton, filterButton, incidentListButton,
          lastUpdateTextView, locationButton, majorIncidentsButton, searchEditText, tripsButton);
    }
    // getResourceName gives the id in package:type/name form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
