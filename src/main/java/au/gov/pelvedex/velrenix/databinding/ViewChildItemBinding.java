/*
 * Binds a layout whose root is itself the single text view. rootView and primaryTextView are the
 * same MaterialTextView instance, and no child lookups are made.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

@SuppressWarnings("all")
public final class ViewChildItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView primaryTextView;

  public ViewChildItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView primaryTextView) {
    this.rootView = rootView;
    this.primaryTextView = primaryTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_child_item, null, false));
  }

  @NonNull
  public static ViewChildItemBinding bind(@NonNull View rootView) {
    // No child lookup follows that would reject a null root. Without this check, null would pass
    // the cast and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView primaryTextView = (MaterialTextView) rootView;

    return new ViewChildItemBinding(primaryTextView, primaryTextView);
  }
}
