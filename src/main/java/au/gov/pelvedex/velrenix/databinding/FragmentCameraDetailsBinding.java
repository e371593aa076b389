/*
 * Binds the camera details layout, whose root is itself the FrameLayout exposed as frameLayout;
 * bind looks up no child ids.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.livetrafficnsw.R;

public final class FragmentCameraDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout frameLayout;

  public FragmentCameraDetailsBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout frameLayout) {
    this.root = root;
    this.frameLayout = frameLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCameraDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_camera_details, null, false));
  }

  @NonNull
  public static FragmentCameraDetailsBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frameLayout is the same object as root, so both fields point to one view and a change made
    // through either affects both.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new FragmentCameraDetailsBinding((FrameLayout) rootView, frameLayout);
  }
}
