/*
 * Binds the group-item layout. Inflate builds a detached tree, and bind confirms that its
 * indicator icon and title text exist before wrapping the root, which is the only view the binding
 * keeps.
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

public final class ViewGroupItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewGroupItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: the tree is created unattached, and its root has no
    // parent-derived layout params.
    return bind(inflater.inflate(R.layout.view_group_item, null, false));
  }

  @NonNull
  public static ViewGroupItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Both children are required though neither is stored. If both are missing, the error names
      // indicatorIcon because it is checked first.
      id = R.id.indicatorIcon;
      ImageView indicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Needs a LinearLayout root. The cast runs after both checks, so a missing child is reported
      // first.
      return new ViewGroupItemBinding((LinearLayout) rootView);
    }
    // id holds whichever lookup failed, and its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
