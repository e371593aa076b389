/*
 * Binds the header row shown above recent camera searches: a FrameLayout root with a clear text
 * and a header text. bind requires both, checking the clear text first, and keeps all three views.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.livetrafficnsw.R;

public final class CellSearchCameraRecentSearchHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cellClearTextView;

  @NonNull
  public final TextView recentCamerasHeaderTextView;

  public CellSearchCameraRecentSearchHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cellClearTextView, @NonNull TextView recentCamerasHeaderTextView) {
    this.rootView = rootView;
    this.cellClearTextView = cellClearTextView;
    this.recentCamerasHeaderTextView = recentCamerasHeaderTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSearchCameraRecentSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Each call inflates a new tree and returns a new binding, so no views are shared between
    // calls.
    return bind(inflater.inflate(R.layout.cell_search_camera_recent_search_header, null, false));
  }

  @NonNull
  public static CellSearchCameraRecentSearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cellClearTextView is checked first, so when both views are absent the error names
      // cellClearTextView.
      id = R.id.cellClearTextView;
      TextView cellClearTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellClearTextView == null) {
        break missingId;
      }

      id = R.id.recentCamerasHeaderTextView;
      TextView recentCamerasHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentCamerasHeaderTextView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new CellSearchCameraRecentSearchHeaderBinding((FrameLayout) rootView,
          cellClearTextView, recentCamerasHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
