/*
 * Binds the camera list item layout and exposes its LinearLayout root plus the description,
 * distance, image and suburb views. inflate creates the tree without a parent and passes it to
 * bind. bind looks up all four children and throws, naming the first one that is absent.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

@SuppressWarnings("all")
public final class ViewCameraItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final MaterialTextView distanceTextView;

  /**
   * This is a ShapeableImageView, unlike the KeepAspectRatioImageView in the details binding, so
   * the layout's imageView element must be of this type.
   */
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final MaterialTextView suburbTextView;

  public ViewCameraItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView descriptionTextView, @NonNull MaterialTextView distanceTextView,
      @NonNull ShapeableImageView imageView, @NonNull MaterialTextView suburbTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.distanceTextView = distanceTextView;
    this.imageView = imageView;
    this.suburbTextView = suburbTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and no overload takes one, so the root's layout_ attributes are not
    // applied. A caller that needs them must inflate the layout itself and then call bind.
    return bind(inflater.inflate(R.layout.view_camera_item, null, false));
  }

  @NonNull
  public static ViewCameraItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Checks run in field order. If both distanceTextView and suburbTextView are missing, only
    // distanceTextView is reported, because the first break ends the search.
    missingId: {
      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      MaterialTextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.suburbTextView;
      MaterialTextView suburbTextView = ViewBindings.findChildViewById(rootView, id);
      if (suburbTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of another type fails with
      // ClassCastException only after all four children were found.
      return new ViewCameraItemBinding((LinearLayout) rootView, descriptionTextView,
          distanceTextView, imageView, suburbTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
