/*
 * Binds a home item holding two parallel sets of views, numbered 1 and 2. Each set has
 * description, distance and suburb text views and a ShapeableImageView. Callers inflate a detached
 * tree or pass an existing root to bind. Bind finds all eight children in a fixed order and fails
 * on the first one absent. The constructor only stores the views, and every field is final.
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

public final class ViewHomeSavedCameraItemBinding implements ViewBinding {
  /**
   * Root of the item. Bind casts the view it receives to LinearLayout once every child has been
   * found.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The 1 and 2 suffixes separate two sets of otherwise alike views. Nothing in the binding ties a
   * 1 field to its 2 counterpart, so code filling them must pick the suffix itself.
   */
  @NonNull
  public final MaterialTextView descriptionTextView1;

  @NonNull
  public final MaterialTextView descriptionTextView2;

  @NonNull
  public final MaterialTextView distanceTextView1;

  @NonNull
  public final MaterialTextView distanceTextView2;

  @NonNull
  public final ShapeableImageView imageView1;

  @NonNull
  public final ShapeableImageView imageView2;

  @NonNull
  public final MaterialTextView suburbTextView1;

  @NonNull
  public final MaterialTextView suburbTextView2;

  /**
   * Takes the views in the same order as bind's lookups. Calling it directly skips the null checks
   * that bind performs, because the constructor only assigns.
   */
  public ViewHomeSavedCameraItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView descriptionTextView1,
      @NonNull MaterialTextView descriptionTextView2, @NonNull MaterialTextView distanceTextView1,
      @NonNull MaterialTextView distanceTextView2, @NonNull ShapeableImageView imageView1,
      @NonNull ShapeableImageView imageView2, @NonNull MaterialTextView suburbTextView1,
      @NonNull MaterialTextView suburbTextView2) {
    this.rootView = rootView;
    this.descriptionTextView1 = descriptionTextView1;
    this.descriptionTextView2 = descriptionTextView2;
    this.distanceTextView1 = distanceTextView1;
    this.distanceTextView2 = distanceTextView2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.suburbTextView1 = suburbTextView1;
    this.suburbTextView2 = suburbTextView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSavedCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the returned root can be added to any
    // container.
    return bind(inflater.inflate(R.layout.view_home_saved_camera_item, null, false));
  }

  /**
   * Lookups run in alphabetical order of id name. Example: if only imageView2 is absent, the five
   * earlier lookups succeed and the break leaves id = R.id.imageView2. The two suburb views are
   * then never looked up.
   */
  @NonNull
  public static ViewHomeSavedCameraItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.descriptionTextView1;
      MaterialTextView descriptionTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView1 == null) {
        break missingId;
      }

      id = R.id.descriptionTextView2;
      MaterialTextView descriptionTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView2 == null) {
        break missingId;
      }

      id = R.id.distanceTextView1;
      MaterialTextView distanceTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView1 == null) {
        break missingId;
      }

      id = R.id.distanceTextView2;
      MaterialTextView distanceTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView2 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ShapeableImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ShapeableImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.suburbTextView1;
      MaterialTextView suburbTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (suburbTextView1 == null) {
        break missingId;
      }

      id = R.id.suburbTextView2;
      MaterialTextView suburbTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (suburbTextView2 == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views, so every argument passed here is
      // non-null.
      return new ViewHomeSavedCameraItemBinding((LinearLayout) rootView, descriptionTextView1,
          descriptionTextView2, distanceTextView1, distanceTextView2, imageView1, imageView2,
          suburbTextView1, suburbTextView2);
    }
    // id names the first missing child in lookup order. Any missing view, whichever it is, yields
    // a NullPointerException carrying its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
