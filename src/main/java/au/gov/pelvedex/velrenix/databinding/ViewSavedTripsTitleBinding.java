/*
 * Wraps the view_saved_trips_title layout, whose root is itself a single MaterialTextView, so the
 * rootView and titleTextView fields refer to the same object.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewSavedTripsTitleBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView titleTextView;

  public ViewSavedTripsTitleBinding(@NonNull MaterialTextView rootView,
                                    @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavedTripsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_saved_trips_title, null, false));
  }

  @NonNull
  public static ViewSavedTripsTitleBinding bind(@NonNull View rootView) {
    // With no children to look up, there are only two checks. This explicit null test gives a
    // NullPointerException naming rootView, and the cast below throws ClassCastException if the
    // root is not a MaterialTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView materialTextView = (MaterialTextView) rootView;
    // The same instance is passed twice, so any change made through titleTextView is a change to
    // the root.
    return new ViewSavedTripsTitleBinding(materialTextView, materialTextView);
  }
}
