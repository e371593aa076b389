/*
 * Binds the incident overlay sheet, a CoordinatorLayout holding a card and an IncidentDetailView;
 * only the root and the detail view are kept. bind casts the root before any lookup, then checks
 * the card and the detail view in turn.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.incident.IncidentDetailView;

import com.google.android.material.card.MaterialCardView;
import com.livetrafficnsw.R;

public final class BottomSheetOverlayBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncidentDetailView incidentDetailView;

  public BottomSheetOverlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncidentDetailView incidentDetailView) {
    this.rootView = rootView;
    this.incidentDetailView = incidentDetailView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.bottom_sheet_overlay, null, false));
  }

  @NonNull
  public static BottomSheetOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the cast comes first, a root of another type throws ClassCastException before any
      // child is looked up. id is still unassigned here, which is allowed because no break comes
      // before an assignment.
      CoordinatorLayout rootView2 = (CoordinatorLayout)rootView;

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.incidentDetailView;
      // findChildViewById is generic, so the result is cast to IncidentDetailView at this
      // assignment. A view of another class under this ID throws ClassCastException.
      IncidentDetailView incidentDetailView = ViewBindings.findChildViewById(rootView, id);
      if (incidentDetailView == null) {
        break missingId;
      }

      return new BottomSheetOverlayBinding(rootView2, incidentDetailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
