/*
 * Binds the notification settings popup: a RelativeLayout root holding an enable switch, a scroll
 * view, a schedules RecyclerView, add and save buttons, a title text and a popup header. inflate
 * passes a null parent to inflateWithParent. bind then resolves fifteen children in a fixed order
 * and fails on the first one missing. Four divider views and the header view are also passed to
 * their own binding classes as they are found; only the header's binding is kept, as popupHeader.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.notifications.ManageNotificationView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewManageNotificationsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton addScheduleButton;

  /**
   * Found under R.id.enabledLayout, but typed and named here as a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView enabledScrollView;

  @NonNull
  public final SwitchMaterial enabledSwitch;

  /**
   * A nested binding, built in bind by passing the view found under R.id.header_layout to
   * ViewPopupHeaderBinding.bind.
   */
  @NonNull
  public final ViewPopupHeaderBinding popupHeader;

  /**
   * Found under R.id.notificationSaveBtn. The IDs addScheduleBtn, schedulesLayout and titleText
   * likewise differ from their field names.
   */
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final RecyclerView schedulesRecyclerView;

  @NonNull
  public final MaterialTextView titleTextView;

  public ViewManageNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addScheduleButton, @NonNull NestedScrollView enabledScrollView,
      @NonNull SwitchMaterial enabledSwitch, @NonNull ViewPopupHeaderBinding popupHeader,
      @NonNull MaterialButton saveButton, @NonNull RecyclerView schedulesRecyclerView,
      @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.addScheduleButton = addScheduleButton;
    this.enabledScrollView = enabledScrollView;
    this.enabledSwitch = enabledSwitch;
    this.popupHeader = popupHeader;
    this.saveButton = saveButton;
    this.schedulesRecyclerView = schedulesRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewManageNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null);
  }

  // Inflates without attaching, using the given view only for layout parameters.
  public static ViewManageNotificationsBinding inflateWithParent(LayoutInflater inflater,
      ManageNotificationView parent) {
    // A null parent, as passed by inflate, gives the root no generated layout parameters.
    return bind(inflater.inflate(R.layout.view_manage_notifications, parent, false));
  }

  @NonNull
  public static ViewManageNotificationsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.addScheduleBtn;
      MaterialButton addScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (addScheduleButton == null) {
        break missingId;
      }

      id = R.id.addScheduleDivider;
      View addScheduleDivider = ViewBindings.findChildViewById(rootView, id);
      if (addScheduleDivider == null) {
        break missingId;
      }
      // The divider's binding is built but not stored, so no field gives access to it.
      // fromDivider, saveDivider and switchDivider follow the same pattern.
      ViewDividerHorizontalBinding.bind(addScheduleDivider);

      id = R.id.background_view;
      // background_view, enableNotificationText, popup_view_content_layout and title_layout must
      // be present, but none of them is passed to the constructor.
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.enableNotificationText;
      MaterialTextView enableNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationText == null) {
        break missingId;
      }

      id = R.id.enabledLayout;
      NestedScrollView enabledScrollView = ViewBindings.findChildViewById(rootView, id);
      if (enabledScrollView == null) {
        break missingId;
      }

      id = R.id.enabledNotificationSwitch;
      SwitchMaterial enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.fromDivider;
      View fromDivider = ViewBindings.findChildViewById(rootView, id);
      if (fromDivider == null) {
        break missingId;
      }
      ViewDividerHorizontalBinding.bind(fromDivider);

      id = R.id.header_layout;
      // Typed as a plain View, since only ViewPopupHeaderBinding.bind uses it.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method directly instead of reaching
      // the missing-ID path below.
      ViewPopupHeaderBinding binding_headerLayout = ViewPopupHeaderBinding.bind(headerLayout);

      id = R.id.notificationSaveBtn;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.popup_view_content_layout;
      FrameLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupViewContentLayout == null) {
        break missingId;
      }

      id = R.id.saveDivider;
      View saveDivider = ViewBindings.findChildViewById(rootView, id);
      if (saveDivider == null) {
        break missingId;
      }
      ViewDividerHorizontalBinding.bind(saveDivider);

      id = R.id.schedulesLayout;
      RecyclerView schedulesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (schedulesRecyclerView == null) {
        break missingId;
      }

      id = R.id.switchDivider;
      View switchDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchDivider == null) {
        break missingId;
      }
      ViewDividerHorizontalBinding.bind(switchDivider);

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reaching here means all fifteen lookups and the five nested binds finished; the
      // RelativeLayout cast is the last step that can fail.
      return new ViewManageNotificationsBinding((RelativeLayout) rootView, addScheduleButton,
          enabledScrollView, enabledSwitch, binding_headerLayout, saveButton, schedulesRecyclerView,
          titleTextView);
    }
    // id holds the last ID assigned before the break. For example, with enabledNotificationSwitch
    // missing, the message names that entry, not enabledLayout, which was found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
