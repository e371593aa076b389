/*
 * Binds the map bottom sheet, whose only kept view is the ConstraintLayout root. bind still
 * requires a bar image and then a card view below it, and throws naming whichever is missing
 * first.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.livetrafficnsw.R;

public final class BottomSheetMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BottomSheetMapBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMapBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.bottom_sheet_map, null, false));
  }

  @NonNull
  public static BottomSheetMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar;
      ImageView bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing bar is reported first, then a wrong root
      // type, then a missing cardView.
      ConstraintLayout rootView2 = (ConstraintLayout)rootView;

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      return new BottomSheetMapBinding(rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
