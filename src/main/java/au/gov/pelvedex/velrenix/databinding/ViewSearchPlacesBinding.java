/*
 * Binds the view_search_places popup, which has a search field, a results list, an error image and
 * texts, a retry control and a nested header binding. Callers inflate it either detached or
 * against a RelativeLayout parent. Either way, bind resolves nine children in order, binds the
 * header sub-layout as soon as it is found, and throws with the first missing id. background_view
 * and popup_view_content_layout are required but not kept.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.utils.SearchEditText;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewSearchPlacesBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView errorHelpTextView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final MaterialTextView errorTextView;

  /**
   * A nested binding over the child whose id is header_layout, exposed under the name header.
   */
  @NonNull
  public final ViewPopupHeaderBinding header;

  @NonNull
  public final RecyclerView resultsListView;

  /**
   * Typed as a FrameLayout, so callers see this control as a container rather than a Button.
   */
  @NonNull
  public final FrameLayout retryButton;

  @NonNull
  public final SearchEditText searchPlacesEditText;

  public ViewSearchPlacesBinding(@NonNull RelativeLayout rootView,
                                 @NonNull MaterialTextView errorHelpTextView,
                                 @NonNull ImageView errorImageView, @NonNull MaterialTextView errorTextView,
                                 @NonNull ViewPopupHeaderBinding header,
                                 @NonNull RecyclerView resultsListView, @NonNull FrameLayout retryButton,
                                 @NonNull SearchEditText searchPlacesEditText) {
    this.rootView = rootView;
    this.errorHelpTextView = errorHelpTextView;
    this.errorImageView = errorImageView;
    this.errorTextView = errorTextView;
    this.header = header;
    this.resultsListView = resultsListView;
    this.retryButton = retryButton;
    this.searchPlacesEditText = searchPlacesEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent. The null resolves to the RelativeLayout overload, since it is
    // the only two-argument inflate here.
    return inflate(inflater, null);
  }
  public static ViewSearchPlacesBinding inflate(LayoutInflater inflater, RelativeLayout parent) {
    // With a non-null parent and attachToRoot false, the root takes its layout parameters from
    // parent but is not added to it.
    return bind(inflater.inflate(R.layout.view_search_places, parent, false));
  }

  @NonNull
  public static ViewSearchPlacesBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // background_view is checked for presence only.
      id = R.id.background_view;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.errorHelpTextView;
      MaterialTextView errorHelpTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorHelpTextView == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      MaterialTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header is bound in the middle of the sequence, so an error from
      // ViewPopupHeaderBinding.bind comes before the checks of the later ids.
      ViewPopupHeaderBinding headerBinding = ViewPopupHeaderBinding.bind(headerLayout);

      id = R.id.popup_view_content_layout;
      // This id is typed as RelativeLayout here, whereas ViewSavedTripsBinding looks up the same
      // id as a LinearLayout; each layout must match its own binding's type.
      RelativeLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupViewContentLayout == null) {
        break missingId;
      }

      id = R.id.resultsListView;
      RecyclerView resultsListView = ViewBindings.findChildViewById(rootView, id);
      if (resultsListView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      FrameLayout retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.searchPlacesEditText;
      // The constructor stores the local searchEditText in the searchPlacesEditText field.
      SearchEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup passes.
      return new ViewSearchPlacesBinding((RelativeLayout) rootView, errorHelpTextView, errorImageView,
              errorTextView, headerBinding, resultsListView, retryButton, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


}
