/*
 * Wraps the view_park_car_first_alert layout, whose LinearLayout root has no children this binding
 * keeps, so bind only checks the root for null and casts it.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.livetrafficnsw.R;

public final class ViewParkCarFirstAlertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewParkCarFirstAlertBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParkCarFirstAlertBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.view_park_car_first_alert, null, false);
    return bind(root);
  }

  @NonNull
  public static ViewParkCarFirstAlertBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard, and it throws with the message
    // rootView on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewParkCarFirstAlertBinding((LinearLayout) rootView);
  }
}
