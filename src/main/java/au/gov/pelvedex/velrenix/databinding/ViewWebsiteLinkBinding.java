/*
 * Binds the website link layout, keeping its RelativeLayout root and the text view that holds the
 * link text. bind requires both the external link icon and the text view, and throws with the name
 * of the first missing ID; only the text view is kept as a field.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewWebsiteLinkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView websitesTextView;

  public ViewWebsiteLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView websitesTextView) {
    this.rootView = rootView;
    this.websitesTextView = websitesTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebsiteLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container.
    return bind(inflater.inflate(R.layout.view_website_link, null, false));
  }

  @NonNull
  public static ViewWebsiteLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon must exist for binding to succeed, even though no field keeps it.
      id = R.id.externalLinkImageView;
      ImageView externalLinkImageView = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkImageView == null) {
        break missingId;
      }

      id = R.id.websitesTextView;
      MaterialTextView websitesTextView = ViewBindings.findChildViewById(rootView, id);
      if (websitesTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ViewWebsiteLinkBinding((RelativeLayout) rootView, websitesTextView);
    }
    // Id still holds the ID whose lookup failed, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
