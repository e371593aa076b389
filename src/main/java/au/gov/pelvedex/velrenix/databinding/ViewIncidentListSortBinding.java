/*
 * Binds the incident-list sort popup used by IncidentListSortingView. It exposes an included
 * header as its own binding, plus two LinearLayouts and two MaterialRadioButtons. Inflate,
 * inflateForParent and bind share one path ending in bind. Bind casts the root first and then
 * checks six children in order, keeping five of them.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.incident.IncidentListSortingView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.livetrafficnsw.R;

public final class ViewIncidentListSortBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding for the included header. Its root is the child found under R.id.header_layout.
   */
  @NonNull
  public final ViewPopupHeaderBinding headerLayout;

  @NonNull
  public final LinearLayout nearestLayout;

  /**
   * nearestRadioButton and recentlyUpdatedRadioButton are looked up directly under rootView,
   * separately from the LinearLayout fields. The binding does not link a button to any layout or
   * to the other button.
   */
  @NonNull
  public final MaterialRadioButton nearestRadioButton;

  @NonNull
  public final LinearLayout recentUpdateLayout;

  @NonNull
  public final MaterialRadioButton recentlyUpdatedRadioButton;

  public ViewIncidentListSortBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPopupHeaderBinding headerLayout, @NonNull LinearLayout nearestLayout,
      @NonNull MaterialRadioButton nearestRadioButton,
      @NonNull LinearLayout recentUpdateLayout,
      @NonNull MaterialRadioButton recentlyUpdatedRadioButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.nearestLayout = nearestLayout;
    this.nearestRadioButton = nearestRadioButton;
    this.recentUpdateLayout = recentUpdateLayout;
    this.recentlyUpdatedRadioButton = recentlyUpdatedRadioButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIncidentListSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no parent-derived layout params.
    return inflateForParent(inflater, null);
  }

  // Inflates with the parent's layout params but does not attach to it.
  public static ViewIncidentListSortBinding inflateForParent(LayoutInflater inflater,
      IncidentListSortingView parent) {
    return bind(inflater.inflate(R.layout.view_incident_list_sort, parent, false));
  }

  @NonNull
  public static ViewIncidentListSortBinding bind(@NonNull View rootView) {
    // Unlike the other bindings here, this cast runs before any child is checked. A root of
    // another type fails with ClassCastException even when children are also missing.
    RelativeLayout root = (RelativeLayout) rootView;
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header's own binding is created before the remaining checks, so it runs even if a
      // later child turns out to be missing.
      ViewPopupHeaderBinding binding_headerLayout = ViewPopupHeaderBinding.bind(headerLayout);

      id = R.id.nearestLayout;
      LinearLayout nearestLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearestLayout == null) {
        break missingId;
      }

      id = R.id.nearestRadioButton;
      MaterialRadioButton nearestRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nearestRadioButton == null) {
        break missingId;
      }

      // popup_view_content_layout is required here as a LinearLayout but is not kept.
      // ViewFollowingInfoBinding looks up an id of the same name as a RelativeLayout.
      id = R.id.popup_view_content_layout;
      LinearLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupViewContentLayout == null) {
        break missingId;
      }

      id = R.id.recentUpdateLayout;
      LinearLayout recentUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentUpdateLayout == null) {
        break missingId;
      }

      id = R.id.recentlyUpdatedRadioButton;
      MaterialRadioButton recentlyUpdatedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (recentlyUpdatedRadioButton == null) {
        break missingId;
      }

      // Reuses the root cast at the start instead of casting again.
      return new ViewIncidentListSortBinding(root, binding_headerLayout,
          nearestLayout, nearestRadioButton, recentUpdateLayout, recentlyUpdatedRadioButton);
    }
    // id holds the first child not found, in the order header, nearest row, nearest button,
    // content layout, recent row, recent button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
