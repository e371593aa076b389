/*
 * Holds the root of a horizontal divider layout that has no bound children, so binding only wraps
 * whatever view is given.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.livetrafficnsw.R;

public final class ViewItemDividerHorizontalBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewItemDividerHorizontalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDividerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_item_divider_horizontal, null, false));
  }

  @NonNull
  public static ViewItemDividerHorizontalBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: a null root throws a NullPointerException whose message
    // is just "rootView", so no binding is ever built around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewItemDividerHorizontalBinding(rootView);
  }
}
