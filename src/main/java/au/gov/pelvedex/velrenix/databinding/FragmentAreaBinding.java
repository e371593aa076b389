/*
 * Binds the area screen layout and keeps only its LinearLayout root. bind still requires four
 * children, checked in this order: the map fragment container, two radius text views and the
 * radius slider. It throws a NullPointerException naming the first one that is absent. The found
 * views are not stored, so this binding gives no access to them beyond getRoot().
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.livetrafficnsw.R;

public final class FragmentAreaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentAreaBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_area, null, false));
  }

  @NonNull
  public static FragmentAreaBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. If radiusLabelTextView is absent, for example, id still
    // holds R.id.radiusLabelTextView when the block is left, so the message names that view.
    int id;
    missingId: {
      id = R.id.mapFragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.radiusHeaderTextView;
      TextView radiusHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (radiusHeaderTextView == null) {
        break missingId;
      }

      id = R.id.radiusLabelTextView;
      TextView radiusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (radiusLabelTextView == null) {
        break missingId;
      }

      id = R.id.radiusRangeSlider;
      Slider radiusRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (radiusRangeSlider == null) {
        break missingId;
      }

      return new FragmentAreaBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
