/*
 * Wraps the item_view_emergency_banner layout: a ConstraintLayout root with a divider, an image
 * and a text view, all three kept as fields. inflate builds the tree detached and passes it to
 * bind, which looks up the three ids in order. The first one missing stops the lookup and is named
 * in a NullPointerException.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.livetrafficnsw.R;

public final class ItemViewEmergencyBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the divider id passes the lookup without a
   * cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  public ItemViewEmergencyBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewEmergencyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; layout params on the root are not applied against a parent until the
    // caller adds getRoot to one.
    return bind(inflater.inflate(R.layout.item_view_emergency_banner, null, false));
  }

  @NonNull
  public static ItemViewEmergencyBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is divider, imageView, textView; with both the image and the text missing, the
    // error names imageView.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemViewEmergencyBannerBinding((ConstraintLayout) rootView, divider, imageView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
