/*
 * Wraps the item_onboarding_images layout, whose RelativeLayout root holds a description text view
 * and an image view, both kept as fields. inflate builds the tree detached from any parent and
 * hands it to bind. bind finds the two children by id in order and throws naming the first one
 * absent.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

public final class ItemOnboardingImagesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView onBoardingDescription;

  @NonNull
  public final ImageView onBoardingImage;

  /**
   * Stores the views as given; bind is what guarantees they were found.
   */
  public ItemOnboardingImagesBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView onBoardingDescription, @NonNull ImageView onBoardingImage) {
    this.rootView = rootView;
    this.onBoardingDescription = onBoardingDescription;
    this.onBoardingImage = onBoardingImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: the caller must attach getRoot wherever it is shown.
    return bind(inflater.inflate(R.layout.item_onboarding_images, null, false));
  }

  @NonNull
  public static ItemOnboardingImagesBinding bind(@NonNull View rootView) {
    int id;
    // If the description is missing, the image is never looked up, and id names the description in
    // the error.
    missingId: {
      id = R.id.onBoardingDescription;
      MaterialTextView onBoardingDescription = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingDescription == null) {
        break missingId;
      }

      id = R.id.onBoardingImage;
      ImageView onBoardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemOnboardingImagesBinding((RelativeLayout) rootView, onBoardingDescription,
          onBoardingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
