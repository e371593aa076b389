/*
 * Binds the view_no_internet_connection layout, whose LinearLayout root must contain a
 * MaterialTextView with id connectToInternetTextView. inflate builds the view tree with no parent
 * and hands it to bind, which either returns the binding or throws naming the missing id.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewNoInternetConnectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView connectToInternetTextView;

  public ViewNoInternetConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView connectToInternetTextView) {
    this.rootView = rootView;
    this.connectToInternetTextView = connectToInternetTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied against a container,
    // and the caller must attach the returned root itself.
    View root = inflater.inflate(R.layout.view_no_internet_connection, null, false);
    return bind(root);
  }

  @NonNull
  public static ViewNoInternetConnectionBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = R.id.connectToInternetTextView;
      MaterialTextView connectToInternetTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectToInternetTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new ViewNoInternetConnectionBinding((LinearLayout) rootView, connectToInternetTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
