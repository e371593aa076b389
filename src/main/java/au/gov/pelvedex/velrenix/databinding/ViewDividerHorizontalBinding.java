/*
 * Wraps a single divider view that has no children to look up. inflate builds it from the divider
 * layout without a parent, and bind checks the root and stores it.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.livetrafficnsw.R;

public final class ViewDividerHorizontalBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewDividerHorizontalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDividerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_divider_horizontal, null, false));
  }

  @NonNull
  public static ViewDividerHorizontalBinding bind(@NonNull View rootView) {
    // This null check is the only validation, so any instance returned from bind has a non-null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDividerHorizontalBinding(rootView);
  }
}
