/*
 * Wraps the about screen's ScrollView root together with the nested binding for its about content
 * block. bind finds the aboutContentLayout child and binds it through LayoutAboutContentBinding
 * before this binding is built, so an exception from the nested bind propagates out of this one.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.livetrafficnsw.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final LayoutAboutContentBinding aboutContent;

  public FragmentAboutBinding(@NonNull ScrollView root,
      @NonNull LayoutAboutContentBinding aboutContent) {
    this.root = root;
    this.aboutContent = aboutContent;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_about, null, false));
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aboutContentLayout;
      View aboutContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutContentLayout == null) {
        break missingId;
      }
      // This line runs only after the null check above, so the nested bind always receives a
      // non-null view.
      LayoutAboutContentBinding binding_aboutContentLayout = LayoutAboutContentBinding.bind(aboutContentLayout);

      return new FragmentAboutBinding((ScrollView) rootView, binding_aboutContentLayout);
    }
    // This is reached only through a break; getResourceName turns the failing id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
