/*
 * Binds the feedback layout, whose NestedScrollView root contains a web view, a progress bar, an
 * error text, a feedback button and several bullet images. bind checks ten child ids in a fixed
 * order and keeps five of the found views plus the root. The five bullet images must exist but are
 * not stored. The root is exposed twice, as root and as scrollView. The first missing id throws a
 * NullPointerException that carries its resource name.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final MaterialTextView errorTextView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton roadRelatedFeedbackBtn;

  /**
   * scrollView is the same object as root, because bind casts the root into both.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are stored as given, in the order bind passes them. Swapping two of the same type,
   * such as root and scrollView, would not be caught by the compiler.
   */
  public FragmentFeedbackBinding(@NonNull NestedScrollView root,
      @NonNull MaterialTextView errorTextView, @NonNull FrameLayout frameLayout,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton roadRelatedFeedbackBtn,
      @NonNull NestedScrollView scrollView, @NonNull WebView webView) {
    this.root = root;
    this.errorTextView = errorTextView;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.roadRelatedFeedbackBtn = roadRelatedFeedbackBtn;
    this.scrollView = scrollView;
    this.webView = webView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_feedback, null, false));
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorTextView;
      MaterialTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The local names here differ from the ids they look up. The id, not the variable, decides
      // which view is found and which name appears in the error.
      id = R.id.live_traffic_bullet_1;
      ImageView velreNixBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (velreNixBullet1 == null) {
        break missingId;
      }

      id = R.id.live_traffic_feedback_bullet_2;
      ImageView velreNixFeedbackBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (velreNixFeedbackBullet2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.road_related_bullet_1;
      ImageView roadRelatedBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (roadRelatedBullet1 == null) {
        break missingId;
      }

      id = R.id.roadRelatedFeedbackBtn;
      MaterialButton roadRelatedFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (roadRelatedFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.road_related_feedback_bullet_2;
      ImageView roadRelatedFeedbackBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (roadRelatedFeedbackBullet2 == null) {
        break missingId;
      }

      id = R.id.road_related_feedback_bullet_3;
      ImageView roadRelatedFeedbackBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (roadRelatedFeedbackBullet3 == null) {
        break missingId;
      }

      // The cast sits between lookups and does not change id, so a root that is not a
      // NestedScrollView throws ClassCastException rather than the missing-id error.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.webView;
      // webView is checked last. Because the earlier checks run first, a layout missing both
      // errorTextView and webView reports only errorTextView.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding((NestedScrollView) rootView, errorTextView, frameLayout,
          progressBar, roadRelatedFeedbackBtn, scrollView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
