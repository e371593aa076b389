/*
 * Binds the schedule editor layout: start and end time rows with their picker labels, a delete
 * button, seven day-of-week frames, and the header wrapped in its own binding. The inflate
 * overloads inflate the layout and pass the root to bind. bind checks twenty-four child ids in a
 * fixed order and throws naming the first absent one. Three dividers are run through
 * ViewDividerHorizontalBinding.bind, and those results are dropped. Guidelines, spaces, labels,
 * the background and the content container must exist but are not kept. Thirteen child fields plus
 * the root go to the constructor.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.notifications.EditScheduleView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

/**
 * Each field is final and set once; the class tracks no schedule, times or selected days itself.
 */
public final class ViewEditScheduleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final RelativeLayout endTimeLayout;

  @NonNull
  public final MaterialTextView endTimePickerTextView;

  @NonNull
  public final FrameLayout fridayLayout;

  /**
   * Holds the nested header binding created in bind, not the raw header view.
   */
  @NonNull
  public final ViewPopupHeaderBinding headerLayout;

  @NonNull
  public final FrameLayout mondayLayout;

  @NonNull
  public final FrameLayout saturdayLayout;

  @NonNull
  public final RelativeLayout startTimeLayout;

  @NonNull
  public final MaterialTextView startTimePickerTextView;

  @NonNull
  public final FrameLayout sundayLayout;

  @NonNull
  public final FrameLayout thursdayLayout;

  @NonNull
  public final FrameLayout tuesdayLayout;

  @NonNull
  public final FrameLayout wednesdayLayout;

  /**
   * Seven FrameLayout parameters sit next to one another, and so do two
   * RelativeLayout/MaterialTextView pairs. Arguments passed in the wrong order still compile, so
   * keep call sites matched to this declaration order.
   */
  public ViewEditScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull RelativeLayout endTimeLayout,
      @NonNull MaterialTextView endTimePickerTextView, @NonNull FrameLayout fridayLayout,
      @NonNull ViewPopupHeaderBinding headerLayout, @NonNull FrameLayout mondayLayout,
      @NonNull FrameLayout saturdayLayout, @NonNull RelativeLayout startTimeLayout,
      @NonNull MaterialTextView startTimePickerTextView, @NonNull FrameLayout sundayLayout,
      @NonNull FrameLayout thursdayLayout, @NonNull FrameLayout tuesdayLayout,
      @NonNull FrameLayout wednesdayLayout) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.endTimeLayout = endTimeLayout;
    this.endTimePickerTextView = endTimePickerTextView;
    this.fridayLayout = fridayLayout;
    this.headerLayout = headerLayout;
    this.mondayLayout = mondayLayout;
    this.saturdayLayout = saturdayLayout;
    this.startTimeLayout = startTimeLayout;
    this.startTimePickerTextView = startTimePickerTextView;
    this.sundayLayout = sundayLayout;
    this.thursdayLayout = thursdayLayout;
    this.tuesdayLayout = tuesdayLayout;
    this.wednesdayLayout = wednesdayLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no container layout params.
    return inflate(inflater, null);
  }

  @NonNull
  public static ViewEditScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable EditScheduleView parent) {
    // The parent only shapes layout params during inflation. The view is never attached here, and
    // the caller is responsible for adding getRoot.
    return bind(inflater.inflate(R.layout.view_edit_schedule, parent, false));
  }

  @NonNull
  public static ViewEditScheduleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in the order written. With several children absent, the exception names the
      // first one in this sequence.
      id = R.id.background_view;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.dayActiveTextView;
      MaterialTextView dayActiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayActiveTextView == null) {
        break missingId;
      }

      id = R.id.daysActiveSpace;
      // Space and Guideline children hold no content, yet they are still required. A layout
      // without them makes bind throw.
      Space daysActiveSpace = ViewBindings.findChildViewById(rootView, id);
      if (daysActiveSpace == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.endTextView;
      MaterialTextView endTextView = ViewBindings.findChildViewById(rootView, id);
      if (endTextView == null) {
        break missingId;
      }

      id = R.id.endTimeDivider;
      View endTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (endTimeDivider == null) {
        break missingId;
      }
      // The returned divider binding is not stored. The call only applies that class's null check
      // to the view just found, and the divider is not exposed as a field.
      ViewDividerHorizontalBinding.bind(endTimeDivider);

      id = R.id.endTimeLayout;
      RelativeLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.endTimePickerTextView;
      MaterialTextView endTimePickerTextView = ViewBindings.findChildViewById(rootView, id);
      if (endTimePickerTextView == null) {
        break missingId;
      }

      id = R.id.fridayLayout;
      FrameLayout fridayLayout = ViewBindings.findChildViewById(rootView, id);
      if (fridayLayout == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }
      // Handled like the end-time divider: checked by the divider binding and then discarded.
      ViewDividerHorizontalBinding.bind(headerDivider);

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Reached only when header_layout exists. Exceptions thrown inside the nested bind propagate
      // as they are.
      ViewPopupHeaderBinding binding_headerLayout = ViewPopupHeaderBinding.bind(headerLayout);

      id = R.id.mondayLayout;
      FrameLayout mondayLayout = ViewBindings.findChildViewById(rootView, id);
      if (mondayLayout == null) {
        break missingId;
      }

      id = R.id.popup_view_content_layout;
      // Here the content container is declared as a ConstraintLayout. A different view class at
      // this id fails with ClassCastException during the assignment.
      ConstraintLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupViewContentLayout == null) {
        break missingId;
      }

      id = R.id.saturdayLayout;
      FrameLayout saturdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (saturdayLayout == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.startTextView;
      MaterialTextView startTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTextView == null) {
        break missingId;
      }

      id = R.id.startTimeDivider;
      View startTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (startTimeDivider == null) {
        break missingId;
      }
      ViewDividerHorizontalBinding.bind(startTimeDivider);

      id = R.id.startTimeLayout;
      RelativeLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.startTimePickerTextView;
      MaterialTextView startTimePickerTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTimePickerTextView == null) {
        break missingId;
      }

      id = R.id.sundayLayout;
      FrameLayout sundayLayout = ViewBindings.findChildViewById(rootView, id);
      if (sundayLayout == null) {
        break missingId;
      }

      id = R.id.thursdayLayout;
      FrameLayout thursdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (thursdayLayout == null) {
        break missingId;
      }

      id = R.id.tuesdayLayout;
      FrameLayout tuesdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayLayout == null) {
        break missingId;
      }

      id = R.id.wednesdayLayout;
      FrameLayout wednesdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayLayout == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens last, after all twenty-four lookups succeed.
      // Another root class throws ClassCastException here.
      return new ViewEditScheduleBinding((RelativeLayout) rootView, deleteButton, endTimeLayout,
          endTimePickerTextView, fridayLayout, binding_headerLayout, mondayLayout, saturdayLayout,
          startTimeLayout, startTimePickerTextView, sundayLayout, thursdayLayout, tuesdayLayout,
          wednesdayLayout);
    }
    // Reached only through a break. The saved id is turned into its resource name so the message
    // identifies which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
