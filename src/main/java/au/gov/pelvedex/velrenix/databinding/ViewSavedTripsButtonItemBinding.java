/*
 * Binds the view_saved_trips_button_item layout, exposing its button container, two text views and
 * image as final fields. inflate creates a detached tree and passes it to bind, which looks up the
 * four children in order and leaves the labelled block at the first absent one. It then throws
 * with that view's resource name. Every child it looks up is kept, and the root is cast to
 * LinearLayout only once all four are found.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewSavedTripsButtonItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final MaterialTextView createTripText;

  @NonNull
  public final MaterialTextView footNoteTextView;

  @NonNull
  public final ShapeableImageView imageView;

  public ViewSavedTripsButtonItemBinding(@NonNull LinearLayout rootView,
                                         @NonNull RelativeLayout buttonLayout,
                                         @NonNull MaterialTextView createTripText, @NonNull MaterialTextView footNoteTextView,
                                         @NonNull ShapeableImageView imageView) {
    // The views are stored as passed; only bind checks that each one exists.
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.createTripText = createTripText;
    this.footNoteTextView = footNoteTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavedTripsButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the caller must attach
    // getRoot itself.
    return bind(inflater.inflate(R.layout.view_saved_trips_button_item, null, false));
  }

  @NonNull
  public static ViewSavedTripsButtonItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it identifies the one that failed.
    // For example, a layout lacking footNoteTextView yields a message naming that id, even though
    // buttonLayout and createTripText were found.
    int id;
    missingId:
    {
      id = R.id.buttonLayout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.createTripText;
      MaterialTextView createTripText = ViewBindings.findChildViewById(rootView, id);
      if (createTripText == null) {
        break missingId;
      }

      id = R.id.footNoteTextView;
      MaterialTextView footNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (footNoteTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ViewSavedTripsButtonItemBinding((LinearLayout) rootView, buttonLayout, createTripText,
              footNoteTextView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
