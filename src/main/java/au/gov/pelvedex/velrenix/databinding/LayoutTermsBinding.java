/*
 * Wraps the layout_terms layout but keeps only its LinearLayout root. bind still requires twelve
 * children: eleven bullet images and termsIntroTextView. It checks them in order and throws naming
 * the first one absent. Callers that need those children must find them on getRoot themselves.
 * inflate builds the tree detached and passes it to bind.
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

public final class LayoutTermsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Takes only the root; none of the views bind checks are stored.
   */
  public LayoutTermsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_terms, null, false));
  }

  @NonNull
  public static LayoutTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checking follows the text order of the ids, so bullet10 through bullet15 come before
      // bullet3; if bullet3 and bullet12 are both missing, the error names bullet12. Ids bullet1,
      // bullet2, bullet6 and bullet14 are not checked.
      id = R.id.bullet10;
      ImageView bullet10 = ViewBindings.findChildViewById(rootView, id);
      if (bullet10 == null) {
        break missingId;
      }

      id = R.id.bullet11;
      ImageView bullet11 = ViewBindings.findChildViewById(rootView, id);
      if (bullet11 == null) {
        break missingId;
      }

      id = R.id.bullet12;
      ImageView bullet12 = ViewBindings.findChildViewById(rootView, id);
      if (bullet12 == null) {
        break missingId;
      }

      id = R.id.bullet13;
      ImageView bullet13 = ViewBindings.findChildViewById(rootView, id);
      if (bullet13 == null) {
        break missingId;
      }

      id = R.id.bullet15;
      ImageView bullet15 = ViewBindings.findChildViewById(rootView, id);
      if (bullet15 == null) {
        break missingId;
      }

      id = R.id.bullet3;
      ImageView bullet3 = ViewBindings.findChildViewById(rootView, id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.bullet4;
      ImageView bullet4 = ViewBindings.findChildViewById(rootView, id);
      if (bullet4 == null) {
        break missingId;
      }

      id = R.id.bullet5;
      ImageView bullet5 = ViewBindings.findChildViewById(rootView, id);
      if (bullet5 == null) {
        break missingId;
      }

      id = R.id.bullet7;
      ImageView bullet7 = ViewBindings.findChildViewById(rootView, id);
      if (bullet7 == null) {
        break missingId;
      }

      id = R.id.bullet8;
      ImageView bullet8 = ViewBindings.findChildViewById(rootView, id);
      if (bullet8 == null) {
        break missingId;
      }

      id = R.id.bullet9;
      ImageView bullet9 = ViewBindings.findChildViewById(rootView, id);
      if (bullet9 == null) {
        break missingId;
      }

      id = R.id.termsIntroTextView;
      MaterialTextView termsIntroTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsIntroTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before the binding
      // is built.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // Reached only when all twelve lookups succeeded.
      return new LayoutTermsBinding(rootView1);
    }
    // Names the first missing id in check order, as resolved through rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
