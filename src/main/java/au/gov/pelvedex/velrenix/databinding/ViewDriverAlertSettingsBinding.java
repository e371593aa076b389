/*
 * Gives the driver alert settings popup typed access to its three radio choices and their row
 * layouts, the radius label, the seek bar, and the header wrapped in its own binding. The inflate
 * overloads inflate the settings layout and hand the root to bind. bind checks sixteen child ids
 * in a fixed order, stops at the first absent one, and throws with that id's resource name. Image
 * views, titles, the background and the content container are required but not kept. Nine child
 * fields plus the root reach the constructor.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.driveralerts.DriverAlertSettingsView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

/**
 * Fields are final and assigned once; the binding holds references only and keeps no selection or
 * seek state of its own.
 */
public final class ViewDriverAlertSettingsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout driverOnLayout;

  @NonNull
  public final MaterialRadioButton driverOnRadioButton;

  @NonNull
  public final RelativeLayout driverPassengerOnLayout;

  @NonNull
  public final MaterialRadioButton driverPassengerOnRadioButton;

  /**
   * Stored as the nested ViewPopupHeaderBinding built in bind, not as the raw header view.
   */
  @NonNull
  public final ViewPopupHeaderBinding headerLayout;

  @NonNull
  public final RelativeLayout offLayout;

  @NonNull
  public final MaterialRadioButton offRadioButton;

  @NonNull
  public final MaterialTextView radiusTextView;

  /**
   * bind sets no range or progress on the seek bar; whatever the layout declares is what callers
   * start with.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * Assigns the ten arguments with no checks. Only bind checks that none of its looked-up views
   * are null before construction.
   */
  public ViewDriverAlertSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout driverOnLayout, @NonNull MaterialRadioButton driverOnRadioButton,
      @NonNull RelativeLayout driverPassengerOnLayout,
      @NonNull MaterialRadioButton driverPassengerOnRadioButton,
      @NonNull ViewPopupHeaderBinding headerLayout, @NonNull RelativeLayout offLayout,
      @NonNull MaterialRadioButton offRadioButton, @NonNull MaterialTextView radiusTextView,
      @NonNull AppCompatSeekBar seekBar) {
    this.rootView = rootView;
    this.driverOnLayout = driverOnLayout;
    this.driverOnRadioButton = driverOnRadioButton;
    this.driverPassengerOnLayout = driverPassengerOnLayout;
    this.driverPassengerOnRadioButton = driverPassengerOnRadioButton;
    this.headerLayout = headerLayout;
    this.offLayout = offLayout;
    this.offRadioButton = offRadioButton;
    this.radiusTextView = radiusTextView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDriverAlertSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout params from a container during
    // inflation.
    return inflate(inflater, null);
  }

  /**
   * Unlike the create-trips binding there is no attach flag. The view is never added to parent
   * here, so the caller adds getRoot itself.
   */
  @NonNull
  public static ViewDriverAlertSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DriverAlertSettingsView parent) {
    return bind(inflater.inflate(R.layout.view_driver_alert_settings, parent, false));
  }

  @NonNull
  public static ViewDriverAlertSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in the order written. When several children are absent, the message names the
      // first one in this sequence, starting with background_view.
      id = R.id.background_view;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.driverAlertItemTitle;
      MaterialTextView driverAlertItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (driverAlertItemTitle == null) {
        break missingId;
      }

      id = R.id.driverOnImageView;
      ShapeableImageView driverOnImageView = ViewBindings.findChildViewById(rootView, id);
      if (driverOnImageView == null) {
        break missingId;
      }

      id = R.id.driverOnLayout;
      RelativeLayout driverOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverOnLayout == null) {
        break missingId;
      }

      id = R.id.driverOnRadioButton;
      MaterialRadioButton driverOnRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (driverOnRadioButton == null) {
        break missingId;
      }

      id = R.id.driverPassengerOnImageView;
      ShapeableImageView driverPassengerOnImageView = ViewBindings.findChildViewById(rootView, id);
      if (driverPassengerOnImageView == null) {
        break missingId;
      }

      id = R.id.driverPassengerOnLayout;
      RelativeLayout driverPassengerOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverPassengerOnLayout == null) {
        break missingId;
      }

      id = R.id.driverPassengerOnRadioButton;
      MaterialRadioButton driverPassengerOnRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (driverPassengerOnRadioButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Reached only once header_layout exists. Failures inside the nested bind propagate
      // unchanged instead of using the missing-id message.
      ViewPopupHeaderBinding binding_headerLayout = ViewPopupHeaderBinding.bind(headerLayout);

      id = R.id.offImageView;
      ShapeableImageView offImageView = ViewBindings.findChildViewById(rootView, id);
      if (offImageView == null) {
        break missingId;
      }

      id = R.id.offLayout;
      RelativeLayout offLayout = ViewBindings.findChildViewById(rootView, id);
      if (offLayout == null) {
        break missingId;
      }

      id = R.id.offRadioButton;
      MaterialRadioButton offRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (offRadioButton == null) {
        break missingId;
      }

      id = R.id.popup_view_content_layout;
      // The assignment casts to the declared type. If the layout gives this id a different view
      // class, a ClassCastException is thrown rather than the missing-id exception.
      LinearLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to RelativeLayout only after all sixteen children were found. A root of
      // another class fails here with ClassCastException.
      return new ViewDriverAlertSettingsBinding((RelativeLayout) rootView, driverOnLayout,
          driverOnRadioButton, driverPassengerOnLayout, driverPassengerOnRadioButton,
          binding_headerLayout, offLayout, offRadioButton, radiusTextView, seekBar);
    }
    // Only reachable through a break, so id holds the first absent child's id. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
