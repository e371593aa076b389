/*
 * Wraps the item_view_schedule layout, exposing its title and days text views. bind also requires
 * a chevron and an icon image to be present, but keeps neither. inflate builds the tree detached
 * and passes it to bind, which checks four ids in order and throws naming the first one absent.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ItemViewScheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView scheduleDays;

  @NonNull
  public final MaterialTextView scheduleTitle;

  public ItemViewScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView scheduleDays, @NonNull MaterialTextView scheduleTitle) {
    this.rootView = rootView;
    this.scheduleDays = scheduleDays;
    this.scheduleTitle = scheduleTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_view_schedule, null, false));
  }

  @NonNull
  public static ItemViewScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Presence check only: the chevron must exist, but the binding stores no reference to it.
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // This id is taken from the androidx.loader R class, not the app's own R, so the check
      // passes only if the icon view in this layout carries that id value; the view is checked but
      // not stored.
      id = androidx.loader.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.scheduleDays;
      MaterialTextView scheduleDays = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDays == null) {
        break missingId;
      }

      id = R.id.scheduleTitle;
      MaterialTextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      // Only the two text views are kept; the cast requires a ConstraintLayout root.
      return new ItemViewScheduleBinding((ConstraintLayout) rootView, scheduleDays, scheduleTitle);
    }
    // id still holds whichever of the four ids failed, so the message names the exact view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
