/*
 * Wraps the onboarding screen's layout and exposes its next button, skip text, slider-dot row and
 * pager as typed fields. inflate builds the view tree and passes it to bind. bind looks up each
 * required child by ID in a fixed order and casts the root, then constructs the binding. If any
 * lookup returns null, control leaves the labeled block, and the last ID tried is turned into its
 * resource name for the exception message.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton onBoardingNextButton;

  @NonNull
  public final MaterialTextView skipButton;

  @NonNull
  public final LinearLayout sliderDots;

  @NonNull
  public final ViewPager viewPagerOnboarding;

  public ActivityOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton onBoardingNextButton, @NonNull MaterialTextView skipButton,
      @NonNull LinearLayout sliderDots, @NonNull ViewPager viewPagerOnboarding) {
    this.rootView = rootView;
    this.onBoardingNextButton = onBoardingNextButton;
    this.skipButton = skipButton;
    this.sliderDots = sliderDots;
    this.viewPagerOnboarding = viewPagerOnboarding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree detached, so the caller must add
    // getRoot() to a window or container itself.
    return bind(inflater.inflate(R.layout.activity_onboarding, null, false));
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Every break follows an assignment, so the error path
    // names the view that was not found; any new lookup must set id before its own null check.
    int id;
    missingId: {
      id = R.id.on_boarding_next_button;
      MaterialButton onBoardingNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingNextButton == null) {
        break missingId;
      }

      // The cast runs after the first lookup. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.skip_button;
      MaterialTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.slider_dots;
      LinearLayout sliderDots = ViewBindings.findChildViewById(rootView, id);
      if (sliderDots == null) {
        break missingId;
      }

      id = R.id.view_pager_onboarding;
      ViewPager viewPagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboarding == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding(rootView2, onBoardingNextButton,
          skipButton, sliderDots, viewPagerOnboarding);
    }
    // Example: with no skip_button below the root, id still holds R.id.skip_button, so the message
    // ends with a name of the form package:id/skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
