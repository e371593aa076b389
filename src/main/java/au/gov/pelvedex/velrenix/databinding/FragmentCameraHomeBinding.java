/*
 * Binds the camera home layout and keeps its RelativeLayout root and the home RecyclerView. bind
 * requires the recycler first and then the noInternetLayout view, which it also passes to
 * ViewNoInternetConnectionBinding.bind before building this binding. A missing id throws a
 * NullPointerException that names it.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.livetrafficnsw.R;

public final class FragmentCameraHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView homeRecyclerView;

  public FragmentCameraHomeBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView homeRecyclerView) {
    this.root = root;
    this.homeRecyclerView = homeRecyclerView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCameraHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_camera_home, null, false));
  }

  @NonNull
  public static FragmentCameraHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeRecyclerView;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // The nested binding's result is discarded, so this class exposes nothing inside
      // noInternetLayout. Any exception from this call propagates out before this binding is
      // built.
      ViewNoInternetConnectionBinding.bind(noInternetLayout);

      // The root is cast to RelativeLayout; any other root type throws ClassCastException.
      return new FragmentCameraHomeBinding((RelativeLayout) rootView, homeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
