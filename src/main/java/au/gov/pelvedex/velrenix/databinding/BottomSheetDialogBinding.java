/*
 * Binds the bottom sheet dialog layout: a LinearLayout root whose close image and got-it button
 * are kept for callers. bind also demands a description text, a content layout and a title text.
 * These are looked up and checked in order but not stored, so removing any of them from the layout
 * makes bind throw with that view's ID name.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final MaterialButton gotItButton;

  public BottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageView, @NonNull MaterialButton gotItButton) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.gotItButton = gotItButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.bottom_sheet_dialog, null, false));
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeImageView;
      // findChildViewById returns null when no view below the root carries this ID, and that sends
      // control to the error path.
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.gotItButton;
      MaterialButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.popup_view_content_layout;
      RelativeLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupViewContentLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Five lookups must pass, but the constructor takes only three views. The cast to
      // LinearLayout comes last, so all children are checked before the root type.
      return new BottomSheetDialogBinding((LinearLayout) rootView, closeImageView, gotItButton);
    }
    // getResourceName turns the last assigned id into its package:type/entry name, so a missing
    // titleTextView is reported with the entry titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
