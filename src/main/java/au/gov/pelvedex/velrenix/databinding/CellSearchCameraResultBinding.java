/*
 * Binds one camera search result row: a RelativeLayout root with an icon, a description and a
 * suburb text kept for callers. bind also requires an arrow image and a text holder, which it
 * checks but does not store. Lookups run in the order arrow, description, icon, suburb, holder,
 * and the first absent one is named in the thrown exception.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.livetrafficnsw.R;

public final class CellSearchCameraResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView suburbTextView;

  /**
   * Parameter order differs from field order: the icon comes first and the root second. Positional
   * calls must follow this signature, not the field list.
   */
  public CellSearchCameraResultBinding(@NonNull ImageView iconImageView,
      @NonNull RelativeLayout rootView, @NonNull TextView descriptionTextView,
      @NonNull TextView suburbTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.suburbTextView = suburbTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSearchCameraResultBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.cell_search_camera_result, null, false));
  }

  @NonNull
  public static CellSearchCameraResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The arrow is checked before anything else, so a layout missing both the arrow and the
      // description reports the arrow.
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.suburbTextView;
      TextView suburbTextView = ViewBindings.findChildViewById(rootView, id);
      if (suburbTextView == null) {
        break missingId;
      }

      id = R.id.textHolder;
      LinearLayout textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      // The root is cast only here, after all five children have been found.
      return new CellSearchCameraResultBinding(iconImageView, (RelativeLayout) rootView,
          descriptionTextView, suburbTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
