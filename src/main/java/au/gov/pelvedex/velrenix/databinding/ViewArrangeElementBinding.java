/*
 * Wraps the view_arrange_element layout and keeps only its LinearLayout root. bind requires two
 * text views, htmlTextView and titleTextView, but keeps neither. It throws naming the first one
 * absent. inflate builds the tree detached and passes it to bind.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewArrangeElementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Takes only the root; callers must look up the text views on getRoot themselves.
   */
  public ViewArrangeElementBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArrangeElementBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_arrange_element, null, false));
  }

  @NonNull
  public static ViewArrangeElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // htmlTextView is checked first, so if both are missing the error names it.
      id = R.id.htmlTextView;
      MaterialTextView htmlTextView = ViewBindings.findChildViewById(rootView, id);
      if (htmlTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ViewArrangeElementBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
