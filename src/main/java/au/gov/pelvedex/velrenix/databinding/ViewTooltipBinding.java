/*
 * Binds the view_tooltip card, exposing its close image, header and description texts, and icon.
 * It is used both on its own through inflate and as a nested binding from ViewSavedTripsBinding,
 * which passes its saveTripTooltipLayout child to bind. bind looks up four children in order and
 * throws with the first missing id.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewTooltipBinding implements ViewBinding {
  /**
   * The card root. bind casts the view it is given to MaterialCardView, so a nested tooltip child
   * must be one.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView closeTooltipImageView;

  @NonNull
  public final MaterialTextView desc;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final ShapeableImageView icon;

  public ViewTooltipBinding(@NonNull MaterialCardView rootView,
                            @NonNull ShapeableImageView closeTooltipImageView,
                            @NonNull MaterialTextView desc, @NonNull MaterialTextView header,
                            @NonNull ShapeableImageView icon) {
    this.rootView = rootView;
    this.closeTooltipImageView = closeTooltipImageView;
    this.desc = desc;
    this.header = header;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout_ attributes are not applied.
    return bind(inflater.inflate(R.layout.view_tooltip, null, false));
  }

  @NonNull
  public static ViewTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.closeTooltipImageView;
      ShapeableImageView closeTooltipImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeTooltipImageView == null) {
        break missingId;
      }

      id = R.id.desc;
      MaterialTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This id comes from the androidx.loader R class rather than the app's own R, so the
      // layout's icon view must carry the id that constant names.
      id = androidx.loader.R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after all the
      // children are found.
      return new ViewTooltipBinding((MaterialCardView) rootView, closeTooltipImageView, desc, header,
              icon);
    }
    // When this runs from ViewSavedTripsBinding.bind, the exception escapes that method too and
    // names the tooltip's inner view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
