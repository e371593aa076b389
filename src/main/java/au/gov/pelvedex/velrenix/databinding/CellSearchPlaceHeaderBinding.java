/*
 * Binds the place-search header row: a FrameLayout root holding a header text, a powered-by image
 * and a text for clearing place search history, all kept as fields. bind looks them up in that
 * order, casts the root once all three are found and builds the binding. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.livetrafficnsw.R;

public final class CellSearchPlaceHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cellHeaderTextView;

  @NonNull
  public final ImageView cellPowerByImageView;

  /**
   * Bound from R.id.clearPlaceSearchHistoryTextView, which bind checks last.
   */
  @NonNull
  public final TextView clearPlaceSearchHistoryTextView;

  public CellSearchPlaceHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cellHeaderTextView, @NonNull ImageView cellPowerByImageView,
      @NonNull TextView clearPlaceSearchHistoryTextView) {
    this.rootView = rootView;
    this.cellHeaderTextView = cellHeaderTextView;
    this.cellPowerByImageView = cellPowerByImageView;
    this.clearPlaceSearchHistoryTextView = clearPlaceSearchHistoryTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSearchPlaceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The given LayoutInflater supplies the Context, and so the theme and resources, that the
    // header is inflated with.
    return bind(inflater.inflate(R.layout.cell_search_place_header, null, false));
  }

  @NonNull
  public static CellSearchPlaceHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cellHeaderTextView;
      TextView cellHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellHeaderTextView == null) {
        break missingId;
      }

      id = R.id.cellPowerByImageView;
      ImageView cellPowerByImageView = ViewBindings.findChildViewById(rootView, id);
      if (cellPowerByImageView == null) {
        break missingId;
      }

      id = R.id.clearPlaceSearchHistoryTextView;
      TextView clearPlaceSearchHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearPlaceSearchHistoryTextView == null) {
        break missingId;
      }

      return new CellSearchPlaceHeaderBinding((FrameLayout) rootView, cellHeaderTextView,
          cellPowerByImageView, clearPlaceSearchHistoryTextView);
    }
    // The name is resolved through the root's own Resources. An ID unknown to them makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
