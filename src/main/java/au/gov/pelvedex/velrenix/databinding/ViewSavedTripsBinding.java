/*
 * Binds the view_saved_trips layout: a popup whose header and tooltip are wrapped in nested
 * bindings and whose list is a RecyclerView. inflateInto can use a SavedTripsView as the parent,
 * so the root gets that container's layout parameters while staying unattached. bind resolves the
 * children in order and binds the header and tooltip sub-layouts as soon as each is found. It
 * throws with the first missing id.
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

import au.gov.pelvedex.velrenix.trips.SavedTripsView;

import com.livetrafficnsw.R;

public final class ViewSavedTripsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPopupHeaderBinding headerLayout;

  @NonNull
  public final ViewTooltipBinding saveTripTooltipLayout;

  @NonNull
  public final RecyclerView savedTripsRecyclerView;

  public ViewSavedTripsBinding(@NonNull RelativeLayout rootView,
                               @NonNull ViewPopupHeaderBinding headerLayout,
                               @NonNull ViewTooltipBinding saveTripTooltipLayout,
                               @NonNull RecyclerView savedTripsRecyclerView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.saveTripTooltipLayout = saveTripTooltipLayout;
    this.savedTripsRecyclerView = savedTripsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent leaves the root's layout_ attributes unapplied, unlike
    // inflateInto with a real container.
    return inflateInto(inflater, null);
  }

  public static ViewSavedTripsBinding inflateInto(LayoutInflater inflater, SavedTripsView view) {
    // attachToRoot is false, so view is used only to build layout parameters. The caller must
    // still add getRoot to view.
    return bind(inflater.inflate(R.layout.view_saved_trips, view, false));
  }

  @NonNull
  public static ViewSavedTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // background_view and popup_view_content_layout are checked for presence but never stored.
      id = R.id.background_view;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header child is bound at once, so any failure inside ViewPopupHeaderBinding.bind
      // surfaces before the later ids here are checked.
      ViewPopupHeaderBinding headerBinding = ViewPopupHeaderBinding.bind(headerLayout);

      id = R.id.popup_view_content_layout;
      LinearLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupViewContentLayout == null) {
        break missingId;
      }

      id = R.id.saveTripTooltipLayout;
      View saveTripTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveTripTooltipLayout == null) {
        break missingId;
      }
      // ViewTooltipBinding.bind requires this child to be a MaterialCardView. It throws its own
      // missing-id error, which names the tooltip's inner view rather than saveTripTooltipLayout.
      ViewTooltipBinding tooltipBinding = ViewTooltipBinding.bind(saveTripTooltipLayout);

      id = R.id.savedTripsRecyclerView;
      RecyclerView savedTripsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedTripsRecyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds. A root that is not a
      // RelativeLayout therefore gives ClassCastException rather than the missing-id error.
      return new ViewSavedTripsBinding((RelativeLayout) rootView, headerBinding, tooltipBinding,
              savedTripsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
