/*
 * Binds one incident list row, exposing six text views and an icon as typed fields. Inflate builds
 * a detached row. Bind requires nine children, keeps seven of them, and throws on the first one
 * absent.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewIncidentListItemBinding implements ViewBinding {
  /**
   * Root of the row. Bind requires it to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView addressTv;

  @NonNull
  public final MaterialTextView dateTimeTv;

  @NonNull
  public final MaterialTextView distanceTv;

  @NonNull
  public final ShapeableImageView incidentIcon;

  @NonNull
  public final MaterialTextView lgaTitle;

  @NonNull
  public final MaterialTextView propertyDisplayNameTv;

  @NonNull
  public final MaterialTextView suburbTv;

  /**
   * Receives only the seven kept views. rightCaratView and textLayout are verified by bind but
   * have no field, so code needing them has to find them from rootView.
   */
  public ViewIncidentListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView addressTv, @NonNull MaterialTextView dateTimeTv,
      @NonNull MaterialTextView distanceTv, @NonNull ShapeableImageView incidentIcon,
      @NonNull MaterialTextView lgaTitle, @NonNull MaterialTextView propertyDisplayNameTv,
      @NonNull MaterialTextView suburbTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.dateTimeTv = dateTimeTv;
    this.distanceTv = distanceTv;
    this.incidentIcon = incidentIcon;
    this.lgaTitle = lgaTitle;
    this.propertyDisplayNameTv = propertyDisplayNameTv;
    this.suburbTv = suburbTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIncidentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to add the row where it
    // belongs.
    return bind(inflater.inflate(R.layout.view_incident_list_item, null, false));
  }

  /**
   * Nine lookups run in alphabetical id order, from addressTv to textLayout. Each one sits inside
   * the labelled block, so a failure jumps past the constructor call straight to the throw.
   */
  @NonNull
  public static ViewIncidentListItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.addressTv;
      MaterialTextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.dateTimeTv;
      MaterialTextView dateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTv == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      MaterialTextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.incidentIcon;
      ShapeableImageView incidentIcon = ViewBindings.findChildViewById(rootView, id);
      if (incidentIcon == null) {
        break missingId;
      }

      id = R.id.lgaTitle;
      MaterialTextView lgaTitle = ViewBindings.findChildViewById(rootView, id);
      if (lgaTitle == null) {
        break missingId;
      }

      id = R.id.propertyDisplayNameTv;
      MaterialTextView propertyDisplayNameTv = ViewBindings.findChildViewById(rootView, id);
      if (propertyDisplayNameTv == null) {
        break missingId;
      }

      // Checked only to confirm the layout contains it. The view found here is not passed on.
      id = R.id.rightCaratView;
      ShapeableImageView rightCaratView = ViewBindings.findChildViewById(rootView, id);
      if (rightCaratView == null) {
        break missingId;
      }

      id = R.id.suburbTv;
      MaterialTextView suburbTv = ViewBindings.findChildViewById(rootView, id);
      if (suburbTv == null) {
        break missingId;
      }

      // Last check. If only textLayout is absent, all eight earlier views were found, but the
      // error still names textLayout and no binding is returned.
      id = R.id.textLayout;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all nine lookups pass.
      return new ViewIncidentListItemBinding((RelativeLayout) rootView, addressTv, dateTimeTv,
          distanceTv, incidentIcon, lgaTitle, propertyDisplayNameTv, suburbTv);
    }
    // id still holds the failed lookup, so the message names exactly one missing child even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
