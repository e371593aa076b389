/*
 * Holds typed references to the views of the fragment_more layout, so callers can reach them
 * without repeated id lookups. A caller either calls inflate, which builds the layout and passes
 * its root to bind, or calls bind on a root view it already has. bind looks up each required child
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. Only when every lookup succeeds does it build the binding. Every field is final and set
 * once in the constructor, so a binding never changes which views it points at.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

/**
 * Implements ViewBinding so generic code can reach the top view through getRoot; besides the root
 * it exposes sixteen child views as public final fields.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts it to ConstraintLayout, and getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutUsLayout;

  @NonNull
  public final LinearLayout acknowledgeCountryLayout;

  @NonNull
  public final LinearLayout copyrightLayout;

  @NonNull
  public final LinearLayout driverAlertLayout;

  /**
   * The only SwitchMaterial field; unlike the LinearLayout rows it carries a checked state that
   * callers can read or set.
   */
  @NonNull
  public final SwitchMaterial enableDarkModeSwitch;

  @NonNull
  public final LinearLayout facebookLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout openSourceLayout;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final LinearLayout raviLayout;

  /**
   * One of two MaterialButton fields, the other being trafficInfoBtn; the rest are layouts, a
   * switch and a text view.
   */
  @NonNull
  public final MaterialButton reportAccidentBtn;

  @NonNull
  public final LinearLayout termsOnUseLayout;

  @NonNull
  public final MaterialButton trafficInfoBtn;

  @NonNull
  public final LinearLayout twitterNswLayout;

  @NonNull
  public final LinearLayout twitterSydLayout;

  /**
   * The one text view kept as a field; the other text views that bind looks up are checked for
   * presence but not stored.
   */
  @NonNull
  public final MaterialTextView versionTextView;

  public FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aboutUsLayout,
      @NonNull LinearLayout acknowledgeCountryLayout, @NonNull LinearLayout copyrightLayout,
      @NonNull LinearLayout driverAlertLayout, @NonNull SwitchMaterial enableDarkModeSwitch,
      @NonNull LinearLayout facebookLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull LinearLayout openSourceLayout, @NonNull LinearLayout privacyPolicyLayout,
      @NonNull LinearLayout raviLayout, @NonNull MaterialButton reportAccidentBtn,
      @NonNull LinearLayout termsOnUseLayout, @NonNull MaterialButton trafficInfoBtn,
      @NonNull LinearLayout twitterNswLayout, @NonNull LinearLayout twitterSydLayout,
      @NonNull MaterialTextView versionTextView) {
    this.rootView = rootView;
    this.aboutUsLayout = aboutUsLayout;
    this.acknowledgeCountryLayout = acknowledgeCountryLayout;
    this.copyrightLayout = copyrightLayout;
    this.driverAlertLayout = driverAlertLayout;
    this.enableDarkModeSwitch = enableDarkModeSwitch;
    this.facebookLayout = facebookLayout;
    this.feedbackLayout = feedbackLayout;
    this.openSourceLayout = openSourceLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.raviLayout = raviLayout;
    this.reportAccidentBtn = reportAccidentBtn;
    this.termsOnUseLayout = termsOnUseLayout;
    this.trafficInfoBtn = trafficInfoBtn;
    this.twitterNswLayout = twitterNswLayout;
    this.twitterSydLayout = twitterSydLayout;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout that bind received, so attaching it to a parent attaches
    // the whole tree these fields point into.
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the tree stays detached and the
    // root's layout params are not resolved against any parent; the caller attaches getRoot
    // itself.
    return bind(inflater.inflate(R.layout.fragment_more, null, false));
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was
    // missing, which is how the code after the block knows which id failed.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and the only normal exit is
    // the return at its end. Example: if aboutTxt is found but aboutUsLayout is not, id equals
    // R.id.aboutUsLayout at the break, and the message ends with that id's resource name.
    missingId: {
      // Some lookups, such as this one and those for acknowledgeCountryTxt, alertTxt, crashTxt,
      // darkModeLayout and scrollView, only check presence: the view found is not passed to the
      // constructor, yet a missing one still makes bind throw.
      id = R.id.aboutTxt;
      // findChildViewById searches the views below rootView, not rootView itself, so the root's
      // own id cannot satisfy a lookup.
      MaterialTextView aboutTxt = ViewBindings.findChildViewById(rootView, id);
      if (aboutTxt == null) {
        break missingId;
      }

      id = R.id.aboutUsLayout;
      LinearLayout aboutUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.acknowledgeCountryLayout;
      LinearLayout acknowledgeCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeCountryLayout == null) {
        break missingId;
      }

      id = R.id.acknowledgeCountryTxt;
      MaterialTextView acknowledgeCountryTxt = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeCountryTxt == null) {
        break missingId;
      }

      id = R.id.alertTxt;
      MaterialTextView alertTxt = ViewBindings.findChildViewById(rootView, id);
      if (alertTxt == null) {
        break missingId;
      }

      id = R.id.copyrightLayout;
      LinearLayout copyrightLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyrightLayout == null) {
        break missingId;
      }

      id = R.id.copyrightTxt;
      MaterialTextView copyrightTxt = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTxt == null) {
        break missingId;
      }

      id = R.id.crashTxt;
      MaterialTextView crashTxt = ViewBindings.findChildViewById(rootView, id);
      if (crashTxt == null) {
        break missingId;
      }

      id = R.id.darkModeLayout;
      LinearLayout darkModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkModeLayout == null) {
        break missingId;
      }

      id = R.id.darkModeTxt;
      MaterialTextView darkModeTxt = ViewBindings.findChildViewById(rootView, id);
      if (darkModeTxt == null) {
        break missingId;
      }

      id = R.id.driverAlertLayout;
      LinearLayout driverAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverAlertLayout == null) {
        break missingId;
      }

      id = R.id.enableDarkModeSwitch;
      // The result is cast to SwitchMaterial on assignment, so a view with this id but of another
      // class fails with ClassCastException rather than the missing-id error.
      SwitchMaterial enableDarkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableDarkModeSwitch == null) {
        break missingId;
      }

      id = R.id.facebookLayout;
      LinearLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.facebookTxt;
      MaterialTextView facebookTxt = ViewBindings.findChildViewById(rootView, id);
      if (facebookTxt == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.feedbackTxt;
      MaterialTextView feedbackTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTxt == null) {
        break missingId;
      }

      id = R.id.legalText;
      MaterialTextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.openSourceLayout;
      LinearLayout openSourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (openSourceLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLayout;
      LinearLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.raviLayout;
      LinearLayout raviLayout = ViewBindings.findChildViewById(rootView, id);
      if (raviLayout == null) {
        break missingId;
      }

      id = R.id.raviTxt;
      MaterialTextView raviTxt = ViewBindings.findChildViewById(rootView, id);
      if (raviTxt == null) {
        break missingId;
      }

      id = R.id.reportAccidentBtn;
      MaterialButton reportAccidentBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportAccidentBtn == null) {
        break missingId;
      }

      // The scroll container must exist for bind to succeed, although the binding keeps no
      // reference to it.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.termsOnUseLayout;
      LinearLayout termsOnUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsOnUseLayout == null) {
        break missingId;
      }

      id = R.id.termsTxt;
      MaterialTextView termsTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsTxt == null) {
        break missingId;
      }

      id = R.id.trafficInfoBtn;
      MaterialButton trafficInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (trafficInfoBtn == null) {
        break missingId;
      }

      id = R.id.twittedSydneyTxt;
      MaterialTextView twittedSydneyTxt = ViewBindings.findChildViewById(rootView, id);
      if (twittedSydneyTxt == null) {
        break missingId;
      }

      id = R.id.twitterNswLayout;
      LinearLayout twitterNswLayout = ViewBindings.findChildViewById(rootView, id);
      if (twitterNswLayout == null) {
        break missingId;
      }

      id = R.id.twitterSydLayout;
      LinearLayout twitterSydLayout = ViewBindings.findChildViewById(rootView, id);
      if (twitterSydLayout == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      MaterialTextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout. Arguments must follow the constructor's parameter order, because many
      // neighbours share the LinearLayout type and a swap would still compile.
      return new FragmentMoreBinding((ConstraintLayout) rootView, aboutUsLayout,
          acknowledgeCountryLayout, copyrightLayout, driverAlertLayout, enableDarkModeSwitch,
          facebookLayout, feedbackLayout, openSourceLayout, privacyPolicyLayout, raviLayout,
          reportAccidentBtn, termsOnUseLayout, trafficInfoBtn, twitterNswLayout, twitterSydLayout,
          versionTextView);
    }
    // Runs only after a break; resolves the int id through rootView's resources into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because checking stops at the break; ids later in the
    // order are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
