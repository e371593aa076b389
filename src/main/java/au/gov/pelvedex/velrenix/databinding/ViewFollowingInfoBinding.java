/*
 * Wraps the following-info layout so callers reach its close icon and got-it button through typed
 * fields instead of looking up ids. Callers either inflate a new tree, optionally taking layout
 * params from a FollowingInfoView parent, or bind an existing one. Both paths end in bind, which
 * checks each required child in a fixed order and only then builds the binding. Fields are set
 * once in the constructor and never change.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.incident.following.FollowingInfoView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewFollowingInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. Bind casts the view it is given to RelativeLayout only after every
   * child lookup has passed.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final MaterialButton gotItButton;

  public ViewFollowingInfoBinding(@NonNull RelativeLayout rootView,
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

  /**
   * With a null parent the inflated root gets no layout params derived from a parent, and the tree
   * is not attached anywhere.
   */
  @NonNull
  public static ViewFollowingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateForParent(inflater, null);
  }

  // Inflates with the parent's layout params but does not attach to it.
  public static ViewFollowingInfoBinding inflateForParent(LayoutInflater inflater,
      FollowingInfoView parent) {
    return bind(inflater.inflate(R.layout.view_following_info, parent, false));
  }

  /**
   * Six children are required, but only closeImageView and gotItButton are kept. The background
   * view, description text, content layout and title text must exist, yet they have no field.
   */
  @NonNull
  public static ViewFollowingInfoBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    // Example: if closeImageView and gotItButton are both absent, the break at the closeImageView
    // check leaves id = R.id.closeImageView. The error names that view, and gotItButton is never
    // looked up.
    missingId: {
      id = R.id.background_view;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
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

      // The cast runs last, so a missing child is reported before a root of the wrong type would
      // raise ClassCastException.
      return new ViewFollowingInfoBinding((RelativeLayout) rootView, closeImageView, gotItButton);
    }
    // Reached only through a break. At that point id still holds the child that was not found, and
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
