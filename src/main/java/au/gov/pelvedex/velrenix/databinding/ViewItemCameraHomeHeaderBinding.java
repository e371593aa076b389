/*
 * Binds a camera-home header whose only kept child is a header text view. Inflate creates a
 * detached tree, and bind finds the header text and then casts the root to RelativeLayout.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewItemCameraHomeHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView headerTextView;

  public ViewItemCameraHomeHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCameraHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller supplies the container.
    return bind(inflater.inflate(R.layout.view_item_camera_home_header, null, false));
  }

  @NonNull
  public static ViewItemCameraHomeHeaderBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only name headerTextView when the error below is built.
    int id;
    missingId: {
      id = R.id.headerTextView;
      MaterialTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a missing header text is reported before a root of the
      // wrong type.
      return new ViewItemCameraHomeHeaderBinding((RelativeLayout) rootView, headerTextView);
    }
    // Reached only when headerTextView is absent, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
