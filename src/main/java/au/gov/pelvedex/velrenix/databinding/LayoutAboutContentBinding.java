/*
 * Wraps the layout_about_content layout, keeping the LinearLayout root and one text view. bind
 * requires eleven views in all: aboutPart16TextView, nine bullet images and termsIntroTextView. It
 * checks them in a fixed order and throws naming the first one absent. The bullets and the intro
 * text only have to exist, so the layout cannot drop any of them without breaking bind. inflate
 * builds the tree detached and passes it to bind.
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

public final class LayoutAboutContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView aboutPart16TextView;

  /**
   * Only one child is passed in; the other views bind looks up are not reachable through this
   * object.
   */
  public LayoutAboutContentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView aboutPart16TextView) {
    this.rootView = rootView;
    this.aboutPart16TextView = aboutPart16TextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAboutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_about_content, null, false));
  }

  @NonNull
  public static LayoutAboutContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup whose result is kept; all the later ones act purely as presence checks.
      id = R.id.aboutPart16TextView;
      MaterialTextView aboutPart16TextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutPart16TextView == null) {
        break missingId;
      }

      // Bullets are checked in text order of their names, so bullet10 and bullet11 come before
      // bullet2; if both bullet2 and bullet10 are missing, the error names bullet10. There is no
      // bullet5 check, so that id is not required.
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

      id = R.id.bullet2;
      ImageView bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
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

      id = R.id.bullet6;
      ImageView bullet6 = ViewBindings.findChildViewById(rootView, id);
      if (bullet6 == null) {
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

      // Last check; a failure here means every earlier id was present.
      id = R.id.termsIntroTextView;
      MaterialTextView termsIntroTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsIntroTextView == null) {
        break missingId;
      }

      // Requires a LinearLayout root for the cast and stores just that root and the one text view.
      return new LayoutAboutContentBinding((LinearLayout) rootView, aboutPart16TextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
