/*
 * Wraps the view_arrangement_attachment layout, keeping the LinearLayout root and its title text
 * view. bind also requires externalLinkImageView to be present but does not store it. The two ids
 * are checked in order, and the first missing one is named in a NullPointerException. inflate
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

public final class ViewArrangementAttachmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleTextView;

  public ViewArrangementAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArrangementAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_arrangement_attachment, null, false));
  }

  @NonNull
  public static ViewArrangementAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Presence check only: without this image, bind throws even when the title exists.
      id = R.id.externalLinkImageView;
      ImageView externalLinkImageView = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only the title is passed on; the cast requires a LinearLayout root.
      return new ViewArrangementAttachmentBinding((LinearLayout) rootView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
