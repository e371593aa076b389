/*
 * Binds one legend item layout under a RelativeLayout root: two MaterialTextViews, four icons
 * (iconEnded, iconHeavy, iconLight, iconMod) and two LinearLayouts. inflate creates the detached
 * view, and bind resolves all eight children by ID in a fixed order. The binding is built only
 * when every child is found, and callers then reach the children through the final fields.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewLegendItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Each field below has the same name as the ID it was found under, so a field can be traced to
   * the layout XML by name.
   */
  @NonNull
  public final MaterialTextView headerTextView;

  @NonNull
  public final MaterialTextView heavyTextView;

  @NonNull
  public final ShapeableImageView iconEnded;

  @NonNull
  public final ShapeableImageView iconHeavy;

  @NonNull
  public final ShapeableImageView iconLight;

  @NonNull
  public final ShapeableImageView iconMod;

  /**
   * lightLayout and modLayout are exposed as containers, but the fields have no matching layout
   * for heavy or ended.
   */
  @NonNull
  public final LinearLayout lightLayout;

  @NonNull
  public final LinearLayout modLayout;

  public ViewLegendItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView headerTextView, @NonNull MaterialTextView heavyTextView,
      @NonNull ShapeableImageView iconEnded, @NonNull ShapeableImageView iconHeavy,
      @NonNull ShapeableImageView iconLight, @NonNull ShapeableImageView iconMod,
      @NonNull LinearLayout lightLayout, @NonNull LinearLayout modLayout) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.heavyTextView = heavyTextView;
    this.iconEnded = iconEnded;
    this.iconHeavy = iconHeavy;
    this.iconLight = iconLight;
    this.iconMod = iconMod;
    this.lightLayout = lightLayout;
    this.modLayout = modLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_legend_item, null, false));
  }

  @NonNull
  public static ViewLegendItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported.
    // For example, with both iconLight and modLayout absent, id is R.id.iconLight at the break and
    // the message names iconLight.
    missingId: {
      id = R.id.headerTextView;
      MaterialTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.heavyTextView;
      MaterialTextView heavyTextView = ViewBindings.findChildViewById(rootView, id);
      if (heavyTextView == null) {
        break missingId;
      }

      id = R.id.iconEnded;
      ShapeableImageView iconEnded = ViewBindings.findChildViewById(rootView, id);
      if (iconEnded == null) {
        break missingId;
      }

      id = R.id.iconHeavy;
      ShapeableImageView iconHeavy = ViewBindings.findChildViewById(rootView, id);
      if (iconHeavy == null) {
        break missingId;
      }

      id = R.id.iconLight;
      ShapeableImageView iconLight = ViewBindings.findChildViewById(rootView, id);
      if (iconLight == null) {
        break missingId;
      }

      id = R.id.iconMod;
      ShapeableImageView iconMod = ViewBindings.findChildViewById(rootView, id);
      if (iconMod == null) {
        break missingId;
      }

      id = R.id.lightLayout;
      LinearLayout lightLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightLayout == null) {
        break missingId;
      }

      id = R.id.modLayout;
      LinearLayout modLayout = ViewBindings.findChildViewById(rootView, id);
      if (modLayout == null) {
        break missingId;
      }

      // All eight lookups have succeeded by this point, so every argument is non-null, and the
      // cast to RelativeLayout is the only step left that can fail.
      return new ViewLegendItemBinding((RelativeLayout) rootView, headerTextView, heavyTextView,
          iconEnded, iconHeavy, iconLight, iconMod, lightLayout, modLayout);
    }
    // getResourceName turns the numeric ID back into its "package:id/name" form for the message.
    // It throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
