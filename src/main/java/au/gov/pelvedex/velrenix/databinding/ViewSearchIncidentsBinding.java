/*
 * Binds the view_search_incidents layout, which has a text field, region button, filter image,
 * sort container and result summary text. inflate makes a detached tree and passes it to bind.
 * bind checks seven children in a fixed order and exits to the error path at the first missing
 * one. divider1 and incidentLayout must be present but are not exposed; the other five become
 * final fields alongside the LinearLayout root.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.utils.ClearableTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewSearchIncidentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView filterImageView;

  @NonNull
  public final MaterialButton regionButton;

  @NonNull
  public final MaterialTextView resultSummaryTextView;

  /**
   * bind's generic lookup returns this view typed as ClearableTextView, so a view of another type
   * at that id fails with ClassCastException during binding.
   */
  @NonNull
  public final ClearableTextView searchEditText;

  @NonNull
  public final FrameLayout sortLayout;

  /**
   * The constructor checks nothing; bind is responsible for supplying non-null views.
   */
  public ViewSearchIncidentsBinding(@NonNull LinearLayout rootView,
                                    @NonNull ShapeableImageView filterImageView,
                                    @NonNull MaterialButton regionButton,
                                    @NonNull MaterialTextView resultSummaryTextView,
                                    @NonNull ClearableTextView searchEditText, @NonNull FrameLayout sortLayout) {
    this.rootView = rootView;
    this.filterImageView = filterImageView;
    this.regionButton = regionButton;
    this.resultSummaryTextView = resultSummaryTextView;
    this.searchEditText = searchEditText;
    this.sortLayout = sortLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchIncidentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are ignored and the caller must attach
    // getRoot.
    return bind(inflater.inflate(R.layout.view_search_incidents, null, false));
  }

  @NonNull
  public static ViewSearchIncidentsBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // divider1 is looked up as a plain View, so any view type satisfies it; only its presence is
      // checked.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.filterImageView;
      ShapeableImageView filterImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      // incidentLayout is required but not kept.
      id = R.id.incidentLayout;
      LinearLayout incidentLayout = ViewBindings.findChildViewById(rootView, id);
      if (incidentLayout == null) {
        break missingId;
      }

      id = R.id.regionButton;
      MaterialButton regionButton = ViewBindings.findChildViewById(rootView, id);
      if (regionButton == null) {
        break missingId;
      }

      id = R.id.resultSummaryTextView;
      MaterialTextView resultSummaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultSummaryTextView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      ClearableTextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      FrameLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ViewSearchIncidentsBinding((LinearLayout) rootView, filterImageView, regionButton,
              resultSummaryTextView, searchEditText, sortLayout);
    }
    // For example, a layout without sortLayout passes the first six checks and leaves id set to
    // R.id.sortLayout, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
