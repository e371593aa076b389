/*
 * Binds a layout made of one LinearLayout that serves as both rootView and infoLayout. bind only
 * casts the root and makes no child lookups.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.livetrafficnsw.R;

@SuppressWarnings("all")
public final class ViewClusterInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoLayout;

  public ViewClusterInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoLayout) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClusterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_cluster_info, null, false));
  }

  @NonNull
  public static ViewClusterInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException. rootView and
    // infoLayout are one object, so anything added to infoLayout is added to the root.
    LinearLayout infoLayout = (LinearLayout) rootView;

    return new ViewClusterInfoBinding(infoLayout, infoLayout);
  }
}
