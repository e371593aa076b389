/*
 * Holds typed references to the counter text and eight icon views of the view_saved_icon_grid
 * layout, so callers look each one up only once. A caller either inflates the layout through
 * inflate, which hands the new tree to bind, or passes an existing tree to bind, as
 * ViewSavedTripsListItemBinding does for its nested grid. bind checks every required child in a
 * fixed order and stops at the first one it cannot find, throwing with that view's resource name.
 * Only a fully resolved set of views reaches the constructor.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

/**
 * Shows a grid of icons with a counter in the saved trip list item view.
 */
public final class ViewSavedIconGridBinding implements ViewBinding {
  /**
   * The root of the bound tree, also returned by getRoot. bind obtains it by casting the view it
   * is given, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView counterTextView;

  @NonNull
  public final ShapeableImageView imageViewIcon1;

  @NonNull
  public final ShapeableImageView imageViewIcon2;

  @NonNull
  public final ShapeableImageView imageViewIcon3;

  @NonNull
  public final ShapeableImageView imageViewIcon4;

  @NonNull
  public final ShapeableImageView imageViewIcon5;

  @NonNull
  public final ShapeableImageView imageViewIcon6;

  @NonNull
  public final ShapeableImageView imageViewIcon7;

  @NonNull
  public final ShapeableImageView imageViewIcon8;

  /**
   * Stores the views exactly as passed and checks none of them; bind is the path that guarantees
   * each one is non-null.
   */
  public ViewSavedIconGridBinding(@NonNull LinearLayout rootView,
                                  @NonNull MaterialTextView counterTextView,
                                  @NonNull ShapeableImageView imageViewIcon1, @NonNull ShapeableImageView imageViewIcon2,
                                  @NonNull ShapeableImageView imageViewIcon3, @NonNull ShapeableImageView imageViewIcon4,
                                  @NonNull ShapeableImageView imageViewIcon5, @NonNull ShapeableImageView imageViewIcon6,
                                  @NonNull ShapeableImageView imageViewIcon7, @NonNull ShapeableImageView imageViewIcon8) {
    this.rootView = rootView;
    this.counterTextView = counterTextView;
    this.imageViewIcon1 = imageViewIcon1;
    this.imageViewIcon2 = imageViewIcon2;
    this.imageViewIcon3 = imageViewIcon3;
    this.imageViewIcon4 = imageViewIcon4;
    this.imageViewIcon5 = imageViewIcon5;
    this.imageViewIcon6 = imageViewIcon6;
    this.imageViewIcon7 = imageViewIcon7;
    this.imageViewIcon8 = imageViewIcon8;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavedIconGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the tree comes back detached and the
    // root's layout_ attributes are not applied. The caller must add getRoot to a container
    // itself.
    return bind(inflater.inflate(R.layout.view_saved_icon_grid, null, false));
  }

  @NonNull
  public static ViewSavedIconGridBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the missing view
    // and the error below can report it.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the exception. The label shares its name with the string below, but labels and
    // variables live in separate namespaces.
    missingId:
    {
      id = R.id.counterTextView;
      MaterialTextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      // The cast comes after the first lookup. A missing counter is therefore reported before a
      // root of the wrong type, which fails with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // iconLayout must exist but is not kept in a field; this check only enforces the layout's
      // structure.
      id = R.id.iconLayout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // The icons are checked in order from 1 to 8. For example, if icons 3 and 5 are both absent,
      // the error names imageViewIcon3, because the block exits at the first null.
      id = R.id.imageViewIcon1;
      ShapeableImageView imageViewIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon1 == null) {
        break missingId;
      }

      id = R.id.imageViewIcon2;
      ShapeableImageView imageViewIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon2 == null) {
        break missingId;
      }

      id = R.id.imageViewIcon3;
      ShapeableImageView imageViewIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon3 == null) {
        break missingId;
      }

      id = R.id.imageViewIcon4;
      ShapeableImageView imageViewIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon4 == null) {
        break missingId;
      }

      id = R.id.imageViewIcon5;
      ShapeableImageView imageViewIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon5 == null) {
        break missingId;
      }

      id = R.id.imageViewIcon6;
      ShapeableImageView imageViewIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon6 == null) {
        break missingId;
      }

      id = R.id.imageViewIcon7;
      ShapeableImageView imageViewIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon7 == null) {
        break missingId;
      }

      id = R.id.imageViewIcon8;
      ShapeableImageView imageViewIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon8 == null) {
        break missingId;
      }

      return new ViewSavedIconGridBinding(rootLayout, counterTextView, imageViewIcon1,
              imageViewIcon2, imageViewIcon3, imageViewIcon4, imageViewIcon5, imageViewIcon6,
              imageViewIcon7, imageViewIcon8);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so no partly bound object is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
