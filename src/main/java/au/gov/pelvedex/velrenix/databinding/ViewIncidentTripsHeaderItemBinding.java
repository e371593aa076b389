/*
 * Binds a trips header row with two ImageViews, a RelativeLayout with a separate text view, and
 * two more text views as typed fields. Inflate creates a detached tree. Bind finds seven children
 * in a fixed order, keeps six, and throws on the first one that is absent.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewIncidentTripsHeaderItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final MaterialTextView numberIncidentsTextView;

  /**
   * saveButtonLayout and saveTripTextView are separate fields, so the layout and the text view can
   * be changed independently.
   */
  @NonNull
  public final RelativeLayout saveButtonLayout;

  @NonNull
  public final MaterialTextView saveTripTextView;

  @NonNull
  public final MaterialTextView summaryTextView;

  /**
   * Only assigns the six kept views and performs no checks. actionButtonLayout is never passed in.
   */
  public ViewIncidentTripsHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteButton, @NonNull ImageView editButton,
      @NonNull MaterialTextView numberIncidentsTextView,
      @NonNull RelativeLayout saveButtonLayout, @NonNull MaterialTextView saveTripTextView,
      @NonNull MaterialTextView summaryTextView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.numberIncidentsTextView = numberIncidentsTextView;
    this.saveButtonLayout = saveButtonLayout;
    this.saveTripTextView = saveTripTextView;
    this.summaryTextView = summaryTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIncidentTripsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach to anything.
    return bind(inflater.inflate(R.layout.view_incident_trips_header_item, null, false));
  }

  @NonNull
  public static ViewIncidentTripsHeaderItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // actionButtonLayout is checked first and must exist, but its reference is discarded after
      // this check.
      id = R.id.actionButtonLayout;
      RelativeLayout actionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.numberIncidentsTextView;
      MaterialTextView numberIncidentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberIncidentsTextView == null) {
        break missingId;
      }

      id = R.id.saveButtonLayout;
      RelativeLayout saveButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonLayout == null) {
        break missingId;
      }

      id = R.id.saveTripTextView;
      MaterialTextView saveTripTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTripTextView == null) {
        break missingId;
      }

      // Example: with everything present except summaryTextView, six lookups pass and the error
      // names summaryTextView.
      id = R.id.summaryTextView;
      MaterialTextView summaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all seven lookups, so a missing child is reported
      // before a wrong root type.
      return new ViewIncidentTripsHeaderItemBinding((RelativeLayout) rootView, deleteButton,
          editButton, numberIncidentsTextView, saveButtonLayout, saveTripTextView, summaryTextView);
    }
    // Turns the failed id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
