/*
 * Binds the emergency banner popup, exposing its RecyclerView list and the header wrapped in its
 * own binding. The single inflate builds the layout with no parent and calls bind. bind requires
 * four children in order and throws naming the first missing id. The background and content
 * container are checked but not kept.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.livetrafficnsw.R;

public final class ViewEmergencyBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind sets no adapter or layout manager on this list; it is exposed exactly as inflated.
   */
  @NonNull
  public final RecyclerView emergencyBannerList;

  @NonNull
  public final ViewPopupHeaderBinding headerLayout;

  public ViewEmergencyBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView emergencyBannerList, @NonNull ViewPopupHeaderBinding headerLayout) {
    this.rootView = rootView;
    this.emergencyBannerList = emergencyBannerList;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent overload here, so the root never gets container layout params during
   * inflation and is not attached to anything.
   */
  @NonNull
  public static ViewEmergencyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_emergency_banner, null, false));
  }

  @NonNull
  public static ViewEmergencyBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.background_view;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.emergencyBannerList;
      RecyclerView emergencyBannerList = ViewBindings.findChildViewById(rootView, id);
      if (emergencyBannerList == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Reached only once header_layout exists. Errors from the nested bind propagate out of this
      // method unchanged.
      ViewPopupHeaderBinding binding_headerLayout = ViewPopupHeaderBinding.bind(headerLayout);

      id = R.id.popup_view_content_layout;
      LinearLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupViewContentLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed. A root of another
      // class throws ClassCastException here.
      return new ViewEmergencyBannerBinding((RelativeLayout) rootView, emergencyBannerList,
          binding_headerLayout);
    }
    // Only reached through a break, with id naming the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
