/*
 * Binds the view_save_trip layout: a RelativeLayout root holding a popup header, a naming prompt,
 * an EditText for the trip name and a save button. inflate uses a SaveTripView only as the
 * layout-parameter source and then calls bind. bind checks six ids in order, nests
 * ViewPopupHeaderBinding for header_layout and throws naming the first one missing. The binding
 * reads no text and attaches no listeners; callers do both through the exposed fields.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.trips.SaveTripView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewSaveTripBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPopupHeaderBinding headerLayout;

  @NonNull
  public final MaterialTextView nameYourTripTextView;

  @NonNull
  public final MaterialButton saveTripBtn;

  /**
   * A plain EditText rather than a material text field, so bind requires saveTripEditText to be an
   * EditText or a subclass.
   */
  @NonNull
  public final EditText saveTripEditText;

  public ViewSaveTripBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPopupHeaderBinding headerLayout,
      @NonNull MaterialTextView nameYourTripTextView, @NonNull MaterialButton saveTripBtn,
      @NonNull EditText saveTripEditText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.nameYourTripTextView = nameYourTripTextView;
    this.saveTripBtn = saveTripBtn;
    this.saveTripEditText = saveTripEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaveTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null SaveTripView, so the root gets no parent-derived layout parameters.
    return inflate(inflater, null);
  }

  @NonNull
  public static ViewSaveTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable SaveTripView parent) {
    // attachToRoot is false, so the caller must still add the returned root to parent.
    View root = inflater.inflate(R.layout.view_save_trip, parent, false);
    return bind(root);
  }

  @NonNull
  public static ViewSaveTripBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Order is background_view, header_layout, nameYourTripTextView, popup_view_content_layout,
    // saveTripBtn, saveTripEditText, and the first absent id is the one named in the exception.
    missingId: {
      id = R.id.background_view;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header's own children are validated here before nameYourTripTextView is searched, so
      // header errors surface first.
      ViewPopupHeaderBinding binding_headerLayout = ViewPopupHeaderBinding.bind(headerLayout);

      id = R.id.nameYourTripTextView;
      MaterialTextView nameYourTripTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameYourTripTextView == null) {
        break missingId;
      }

      id = R.id.popup_view_content_layout;
      LinearLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupViewContentLayout == null) {
        break missingId;
      }

      id = R.id.saveTripBtn;
      MaterialButton saveTripBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveTripBtn == null) {
        break missingId;
      }

      id = R.id.saveTripEditText;
      EditText saveTripEditText = ViewBindings.findChildViewById(rootView, id);
      if (saveTripEditText == null) {
        break missingId;
      }

      return new ViewSaveTripBinding((RelativeLayout) rootView, binding_headerLayout,
          nameYourTripTextView, saveTripBtn, saveTripEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
