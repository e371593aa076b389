/*
 * Holds typed references to the views of the create-trips layout so callers can skip repeated id
 * lookups. Both inflate overloads end in bind. bind walks the inflated tree and checks that each
 * required child id is present. It wraps the header and search sections in their own nested
 * bindings and passes the kept views to the constructor. If any required id is absent, bind throws
 * before an instance exists, so a returned binding has every field filled.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.trips.CreateTripsView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

/**
 * All fields are final and set once in the constructor; the instance keeps no other state.
 */
public final class ViewCreateTripsBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind fills it by casting the inflated root, so the
   * layout's top element has to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addTripLayout;

  /**
   * This is a nested binding rather than a raw view: during bind, the header_layout child is
   * passed to ViewPopupHeaderBinding.bind and the result is stored here.
   */
  @NonNull
  public final ViewPopupHeaderBinding headerLayout;

  @NonNull
  public final MaterialCheckBox highwaysCheckBox;

  @NonNull
  public final ViewItemSearchTripsBinding searchTrips;

  @NonNull
  public final MaterialButton showAreaBtn;

  @NonNull
  public final MaterialCheckBox tollsCheckBox;

  /**
   * Arguments are stored as given, with no checks. Only the bind path checks that none of the
   * looked-up views are null before construction.
   */
  public ViewCreateTripsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addTripLayout, @NonNull ViewPopupHeaderBinding headerLayout,
      @NonNull MaterialCheckBox highwaysCheckBox, @NonNull ViewItemSearchTripsBinding searchTrips,
      @NonNull MaterialButton showAreaBtn, @NonNull MaterialCheckBox tollsCheckBox) {
    this.rootView = rootView;
    this.addTripLayout = addTripLayout;
    this.headerLayout = headerLayout;
    this.highwaysCheckBox = highwaysCheckBox;
    this.searchTrips = searchTrips;
    this.showAreaBtn = showAreaBtn;
    this.tollsCheckBox = tollsCheckBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until someone adds it.
   */
  @NonNull
  public static ViewCreateTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it only supplies layout params during inflation. The view is added to it
   * afterwards only when attachToParent is true. That path calls addView on parent, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewCreateTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable CreateTripsView parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_create_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateTripsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.addTripLayout;
      // findChildViewById searches among rootView's descendants. A null result breaks to the throw
      // below, with id still holding this lookup's id.
      RelativeLayout addTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTripLayout == null) {
        break missingId;
      }

      // Some children, such as this text view, are checked only for presence and are not kept in
      // the binding. A layout without them still fails at this point.
      id = R.id.avoidTollsTextView;
      MaterialTextView avoidTollsTextView = ViewBindings.findChildViewById(rootView, id);
      if (avoidTollsTextView == null) {
        break missingId;
      }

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
      // This is reached only once header_layout exists. The nested bind runs its own checks now,
      // and any exception it raises propagates out of this method.
      ViewPopupHeaderBinding binding_headerLayout = ViewPopupHeaderBinding.bind(headerLayout);

      id = R.id.highwaysCheckBox;
      MaterialCheckBox highwaysCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (highwaysCheckBox == null) {
        break missingId;
      }

      id = R.id.highwaysImageView;
      ShapeableImageView highwaysImageView = ViewBindings.findChildViewById(rootView, id);
      if (highwaysImageView == null) {
        break missingId;
      }

      id = R.id.highwaysTextView;
      MaterialTextView highwaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (highwaysTextView == null) {
        break missingId;
      }

      id = R.id.plusImageView;
      ShapeableImageView plusImageView = ViewBindings.findChildViewById(rootView, id);
      if (plusImageView == null) {
        break missingId;
      }

      id = R.id.popup_view_content_layout;
      RelativeLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupViewContentLayout == null) {
        break missingId;
      }

      id = R.id.searchTrips;
      View searchTrips = ViewBindings.findChildViewById(rootView, id);
      if (searchTrips == null) {
        break missingId;
      }
      // Same pattern as the header: the search section must exist, and then it is wrapped in its
      // own binding before the remaining lookups.
      ViewItemSearchTripsBinding binding_searchTrips = ViewItemSearchTripsBinding.bind(searchTrips);

      id = R.id.showAreaBtn;
      MaterialButton showAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAreaBtn == null) {
        break missingId;
      }

      id = R.id.tollsCheckBox;
      MaterialCheckBox tollsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tollsCheckBox == null) {
        break missingId;
      }

      id = R.id.tollsImageView;
      ShapeableImageView tollsImageView = ViewBindings.findChildViewById(rootView, id);
      if (tollsImageView == null) {
        break missingId;
      }

      // The cast is not checked by the compiler. A root that is not a RelativeLayout throws
      // ClassCastException here, and only after all children were found.
      return new ViewCreateTripsBinding((RelativeLayout) rootView, addTripLayout,
          binding_headerLayout, highwaysCheckBox, binding_searchTrips, showAreaBtn,
          tollsCheckBox);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource name
    // for the message, so a missing showAreaBtn is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
