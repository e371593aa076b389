/*
 * Binds the major incidents panel: a RelativeLayout root with a close icon, a MaterialTextView and
 * a RecyclerView exposed as fields. inflate passes a null parent to inflateWithParent, which hands
 * the inflated root to bind. bind requires six children by ID before it builds the binding. Three
 * of them, header_layout, majorIncidentsImageView and notchView, are checked for presence but not
 * kept.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.gov.pelvedex.velrenix.incident.MajorIncidentsView;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewMajorIncidentsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.majorIncidentsCloseImageView; the field name drops the prefix.
   */
  @NonNull
  public final ImageView closeImageView;

  /**
   * Found under R.id.majorIncidentsTextView.
   */
  @NonNull
  public final MaterialTextView incidentsTextView;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewMajorIncidentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImageView, @NonNull MaterialTextView incidentsTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.incidentsTextView = incidentsTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMajorIncidentsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the same result as inflating with no parent, so no layout parameters are
    // generated from the XML root.
    return inflateWithParent(inflater, null);
  }

  // Inflates without attaching, using the given view only for layout parameters.
  public static ViewMajorIncidentsBinding inflateWithParent(LayoutInflater inflater,
      MajorIncidentsView parent) {
    // parent is typed as MajorIncidentsView, so callers can supply only that view type or null.
    return bind(inflater.inflate(R.layout.view_major_incidents, parent, false));
  }

  @NonNull
  public static ViewMajorIncidentsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.majorIncidentsCloseImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // majorIncidentsImageView must exist for bind to succeed, even though the constructor does
      // not take it.
      id = R.id.majorIncidentsImageView;
      ImageView majorIncidentsImageView = ViewBindings.findChildViewById(rootView, id);
      if (majorIncidentsImageView == null) {
        break missingId;
      }

      id = R.id.majorIncidentsTextView;
      MaterialTextView incidentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (incidentsTextView == null) {
        break missingId;
      }

      id = R.id.notchView;
      View notchView = ViewBindings.findChildViewById(rootView, id);
      if (notchView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, the cast throws a ClassCastException after all six
      // lookups have passed.
      return new ViewMajorIncidentsBinding((RelativeLayout) rootView, closeImageView,
          incidentsTextView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
