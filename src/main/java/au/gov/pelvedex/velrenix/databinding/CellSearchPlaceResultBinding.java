/*
 * Holds typed references to the views of one search place result row built from the
 * cell_search_place_result layout. inflate creates the row with no parent and hands its root to
 * bind, which checks five child ids in a fixed order and keeps four views: the root, the icon and
 * the two text views. bind stops at the first absent id and throws a NullPointerException that
 * names it.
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

public final class CellSearchPlaceResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  /**
   * The parameter order differs from the field order: the icon comes before the root, and bind
   * passes its arguments in this order.
   */
  public CellSearchPlaceResultBinding(@NonNull ImageView iconImageView,
      @NonNull RelativeLayout root, @NonNull TextView primaryTextView,
      @NonNull TextView secondaryTextView) {
    this.root = root;
    this.iconImageView = iconImageView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static CellSearchPlaceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root comes back unattached, so the
    // caller must add it to a parent itself.
    return bind(inflater.inflate(R.layout.cell_search_place_result, null, false));
  }

  @NonNull
  public static CellSearchPlaceResultBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      // arrowImageView and textHolder must both exist for bind to succeed, yet neither is stored
      // in the binding.
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.primaryTextView;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = R.id.textHolder;
      LinearLayout textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      return new CellSearchPlaceResultBinding(iconImageView, (RelativeLayout) rootView,
          primaryTextView, secondaryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
