/*
 * Binds the create-areas popup. Its RelativeLayout root holds a centre-location field, a radius
 * text, a seek bar, a show-area button and an included header that gets its own nested binding.
 * inflate may take a CreateAreasView parent for layout params without attaching to it. bind checks
 * nine IDs in order, binds the header as soon as it is found, and throws a NullPointerException
 * naming the first missing ID.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.areas.CreateAreasView;
import au.gov.pelvedex.velrenix.utils.ClearableTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

@SuppressWarnings("all")
public final class ViewCreateAreasBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This must be a ClearableTextView in the layout, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ClearableTextView centreLocationEditText;

  /**
   * This is a nested binding, not a view. The header's views are reached through it, and its root
   * is the header_layout view found in bind.
   */
  @NonNull
  public final ViewPopupHeaderBinding headerBinding;

  @NonNull
  public final MaterialTextView radiusTextView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final MaterialButton showAreaButton;

  public ViewCreateAreasBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearableTextView centreLocationEditText,
      @NonNull ViewPopupHeaderBinding headerBinding, @NonNull MaterialTextView radiusTextView,
      @NonNull AppCompatSeekBar seekBar, @NonNull MaterialButton showAreaButton) {
    this.rootView = rootView;
    this.centreLocationEditText = centreLocationEditText;
    this.headerBinding = headerBinding;
    this.radiusTextView = radiusTextView;
    this.seekBar = seekBar;
    this.showAreaButton = showAreaButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateAreasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static ViewCreateAreasBinding inflate(LayoutInflater inflater, CreateAreasView parent) {
    // attachToRoot is false, so even with a parent the returned root is not yet in the hierarchy.
    // The caller adds getRoot() itself; with no parent, the root's layout_ attributes are not
    // applied.
    return bind(inflater.inflate(R.layout.view_create_areas, parent, false));
  }

  @NonNull
  public static ViewCreateAreasBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // background_view, dotAImageView, locationTextView and popup_view_content_layout are
      // required but kept in no field. Dropping any of them from the layout makes bind throw.
      id = R.id.background_view;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.centreLocationEditText;
      ClearableTextView centreLocationEditText = ViewBindings.findChildViewById(rootView, id);
      if (centreLocationEditText == null) {
        break missingId;
      }

      id = R.id.dotAImageView;
      ShapeableImageView dotAImageView = ViewBindings.findChildViewById(rootView, id);
      if (dotAImageView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind never receives null.
      // Whatever it throws leaves this method directly, not through the missing-ID message below.
      ViewPopupHeaderBinding headerBinding = ViewPopupHeaderBinding.bind(headerLayout);

      id = R.id.locationTextView;
      MaterialTextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.popup_view_content_layout;
      RelativeLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupViewContentLayout == null) {
        break missingId;
      }

      id = R.id.radiusTextView;
      MaterialTextView radiusTextView = ViewBindings.findChildViewById(rootView, id);
      if (radiusTextView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The ID is showAreaBtn while the field is showAreaButton, and the XML must keep the ID
      // spelling.
      id = R.id.showAreaBtn;
      MaterialButton showAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (showAreaButton == null) {
        break missingId;
      }

      return new ViewCreateAreasBinding((RelativeLayout) rootView, centreLocationEditText,
          headerBinding, radiusTextView, seekBar, showAreaButton);
    }
    // Example: if seekBar is absent, id is R.id.seekBar here and showAreaBtn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
