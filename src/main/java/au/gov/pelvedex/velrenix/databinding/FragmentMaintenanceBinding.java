/*
 * Binds the maintenance layout and keeps its ConstraintLayout root and the message and title text
 * views. bind looks up the message first and then the title. Only after both are found does it
 * cast the root and build the binding, so a missing view reports its id before any
 * ClassCastException can occur.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.livetrafficnsw.R;

public final class FragmentMaintenanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The message comes before the title here, so positional callers must follow that order; both
   * are TextView, so a swap still compiles.
   */
  public FragmentMaintenanceBinding(@NonNull ConstraintLayout root,
      @NonNull TextView messageTextView, @NonNull TextView titleTextView) {
    this.root = root;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_maintenance, null, false));
  }

  @NonNull
  public static FragmentMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentMaintenanceBinding((ConstraintLayout) rootView, messageTextView,
          titleTextView);
    }
    // Control reaches here only from a break, with id set to the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
