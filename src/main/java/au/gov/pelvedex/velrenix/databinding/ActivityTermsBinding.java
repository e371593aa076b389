/*
 * Binds the terms screen: a ConstraintLayout root with an app bar, a scroll view, a button panel
 * and a terms button between two horizontal dividers. bind resolves seven children in a fixed
 * order. Each divider is wrapped in its own ViewDividerHorizontalBinding, so callers reach its
 * contents through a nested binding. A toolbar is also required but not kept in a field. The first
 * missing ID stops the walk and is reported by name in a NullPointerException.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.livetrafficnsw.R;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested binding for the view found under R.id.bottomDivider; topDivider is its counterpart for
   * R.id.topDivider.
   */
  @NonNull
  public final ViewDividerHorizontalBinding bottomDivider;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button termsBtn;

  @NonNull
  public final ViewDividerHorizontalBinding topDivider;

  /**
   * Both divider parameters share one type, so swapping bottomDivider and topDivider still
   * compiles. bind passes the bottom one first and the top one last.
   */
  public ActivityTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewDividerHorizontalBinding bottomDivider,
      @NonNull LinearLayout buttonPanel, @NonNull ScrollView scrollView, @NonNull Button termsBtn,
      @NonNull ViewDividerHorizontalBinding topDivider) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomDivider = bottomDivider;
    this.buttonPanel = buttonPanel;
    this.scrollView = scrollView;
    this.termsBtn = termsBtn;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_terms, null, false));
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so an exception from the divider's own bind
      // surfaces before any later lookup runs.
      ViewDividerHorizontalBinding binddivider = ViewDividerHorizontalBinding.bind(bottomDivider);

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after
      // appBarLayout, bottomDivider and buttonPanel have been found.
      ConstraintLayout rootView2 = (ConstraintLayout)rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.termsBtn;
      Button termsBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is only checked for presence. A layout without it still makes bind throw,
      // naming toolbar.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      ViewDividerHorizontalBinding binddivider1 = ViewDividerHorizontalBinding.bind(topDivider);

      return new ActivityTermsBinding(rootView2, appBarLayout, binddivider,
          buttonPanel, scrollView, termsBtn, binddivider1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
