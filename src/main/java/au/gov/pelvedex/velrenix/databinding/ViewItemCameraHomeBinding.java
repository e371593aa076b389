/*
 * Binds a camera-home item whose only kept child is a title text view. Inflate creates a detached
 * tree, and bind finds the title and then casts the root to LinearLayout.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewItemCameraHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleTextView;

  public ViewItemCameraHomeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCameraHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the item goes.
    return bind(inflater.inflate(R.layout.view_item_camera_home, null, false));
  }

  @NonNull
  public static ViewItemCameraHomeBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only ever name titleTextView when the message below is built.
    int id;
    missingId: {
      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a missing title is reported before a wrong root type.
      return new ViewItemCameraHomeBinding((LinearLayout) rootView, titleTextView);
    }
    // Reached only when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
