/*
 * Binds a trip search layout under a RelativeLayout root, with three ClearableTextView inputs
 * labelled A, B and C plus several ShapeableImageView icons. inflate creates the detached layout
 * and passes it to bind. bind finds each required child by ID and builds the binding only when all
 * eight are present. Three icons and the three text views are kept as final fields for callers.
 * dotAImageView and dotBImageView are looked up but not stored.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.utils.ClearableTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.livetrafficnsw.R;

public final class ViewItemSearchTripsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView dotCImageView;

  /**
   * Reverse icons exist for A and C only; there is no B counterpart among the fields or the
   * lookups.
   */
  @NonNull
  public final ShapeableImageView reverseAImageView;

  @NonNull
  public final ShapeableImageView reverseCImageView;

  @NonNull
  public final ClearableTextView searchAEditText;

  @NonNull
  public final ClearableTextView searchBEditText;

  @NonNull
  public final ClearableTextView searchCEditText;

  public ViewItemSearchTripsBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView dotCImageView, @NonNull ShapeableImageView reverseAImageView,
      @NonNull ShapeableImageView reverseCImageView, @NonNull ClearableTextView searchAEditText,
      @NonNull ClearableTextView searchBEditText, @NonNull ClearableTextView searchCEditText) {
    this.rootView = rootView;
    this.dotCImageView = dotCImageView;
    this.reverseAImageView = reverseAImageView;
    this.reverseCImageView = reverseCImageView;
    this.searchAEditText = searchAEditText;
    this.searchBEditText = searchBEditText;
    this.searchCEditText = searchCEditText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSearchTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_item_search_trips, null, false));
  }

  @NonNull
  public static ViewItemSearchTripsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error path, with id
    // still set to the ID that failed. For example, if searchBEditText is absent, the first six
    // lookups succeed, id holds R.id.searchBEditText at the break, and the message names that
    // entry.
    missingId: {
      // dotAImageView and dotBImageView are required here, so a layout that lacks either one fails
      // binding, yet neither is passed to the constructor.
      id = R.id.dotAImageView;
      ShapeableImageView dotAImageView = ViewBindings.findChildViewById(rootView, id);
      if (dotAImageView == null) {
        break missingId;
      }

      id = R.id.dotBImageView;
      ShapeableImageView dotBImageView = ViewBindings.findChildViewById(rootView, id);
      if (dotBImageView == null) {
        break missingId;
      }

      id = R.id.dotCImageView;
      ShapeableImageView dotCImageView = ViewBindings.findChildViewById(rootView, id);
      if (dotCImageView == null) {
        break missingId;
      }

      id = R.id.reverseAImageView;
      ShapeableImageView reverseAImageView = ViewBindings.findChildViewById(rootView, id);
      if (reverseAImageView == null) {
        break missingId;
      }

      id = R.id.reverseCImageView;
      ShapeableImageView reverseCImageView = ViewBindings.findChildViewById(rootView, id);
      if (reverseCImageView == null) {
        break missingId;
      }

      id = R.id.searchAEditText;
      ClearableTextView searchAEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchAEditText == null) {
        break missingId;
      }

      id = R.id.searchBEditText;
      ClearableTextView searchBEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchBEditText == null) {
        break missingId;
      }

      id = R.id.searchCEditText;
      ClearableTextView searchCEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchCEditText == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws a ClassCastException if a view of another type
      // is passed, and this happens only after all child lookups have succeeded.
      return new ViewItemSearchTripsBinding((RelativeLayout) rootView, dotCImageView,
          reverseAImageView, reverseCImageView, searchAEditText, searchBEditText, searchCEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
