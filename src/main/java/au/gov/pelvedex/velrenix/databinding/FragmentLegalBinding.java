/*
 * Binds the legal screen layout, whose root is itself a RecyclerView; bind checks no child ids.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.livetrafficnsw.R;

public final class FragmentLegalBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public FragmentLegalBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_legal, null, false));
  }

  @NonNull
  public static FragmentLegalBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the inflated root is not a RecyclerView, for example when
    // the layout is wrapped in another container.
    RecyclerView rootRecyclerView = (RecyclerView) rootView;

    return new FragmentLegalBinding(rootRecyclerView);
  }
}
