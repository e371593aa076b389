/*
 * Binds one council row: a LinearLayout root holding the name, offline, phone and email text
 * views, the email and contact rows, and a participation icon. bind looks up eleven children in
 * alphabetical ID order and keeps seven of them as fields. The header, the text container and both
 * logo images are required but never exposed. Any absent child stops the search at once, and its
 * resource name goes into the NullPointerException thrown at the end.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

@SuppressWarnings("all")
public final class ViewCouncilItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout councilContactRow;

  /**
   * This view is found under the ID councilEmail. Several fields here add a TextView or ImageView
   * suffix that their IDs lack, so the ID, not the field name, is what must stay in step with the
   * XML.
   */
  @NonNull
  public final MaterialTextView councilEmailTextView;

  @NonNull
  public final LinearLayout councilEmailRow;

  @NonNull
  public final MaterialTextView councilNameTextView;

  @NonNull
  public final MaterialTextView councilOfflineTextView;

  @NonNull
  public final MaterialTextView councilPhoneTextView;

  @NonNull
  public final ImageView isParticipatingImageView;

  /**
   * Takes the seven kept views in a fixed order, and bind passes them by position. Swapping two
   * parameters of the same type, such as the phone and name text views, would compile but bind the
   * wrong views.
   */
  public ViewCouncilItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout councilContactRow, @NonNull MaterialTextView councilEmailTextView,
      @NonNull LinearLayout councilEmailRow, @NonNull MaterialTextView councilNameTextView,
      @NonNull MaterialTextView councilOfflineTextView,
      @NonNull MaterialTextView councilPhoneTextView, @NonNull ImageView isParticipatingImageView) {
    this.rootView = rootView;
    this.councilContactRow = councilContactRow;
    this.councilEmailTextView = councilEmailTextView;
    this.councilEmailRow = councilEmailRow;
    this.councilNameTextView = councilNameTextView;
    this.councilOfflineTextView = councilOfflineTextView;
    this.councilPhoneTextView = councilPhoneTextView;
    this.isParticipatingImageView = isParticipatingImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouncilItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_council_item, null, false));
  }

  @NonNull
  public static ViewCouncilItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.councilContactRow;
      LinearLayout councilContactRow = ViewBindings.findChildViewById(rootView, id);
      if (councilContactRow == null) {
        break missingId;
      }

      id = R.id.councilEmail;
      MaterialTextView councilEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (councilEmailTextView == null) {
        break missingId;
      }

      id = R.id.councilEmailRow;
      LinearLayout councilEmailRow = ViewBindings.findChildViewById(rootView, id);
      if (councilEmailRow == null) {
        break missingId;
      }

      // councilHeaderView, councilTextContainer, email_logo and phone_logo are only checked for
      // presence. No field keeps them, but a layout missing any of them still makes bind throw.
      id = R.id.councilHeaderView;
      LinearLayout councilHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (councilHeaderView == null) {
        break missingId;
      }

      id = R.id.councilName;
      MaterialTextView councilNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (councilNameTextView == null) {
        break missingId;
      }

      id = R.id.councilOffline;
      MaterialTextView councilOfflineTextView = ViewBindings.findChildViewById(rootView, id);
      if (councilOfflineTextView == null) {
        break missingId;
      }

      id = R.id.councilPhone;
      MaterialTextView councilPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (councilPhoneTextView == null) {
        break missingId;
      }

      id = R.id.councilTextContainer;
      LinearLayout councilTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (councilTextContainer == null) {
        break missingId;
      }

      // Example: if email_logo is absent, the eight earlier lookups have all succeeded and id is
      // set to R.id.email_logo. isParticipating and phone_logo are then never searched for.
      id = R.id.email_logo;
      ImageView emailLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailLogoImageView == null) {
        break missingId;
      }

      id = R.id.isParticipating;
      ImageView isParticipatingImageView = ViewBindings.findChildViewById(rootView, id);
      if (isParticipatingImageView == null) {
        break missingId;
      }

      id = R.id.phone_logo;
      ImageView phoneLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogoImageView == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, after all eleven children were found.
      return new ViewCouncilItemBinding((LinearLayout) rootView, councilContactRow,
          councilEmailTextView, councilEmailRow, councilNameTextView, councilOfflineTextView,
          councilPhoneTextView, isParticipatingImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
