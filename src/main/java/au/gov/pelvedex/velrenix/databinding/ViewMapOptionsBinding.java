/*
 * Holds typed references to the views of the view_map_options layout: a RelativeLayout root, a
 * nested popup header binding, a TabLayout and a ViewPager. Callers get an instance either from
 * one of the two inflate methods or by passing an existing view to bind. bind looks up each
 * required child in a fixed order, binds the header through ViewPopupHeaderBinding.bind, and
 * throws on the first child it cannot find. The constructor sets every field once, and all of them
 * are final.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.livetrafficnsw.R;

public final class ViewMapOptionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPopupHeaderBinding headerLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public ViewMapOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPopupHeaderBinding headerLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's own layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable RelativeLayout parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and the explicit addView below does the attaching; attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_map_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapOptionsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first child not
    // found, and the order below decides which id is reported when several are missing.
    missingId: {
      id = R.id.background_view;
      // background_view and popup_view_content_layout are not kept in fields, but a missing one
      // still fails the bind.
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header's own children are checked here, before tabLayout and viewPager, so a header
      // missing its cancel button throws from ViewPopupHeaderBinding.bind even if later views are
      // also missing.
      ViewPopupHeaderBinding binding_headerLayout = ViewPopupHeaderBinding.bind(headerLayout);

      id = R.id.popup_view_content_layout;
      LinearLayout popupViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupViewContentLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewMapOptionsBinding((RelativeLayout) rootView, binding_headerLayout, tabLayout,
          viewPager);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
