/*
 * Binds the acknowledgement of country layout, whose only kept view is its ConstraintLayout root;
 * bind checks no child ids.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.livetrafficnsw.R;

public final class FragmentAcknowledgementCountryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentAcknowledgementCountryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcknowledgementCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_acknowledgement_country, null, false));
  }

  @NonNull
  public static FragmentAcknowledgementCountryBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new FragmentAcknowledgementCountryBinding((ConstraintLayout) rootView);
  }
}
