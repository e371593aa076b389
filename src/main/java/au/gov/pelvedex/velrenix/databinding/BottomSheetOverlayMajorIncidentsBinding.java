/*
 * Binds the major-incidents overlay sheet: a CoordinatorLayout root, a card under R.id.cardView2
 * and a MajorIncidentsView. bind casts the root first and then requires both children. The binding
 * keeps the root and the MajorIncidentsView; the card is only checked.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.incident.MajorIncidentsView;

import com.google.android.material.card.MaterialCardView;
import com.livetrafficnsw.R;

public final class BottomSheetOverlayMajorIncidentsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MajorIncidentsView majorIncidentsView;

  /**
   * Stores the given views as they are, so a caller that skips bind must pass the matching views
   * itself.
   */
  public BottomSheetOverlayMajorIncidentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MajorIncidentsView majorIncidentsView) {
    this.rootView = rootView;
    this.majorIncidentsView = majorIncidentsView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOverlayMajorIncidentsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.bottom_sheet_overlay_major_incidents, null, false));
  }

  @NonNull
  public static BottomSheetOverlayMajorIncidentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CoordinatorLayout rootView2 = (CoordinatorLayout)rootView;

      id = R.id.cardView2;
      // This layout is looked up under R.id.cardView2, not the R.id.cardView used by the incident
      // overlay. Renaming the view in this layout breaks this lookup.
      MaterialCardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.majorIncidentsView;
      MajorIncidentsView majorIncidentsView = ViewBindings.findChildViewById(rootView, id);
      if (majorIncidentsView == null) {
        break missingId;
      }

      return new BottomSheetOverlayMajorIncidentsBinding(rootView2,
          majorIncidentsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
