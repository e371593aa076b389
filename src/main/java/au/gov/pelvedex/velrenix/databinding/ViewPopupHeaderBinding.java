/*
 * Binds the popup header layout: a RelativeLayout root with three MaterialTextViews, a cancel
 * button, a title and a right action button. The map options, region filter and save trip bindings
 * call bind on their header_layout child and keep the result, so a change to these ids affects
 * each of them.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ViewPopupHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView headerCancelButton;

  @NonNull
  public final MaterialTextView headerTextView;

  @NonNull
  public final MaterialTextView rightActionButton;

  public ViewPopupHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView headerCancelButton, @NonNull MaterialTextView headerTextView,
      @NonNull MaterialTextView rightActionButton) {
    this.rootView = rootView;
    this.headerCancelButton = headerCancelButton;
    this.headerTextView = headerTextView;
    this.rightActionButton = rightActionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.view_popup_header, null, false);
    return bind(root);
  }

  @NonNull
  public static ViewPopupHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Lookups run headerCancelButton, header_text_view, rightActionButton; id always holds the one
    // being tried, so the first absent one is named in the exception.
    missingId: {
      id = R.id.headerCancelButton;
      MaterialTextView headerCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (headerCancelButton == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      MaterialTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.rightActionButton;
      MaterialTextView rightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (rightActionButton == null) {
        break missingId;
      }

      return new ViewPopupHeaderBinding((RelativeLayout) rootView, headerCancelButton, headerTextView,
          rightActionButton);
    }
    // When reached through a parent binding, rootView is the header child, so the message names
    // the header's missing id rather than one of the parent's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
