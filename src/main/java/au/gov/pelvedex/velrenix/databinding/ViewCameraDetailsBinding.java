/*
 * Gives callers typed references to the views of the camera details layout, so they need no
 * repeated lookups. inflate builds the tree from R.layout.view_camera_details and hands it to
 * bind. bind checks sixteen children, keeps eight of them along with the ScrollView root, and
 * throws a NullPointerException naming the first child it cannot find. Every field is final and
 * set once in the constructor, so a binding keeps pointing at the tree it was built from.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.camera.CameraDetailsView;
import au.gov.pelvedex.velrenix.utils.KeepAspectRatioImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

@SuppressWarnings("all")
public final class ViewCameraDetailsBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ScrollView, so a layout with any other root type fails with
   * ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView cameraShareButton;

  @NonNull
  public final MaterialTextView descriptionTextView;

  /**
   * The layout's imageView element must be a KeepAspectRatioImageView or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final KeepAspectRatioImageView imageView;

  @NonNull
  public final MaterialTextView incidentAddressTextView;

  @NonNull
  public final MaterialTextView lastUpdatedTextView;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialTextView suburbTextView;

  /**
   * Stores the references as given, with no checks; bind is the path that confirms each one exists
   * before it calls this.
   */
  public ViewCameraDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView cameraShareButton, @NonNull MaterialTextView descriptionTextView,
      @NonNull KeepAspectRatioImageView imageView, @NonNull MaterialTextView incidentAddressTextView,
      @NonNull MaterialTextView lastUpdatedTextView, @NonNull FrameLayout mapLayout,
      @NonNull MaterialButton saveButton, @NonNull MaterialTextView suburbTextView) {
    this.rootView = rootView;
    this.cameraShareButton = cameraShareButton;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.incidentAddressTextView = incidentAddressTextView;
    this.lastUpdatedTextView = lastUpdatedTextView;
    this.mapLayout = mapLayout;
    this.saveButton = saveButton;
    this.suburbTextView = suburbTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes in the XML are not turned into layout
    // params.
    return inflate(inflater, null);
  }

  public static ViewCameraDetailsBinding inflate(LayoutInflater inflater,
      CameraDetailsView parent) {
    // attachToRoot is false, so the parent only supplies layout params for the root. The caller
    // still has to add getRoot() to a container. Only a CameraDetailsView can be passed as the
    // parent here.
    return bind(inflater.inflate(R.layout.view_camera_details, parent, false));
  }

  @NonNull
  public static ViewCameraDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A lookup that finds nothing breaks out of this block and skips the return below. id still
    // holds the ID that failed.
    missingId: {
      // buttonLayout, cameraIconImageView, divider and the other views without fields are only
      // checked for presence. Removing any of them from the layout still makes bind throw, even
      // though the binding never exposes them.
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cameraIconImageView;
      ImageView cameraIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraIconImageView == null) {
        break missingId;
      }

      id = R.id.cameraShareButton;
      ImageView cameraShareButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraShareButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      KeepAspectRatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.incidentAddressTextView;
      MaterialTextView incidentAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (incidentAddressTextView == null) {
        break missingId;
      }

      id = R.id.incidentAddressView;
      RelativeLayout incidentAddressView = ViewBindings.findChildViewById(rootView, id);
      if (incidentAddressView == null) {
        break missingId;
      }

      id = R.id.incidentLocationIconImageView;
      ImageView incidentLocationIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (incidentLocationIconImageView == null) {
        break missingId;
      }

      id = R.id.incidentZoomIconImageView;
      ImageView incidentZoomIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (incidentZoomIconImageView == null) {
        break missingId;
      }

      id = R.id.lastUpdatedIconImageView;
      ImageView lastUpdatedIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedIconImageView == null) {
        break missingId;
      }

      id = R.id.lastUpdatedLayout;
      RelativeLayout lastUpdatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedLayout == null) {
        break missingId;
      }

      id = R.id.lastUpdatedTextView;
      MaterialTextView lastUpdatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedTextView == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.suburbTextView;
      MaterialTextView suburbTextView = ViewBindings.findChildViewById(rootView, id);
      if (suburbTextView == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a wrong root type shows up as
      // ClassCastException, not as the missing-view message.
      return new ViewCameraDetailsBinding((ScrollView) rootView, cameraShareButton,
          descriptionTextView, imageView, incidentAddressTextView, lastUpdatedTextView, mapLayout,
          saveButton, suburbTextView);
    }
    // Example: if the layout lacks mapLayout, id equals R.id.mapLayout here and the message ends
    // with its full resource name, of the form package:id/mapLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
