/*
 * Wraps an inflated search-box layout whose root is a RelativeLayout and exposes its one required
 * child, a ClearableTextView, as a final field. Callers can call inflate, which passes the new
 * root to bind, or they can give an existing root to bind directly. bind throws a
 * NullPointerException when the child is absent.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.utils.ClearableTextView;

import com.livetrafficnsw.R;

public final class ViewItemCameraHomeSearchBoxBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClearableTextView searchEditText;

  public ViewItemCameraHomeSearchBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearableTextView searchEditText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCameraHomeSearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root is unattached and gets no layout parameters generated
    // from the XML root, so the caller must add it to a container.
    return bind(inflater.inflate(R.layout.view_item_camera_home_search_box, null, false));
  }

  @NonNull
  public static ViewItemCameraHomeSearchBoxBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.searchEditText;
      ClearableTextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      return new ViewItemCameraHomeSearchBoxBinding((RelativeLayout) rootView, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
