/*
 * Binds the permission-intro layout and keeps only the root and its not-now and OK buttons. bind
 * checks four children in order and throws with the name of the first missing ID. Two of them, a
 * button panel and a divider, are required but not stored.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.livetrafficnsw.R;

public final class ActivityPermissionIntroBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button notNowBtn;

  @NonNull
  public final Button okBtn;

  public ActivityPermissionIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull Button notNowBtn, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.notNowBtn = notNowBtn;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_permission_intro, null, false));
  }

  @NonNull
  public static ActivityPermissionIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonPanel must exist for bind to succeed, even though the binding keeps no reference to
      // it.
      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The found divider is handed to ViewDividerHorizontalBinding.bind and the result is
      // dropped. Any exception raised there propagates out of this bind.
      ViewDividerHorizontalBinding.bind(divider);

      id = R.id.notNowBtn;
      Button notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The cast happens only after all four lookups pass, so a missing child is reported before a
      // wrong root type.
      return new ActivityPermissionIntroBinding((RelativeLayout) rootView, notNowBtn, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
