/*
 * Binds the trips overlay sheet and keeps the CoordinatorLayout root and its TripsDetailView. bind
 * first requires a card under R.id.cardView3, then the detail view. It casts the root only when
 * both are found, and reports a missing child by its ID name.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.trips.TripsDetailView;

import com.google.android.material.card.MaterialCardView;
import com.livetrafficnsw.R;

public final class BottomSheetOverlayTripsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TripsDetailView tripsDetailView;

  public BottomSheetOverlayTripsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TripsDetailView tripsDetailView) {
    this.rootView = rootView;
    this.tripsDetailView = tripsDetailView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOverlayTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.bottom_sheet_overlay_trips, null, false));
  }

  @NonNull
  public static BottomSheetOverlayTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView3;
      MaterialCardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.tripsDetailView;
      TripsDetailView tripsDetailView = ViewBindings.findChildViewById(rootView, id);
      if (tripsDetailView == null) {
        break missingId;
      }

      // The cast is done inline at construction, so a wrong root type is caught only after both
      // lookups succeed, unlike the other overlays, which cast first.
      return new BottomSheetOverlayTripsBinding((CoordinatorLayout) rootView, tripsDetailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: when only the detail view is absent, the NullPointerException message carries a
    // resource name ending in id/tripsDetailView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
